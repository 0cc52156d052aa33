/*
 * Declares the typed handle for the card_second_rubric layout: it exposes the rubric name text
 * view and the root linear layout, and holds the RubricSecond item that the concrete subclass
 * pushes into the views. Callers get an instance through inflate or bind, which go through
 * ViewDataBinding with either the default component or a supplied one, then call setItem. getItem
 * returns whatever was last set, which may be null.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.RubricSecond;

public abstract class CardSecondRubricBinding extends ViewDataBinding {
  @NonNull
  public final TextView rubricName;

  @NonNull
  public final LinearLayout secondRubricView;

  /**
   * Observable item field; only setItem in the subclass writes it, and getItem reads it back.
   */
  @Bindable
  protected RubricSecond mItem;

  protected CardSecondRubricBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rubricName, LinearLayout secondRubricView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rubricName = rubricName;
    this.secondRubricView = secondRubricView;
  }

  public abstract void setItem(@Nullable RubricSecond item);

  @Nullable
  public RubricSecond getItem() {
    return mItem;
  }

  @NonNull
  public static CardSecondRubricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the four-argument overload does the actual
    // inflation against card_second_rubric.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSecondRubricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardSecondRubricBinding>inflateInternal(inflater, R.layout.card_second_rubric, root, attachToRoot, component);
  }

  @NonNull
  public static CardSecondRubricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSecondRubricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardSecondRubricBinding>inflateInternal(inflater, R.layout.card_second_rubric, null, false, component);
  }

  public static CardSecondRubricBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSecondRubricBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view against card_second_rubric and returns the matching
    // binding, which this cast narrows to the rubric type.
    return (CardSecondRubricBinding)bind(component, view, R.layout.card_second_rubric);
  }
}
