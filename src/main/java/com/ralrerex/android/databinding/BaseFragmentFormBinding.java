/*
 * Abstract data-binding holder for the base_fragment_form layout, exposing a cardslib
 * CardRecyclerView as list and an AppCompat Toolbar. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload wraps a view already
 * inflated from it. The forms without a component pass DataBindingUtil's default one. No bindable
 * variables are declared, so callers work with the two views directly.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class BaseFragmentFormBinding extends ViewDataBinding {
  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  protected BaseFragmentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardRecyclerView list, Toolbar toolbar) {
    // The local field count is forwarded to ViewDataBinding; the list and toolbar references are
    // kept as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BaseFragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseFragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<BaseFragmentFormBinding>inflateInternal(inflater, R.layout.base_fragment_form, root, attachToRoot, component);
  }

  @NonNull
  public static BaseFragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseFragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached tree that the caller must add itself.
    return ViewDataBinding.<BaseFragmentFormBinding>inflateInternal(inflater, R.layout.base_fragment_form, null, false, component);
  }

  public static BaseFragmentFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseFragmentFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding registered for base_fragment_form on this view, then casts it
    // to this type.
    return (BaseFragmentFormBinding)bind(component, view, R.layout.base_fragment_form);
  }
}
