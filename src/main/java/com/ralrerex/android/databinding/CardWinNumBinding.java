/*
 * Declares the typed handle for the card_win_num layout: it exposes the root relative layout and
 * holds the City item whose text the concrete subclass displays. Instances come from the inflate
 * or bind overloads, which go through ViewDataBinding with the default or a given component.
 * Callers then pass a City to setItem and can read it back with getItem, which may return null.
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

public abstract class CardWinNumBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cityListView;

  /**
   * Observable item field; only setItem in the subclass writes it.
   */
  @Bindable
  protected City mItem;

  protected CardWinNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cityListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListView = cityListView;
  }

  public abstract void setItem(@Nullable City item);

  @Nullable
  public City getItem() {
    return mItem;
  }

  @NonNull
  public static CardWinNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardWinNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardWinNumBinding>inflateInternal(inflater, R.layout.card_win_num, root, attachToRoot, component);
  }

  @NonNull
  public static CardWinNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardWinNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view group itself.
    return ViewDataBinding.<CardWinNumBinding>inflateInternal(inflater, R.layout.card_win_num, null, false, component);
  }

  public static CardWinNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardWinNumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding created for card_win_num.
    return (CardWinNumBinding)bind(component, view, R.layout.card_win_num);
  }
}
