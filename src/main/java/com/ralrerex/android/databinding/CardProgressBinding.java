/*
 * Abstract data binding holder for the progress card. Its only exposed view is a ProgressView, and
 * it declares no bindable variables. Each inflate overload reaches ViewDataBinding.inflateInternal
 * with the card_progress layout, using DataBindingUtil's default component when none is given.
 * bind delegates to ViewDataBinding.bind with the same layout.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.ProgressView;
import com.ralrerex.android.R;

public abstract class CardProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressView progress;

  protected CardProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressView progress) {
    // The field count is handed to the base class, which sizes its tracking of observable fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
  }

  @NonNull
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardProgressBinding>inflateInternal(inflater, R.layout.card_progress, root, attachToRoot, component);
  }

  @NonNull
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return ViewDataBinding.<CardProgressBinding>inflateInternal(inflater, R.layout.card_progress, null, false, component);
  }

  public static CardProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast on the assumption that the binding created for card_progress extends this
    // class.
    return (CardProgressBinding)bind(component, view, R.layout.card_progress);
  }
}
