/*
 * Declares the binding for the dialog_activation layout: a code input field, a progress panel and
 * a progress view, plus one bindable AuthForm variable. The variable is read through getForm and
 * written through the abstract setForm, which the concrete subclass implements. Static inflate and
 * bind helpers have the data binding library build the concrete binding for
 * R.layout.dialog_activation and return it as this type.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.ProgressView;
import com.ralrerex.android.R;
import com.ralrerex.android.pojo.auth.AuthForm;

public abstract class DialogActivationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText fieldCode;

  @NonNull
  public final LinearLayout panelProgress;

  @NonNull
  public final ProgressView progress;

  /**
   * Holds the last form passed to setForm; null until one is set.
   */
  @Bindable
  protected AuthForm mForm;

  protected DialogActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText fieldCode, LinearLayout panelProgress, ProgressView progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldCode = fieldCode;
    this.panelProgress = panelProgress;
    this.progress = progress;
  }

  public abstract void setForm(@Nullable AuthForm form);

  @Nullable
  public AuthForm getForm() {
    // Returns the stored field as it is, so the result may be null.
    return mForm;
  }

  @NonNull
  public static DialogActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_activation into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<DialogActivationBinding>inflateInternal(inflater, R.layout.dialog_activation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogActivationBinding>inflateInternal(inflater, R.layout.dialog_activation, null, false, component);
  }

  public static DialogActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the layout id selects which binding the library produces for
    // it.
    return (DialogActivationBinding)bind(component, view, R.layout.dialog_activation);
  }
}
