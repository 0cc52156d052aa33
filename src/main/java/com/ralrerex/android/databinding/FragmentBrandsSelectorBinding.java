/*
 * Gives typed access to the fragment_brands_selector layout's LinearLayout container, its
 * CardRecyclerView list and its Toolbar. Instances come from the static inflate methods, which
 * build the view tree from R.layout.fragment_brands_selector, or from bind, which wraps an
 * existing tree; ViewDataBinding does the work in both cases and the subclass hands the resolved
 * views to the constructor. The shorter overloads supply DataBindingUtil's default component.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class FragmentBrandsSelectorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout brandsFragmentLayout;

  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by the concrete subclass with the three views resolved from the layout, in this
   * parameter order.
   */
  protected FragmentBrandsSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout brandsFragmentLayout, CardRecyclerView list, Toolbar toolbar) {
    // The base state (component, root, observed-field count) is set up first, and the view fields
    // are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.brandsFragmentLayout = brandsFragmentLayout;
    this.list = list;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentBrandsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrandsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the brands selector layout under root; if attachToRoot is false, the caller must
    // add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentBrandsSelectorBinding>inflateInternal(inflater, R.layout.fragment_brands_selector, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBrandsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a detached tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrandsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root view is not attached and no parent layout parameters
    // are applied to it.
    return ViewDataBinding.<FragmentBrandsSelectorBinding>inflateInternal(inflater, R.layout.fragment_brands_selector, null, false, component);
  }

  public static FragmentBrandsSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrandsSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id fixes which binding type is built, so view should be the root of a
    // fragment_brands_selector tree for the cast to hold.
    return (FragmentBrandsSelectorBinding)bind(component, view, R.layout.fragment_brands_selector);
  }
}
