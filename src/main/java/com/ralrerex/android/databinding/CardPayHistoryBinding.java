/*
 * Abstract data binding holder for the pay history card, exposing its RelativeLayout root and the
 * PayHistory item shown in it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the card_pay_history layout; overloads without a component pass DataBindingUtil's default one.
 * bind delegates to ViewDataBinding.bind with the same layout. A subclass implements setItem,
 * which writes mItem and refreshes the text views; getItem only reads the field back.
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
import com.ralrerex.android.pojo.PayHistory;

public abstract class CardPayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cityListView;

  @Bindable
  protected PayHistory mItem;

  protected CardPayHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cityListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListView = cityListView;
  }

  public abstract void setItem(@Nullable PayHistory item);

  @Nullable
  public PayHistory getItem() {
    return mItem;
  }

  @NonNull
  public static CardPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardPayHistoryBinding>inflateInternal(inflater, R.layout.card_pay_history, root, attachToRoot, component);
  }

  @NonNull
  public static CardPayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root receives no layout params from a container.
    return ViewDataBinding.<CardPayHistoryBinding>inflateInternal(inflater, R.layout.card_pay_history, null, false, component);
  }

  public static CardPayHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPayHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the base class creates for card_pay_history is a
    // CardPayHistoryBinding subclass.
    return (CardPayHistoryBinding)bind(component, view, R.layout.card_pay_history);
  }
}
