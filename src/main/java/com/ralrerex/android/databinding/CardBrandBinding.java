/*
 * Abstract data-binding holder for the card_brand layout, exposing the root RelativeLayout as
 * cityListView and a bindable Brand item. Subclasses implement setItem to store the brand and
 * schedule a rebind; getItem returns the stored value, possibly null. The inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already
 * inflated from it, the shorter ones using DataBindingUtil's default component.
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
import com.ralrerex.android.pojo.Brand;

public abstract class CardBrandBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cityListView;

  /**
   * Current brand; written by the subclass's setItem and read back by getItem and the binding
   * pass.
   */
  @Bindable
  protected Brand mItem;

  protected CardBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cityListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListView = cityListView;
  }

  /**
   * Implementations must store the brand and request a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable Brand item);

  @Nullable
  public Brand getItem() {
    return mItem;
  }

  @NonNull
  public static CardBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardBrandBinding>inflateInternal(inflater, R.layout.card_brand, root, attachToRoot, component);
  }

  @NonNull
  public static CardBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned tree is detached and must be added by the caller.
    return ViewDataBinding.<CardBrandBinding>inflateInternal(inflater, R.layout.card_brand, null, false, component);
  }

  public static CardBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding registered for card_brand on this view and casts it to this type.
    return (CardBrandBinding)bind(component, view, R.layout.card_brand);
  }
}
