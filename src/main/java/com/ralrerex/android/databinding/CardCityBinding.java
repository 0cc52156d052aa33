/*
 * Abstract data-binding holder for the card_city layout, exposing the root RelativeLayout as
 * cityListView and a bindable City item. Subclasses implement setItem so that assigning a city
 * stores it and schedules a rebind, and getItem returns the stored value, which may be null. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing view, the shorter ones using DataBindingUtil's default component.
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
import com.ralrerex.android.pojo.City;

public abstract class CardCityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cityListView;

  /**
   * Current city; set by the subclass's setItem and read by getItem and the binding pass.
   */
  @Bindable
  protected City mItem;

  protected CardCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cityListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListView = cityListView;
  }

  /**
   * Implementations must store the city and request a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable City item);

  @Nullable
  public City getItem() {
    return mItem;
  }

  @NonNull
  public static CardCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardCityBinding>inflateInternal(inflater, R.layout.card_city, root, attachToRoot, component);
  }

  @NonNull
  public static CardCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned tree is detached and must be added by the caller.
    return ViewDataBinding.<CardCityBinding>inflateInternal(inflater, R.layout.card_city, null, false, component);
  }

  public static CardCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardCityBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding registered for card_city on this view and casts it to this type.
    return (CardCityBinding)bind(component, view, R.layout.card_city);
  }
}
