/*
 * Offers static entry points that inflate fragment_filter_selector or attach to a view already
 * inflated from it, each returning this abstract type. The inflate forms go through
 * inflateInternal with the layout id, and the plain overloads fill in the default component from
 * DataBindingUtil.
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

/**
 * Binding for R.layout.fragment_filter_selector. The layout has no variables and no views with ids.
 */
public abstract class FragmentFilterSelectorBinding extends ViewDataBinding {
  protected FragmentFilterSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the base state is set, since there are no view fields or variables to assign.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFilterSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both forms create the
    // binding the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterSelectorBinding>inflateInternal(inflater, R.layout.fragment_filter_selector, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterSelectorBinding>inflateInternal(inflater, R.layout.fragment_filter_selector, null, false, component);
  }

  public static FragmentFilterSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_filter_selector. The layout id tells
    // bind which binding to build.
    return (FragmentFilterSelectorBinding)bind(component, view, R.layout.fragment_filter_selector);
  }
}
