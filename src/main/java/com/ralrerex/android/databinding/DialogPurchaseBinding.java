/*
 * Holds typed references to the views of the dialog_purchase layout for the data binding library:
 * a purchase button, four text inputs and a progress bar. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_purchase. All bind overloads end in
 * ViewDataBinding.bind with that same id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so every instance returned is a
 * library-supplied subclass for this layout.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public abstract class DialogPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final EditText comment;

  @NonNull
  public final EditText fromWhere;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText price;

  @NonNull
  public final EditText toWhere;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding, then stores the
   * six views in public final fields that never change after construction.
   */
  protected DialogPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPurchase, EditText comment, EditText fromWhere, ProgressBar loading,
      EditText price, EditText toWhere) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchase = btnPurchase;
    this.comment = comment;
    this.fromWhere = fromWhere;
    this.loading = loading;
    this.price = price;
    this.toWhere = toWhere;
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot true the inflated layout becomes a child
    // of root.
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
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type for
    // R.layout.dialog_purchase.
    return ViewDataBinding.<DialogPurchaseBinding>inflateInternal(inflater, R.layout.dialog_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent and attachToRoot false, so the returned layout is detached.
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
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPurchaseBinding>inflateInternal(inflater, R.layout.dialog_purchase, null, false, component);
  }

  public static DialogPurchaseBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_purchase, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   *  Deprecated: Use DataBindingUtil.setDefaultComponent or DataBindingUtil.bind without
   *  DataBindingComponent.
   */
  @Deprecated
  public static DialogPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so a cast is needed. It succeeds only for a view
    // whose layout maps to this binding.
    return (DialogPurchaseBinding)bind(component, view, R.layout.dialog_purchase);
  }
}
