/*
 * Declares the typed handle for the card_winnermonth layout: the winner's name text, photo image
 * and root linear layout, plus the WinnerMonth item that the concrete subclass renders. The static
 * inflate and bind overloads differ only in whether they use the default component or a supplied
 * one, and in whether a parent is given. All of them reach ViewDataBinding's shared helpers.
 * setItem is abstract, and getItem returns the last item set, or null.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.WinnerMonth;

public abstract class CardWinnermonthBinding extends ViewDataBinding {
  @NonNull
  public final TextView winnerName;

  /**
   * Exposed for callers to fill. The subclass writes only winnerName, so the photo is never set
   * from the item.
   */
  @NonNull
  public final ImageView winnerPhoto;

  @NonNull
  public final LinearLayout winnermonthView;

  @Bindable
  protected WinnerMonth mItem;

  protected CardWinnermonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView winnerName, ImageView winnerPhoto, LinearLayout winnermonthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.winnerName = winnerName;
    this.winnerPhoto = winnerPhoto;
    this.winnermonthView = winnermonthView;
  }

  public abstract void setItem(@Nullable WinnerMonth item);

  @Nullable
  public WinnerMonth getItem() {
    return mItem;
  }

  @NonNull
  public static CardWinnermonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardWinnermonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardWinnermonthBinding>inflateInternal(inflater, R.layout.card_winnermonth, root, attachToRoot, component);
  }

  @NonNull
  public static CardWinnermonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardWinnermonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardWinnermonthBinding>inflateInternal(inflater, R.layout.card_winnermonth, null, false, component);
  }

  public static CardWinnermonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardWinnermonthBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that ViewDataBinding associates with card_winnermonth for this view,
    // cast to this type.
    return (CardWinnermonthBinding)bind(component, view, R.layout.card_winnermonth);
  }
}
