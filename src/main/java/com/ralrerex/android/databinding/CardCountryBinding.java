/*
 * Exposes the root RelativeLayout of the card_country layout and holds the Country item bound to
 * it. Every inflate and bind overload funnels into ViewDataBinding with R.layout.card_country and
 * returns the concrete binding it builds. setItem is left abstract for that binding to implement.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Country;

public abstract class CardCountryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cityListView;

  /**
   * It is null until setItem is called. getItem returns whatever was last passed, including null.
   */
  @Bindable
  protected Country mItem;

  protected CardCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cityListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListView = cityListView;
  }

  public abstract void setItem(@Nullable Country item);

  @Nullable
  public Country getItem() {
    return mItem;
  }

  /**
   * This form uses the default binding component. A non-null root supplies layout parameters, and
   * attachToRoot decides whether the card is added to that root.
   */
  @NonNull
  public static CardCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardCountryBinding>inflateInternal(inflater, R.layout.card_country, root, attachToRoot, component);
  }

  @NonNull
  public static CardCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * It is marked deprecated. With no parent, the card is neither attached nor given parent layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static CardCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardCountryBinding>inflateInternal(inflater, R.layout.card_country, null, false, component);
  }

  @NonNull
  public static CardCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * It binds using the card_country layout id and casts the result to this type.
   */
  @Deprecated
  @NonNull
  public static CardCountryBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardCountryBinding)bind(component, view, R.layout.card_country);
  }
}
