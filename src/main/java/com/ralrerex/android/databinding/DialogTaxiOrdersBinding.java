package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.android.R;

/**
 * Abstract holder for dialog_taxi_orders. The data binding library provides the concrete subclass,
 * so only the static inflate and bind methods produce instances.
 */
public abstract class DialogTaxiOrdersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeOrdersView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView ordersRecycler;

  /**
   * The subclass supplies the three views. _localFieldCount and the component go to
   * ViewDataBinding unchanged.
   */
  protected DialogTaxiOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeOrdersView, TextView infoText, RecyclerView ordersRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeOrdersView = closeOrdersView;
    this.infoText = infoText;
    this.ordersRecycler = ordersRecycler;
  }

  @NonNull
  public static DialogTaxiOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set. The overload below accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   *  Deprecated: Use DataBindingUtil.setDefaultComponent or DataBindingUtil.inflate without
   *  DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogTaxiOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_taxi_orders and creates its binding in a single call. This layout
    // ID must match the one in bind.
    return ViewDataBinding.<DialogTaxiOrdersBinding>inflateInternal(inflater, R.layout.dialog_taxi_orders, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaxiOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   *  Deprecated: Use DataBindingUtil.setDefaultComponent or DataBindingUtil.inflate without
   *  DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogTaxiOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached. The caller is responsible for adding the root to a
    // container.
    return ViewDataBinding.<DialogTaxiOrdersBinding>inflateInternal(inflater, R.layout.dialog_taxi_orders, null, false, component);
  }

  public static DialogTaxiOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   *  Deprecated: Use DataBindingUtil.setDefaultComponent or DataBindingUtil.bind without
   *  DataBindingComponent.
   */
  @Deprecated
  public static DialogTaxiOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library creates this type's subclass for
    // R.layout.dialog_taxi_orders.
    return (DialogTaxiOrdersBinding)bind(component, view, R.layout.dialog_taxi_orders);
  }
}
