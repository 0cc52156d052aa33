/*
 * Abstract data binding holder for the rubric card: a LinearLayout row with a name TextView, a
 * photo ImageView and the Rubric item it displays. The inflate overloads converge on
 * ViewDataBinding.inflateInternal with the card_rubric layout, supplying DataBindingUtil's default
 * component when none is passed. bind delegates to ViewDataBinding.bind. A subclass implements
 * setItem to store mItem and refresh the views; getItem only returns the stored field.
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
import com.ralrerex.android.pojo.Rubric;

public abstract class CardRubricBinding extends ViewDataBinding {
  @NonNull
  public final TextView rubricName;

  @NonNull
  public final ImageView rubricPhoto;

  @NonNull
  public final LinearLayout rubricView;

  @Bindable
  protected Rubric mItem;

  protected CardRubricBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rubricName, ImageView rubricPhoto, LinearLayout rubricView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rubricName = rubricName;
    this.rubricPhoto = rubricPhoto;
    this.rubricView = rubricView;
  }

  /**
   * In the implementation shown, this stores the item and schedules a rebind rather than updating
   * the views immediately.
   */
  public abstract void setItem(@Nullable Rubric item);

  @Nullable
  public Rubric getItem() {
    return mItem;
  }

  @NonNull
  public static CardRubricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardRubricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root as part of inflation.
    return ViewDataBinding.<CardRubricBinding>inflateInternal(inflater, R.layout.card_rubric, root, attachToRoot, component);
  }

  @NonNull
  public static CardRubricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardRubricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent, so it has no container layout params until a caller adds
    // it somewhere.
    return ViewDataBinding.<CardRubricBinding>inflateInternal(inflater, R.layout.card_rubric, null, false, component);
  }

  public static CardRubricBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardRubricBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the base class resolves for card_rubric is a
    // CardRubricBinding subclass.
    return (CardRubricBinding)bind(component, view, R.layout.card_rubric);
  }
}
