/*
 * Declares the data-binding type for R.layout.card_empty, a layout with no bindable variables.
 * Each inflate and bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Those twins pass the layout id to ViewDataBinding, which
 * returns the concrete binding for that layout.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public abstract class CardEmptyBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; CardEmptyBindingImpl passes 0 because
   * it observes no fields.
   */
  protected CardEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // binds the result.
    return ViewDataBinding.<CardEmptyBinding>inflateInternal(inflater, R.layout.card_empty, root, attachToRoot, component);
  }

  @NonNull
  public static CardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardEmptyBinding>inflateInternal(inflater, R.layout.card_empty, null, false, component);
  }

  @NonNull
  public static CardEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for R.layout.card_empty being a CardEmptyBinding.
    return (CardEmptyBinding)bind(component, view, R.layout.card_empty);
  }
}
