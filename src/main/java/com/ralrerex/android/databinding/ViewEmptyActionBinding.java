/*
 * Base type for the empty-state binding, holding the msg and btnName values behind getters and
 * leaving the setters to the implementation. The implementation marks dirty bits and requests a
 * rebind. Each static factory resolves to inflateInternal or bind with R.layout.view_empty_action.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

/**
 * Binding for R.layout.view_empty_action, the empty-state message with an action button. msg and
 * btnName are its layout variables; the including layout sets both.
 */
public abstract class ViewEmptyActionBinding extends ViewDataBinding {
  /**
   * Written through setMsg and read by the implementation's executeBindings.
   */
  @Bindable
  protected String mMsg;

  @Bindable
  protected String mBtnName;

  protected ViewEmptyActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementation can record the change in its dirty flags, not just store the
   * value.
   */
  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  public abstract void setBtnName(@Nullable String btnName);

  @Nullable
  public String getBtnName() {
    return mBtnName;
  }

  @NonNull
  public static ViewEmptyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true and root is non-null, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEmptyActionBinding>inflateInternal(inflater, R.layout.view_empty_action, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptyActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<ViewEmptyActionBinding>inflateInternal(inflater, R.layout.view_empty_action, null, false, component);
  }

  public static ViewEmptyActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptyActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view is bound as view_empty_action, and the result is cast to
    // this type.
    return (ViewEmptyActionBinding)bind(component, view, R.layout.view_empty_action);
  }
}
