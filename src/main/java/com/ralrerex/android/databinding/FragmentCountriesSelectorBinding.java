/*
 * Gives typed access to the countries selector layout through its outer LinearLayout, card list
 * and toolbar, all set once by a subclass through the constructor. The static inflate and bind
 * overloads end in ViewDataBinding with R.layout.fragment_countries_selector; those without a
 * component pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentCountriesSelectorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout countriesFragmentLayout;

  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view arguments are positional, so a subclass must pass them in this order;
   * _localFieldCount goes to the base class unchanged.
   */
  protected FragmentCountriesSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout countriesFragmentLayout, CardRecyclerView list,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countriesFragmentLayout = countriesFragmentLayout;
    this.list = list;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCountriesSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountriesSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCountriesSelectorBinding>inflateInternal(inflater, R.layout.fragment_countries_selector, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCountriesSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountriesSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root has no parent until the caller adds it.
    return ViewDataBinding.<FragmentCountriesSelectorBinding>inflateInternal(inflater, R.layout.fragment_countries_selector, null, false, component);
  }

  public static FragmentCountriesSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCountriesSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on an existing view inflated from R.layout.fragment_countries_selector; the result is
    // cast to this type.
    return (FragmentCountriesSelectorBinding)bind(component, view, R.layout.fragment_countries_selector);
  }
}
