/*
 * Exposes the card_draw layout's root LinearLayout and its circular image view, and holds the Draw
 * item bound to them. All inflate and bind overloads reach ViewDataBinding with
 * R.layout.card_draw, which creates the concrete binding and passes the located views to the
 * constructor here. setItem is left for that binding to implement.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Draw;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardDrawBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cityListView;

  @NonNull
  public final CircleImageView drawPic;

  /**
   * It is null until setItem runs. getItem returns the last value passed.
   */
  @Bindable
  protected Draw mItem;

  protected CardDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cityListView, CircleImageView drawPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListView = cityListView;
    this.drawPic = drawPic;
  }

  public abstract void setItem(@Nullable Draw item);

  @Nullable
  public Draw getItem() {
    return mItem;
  }

  /**
   * This form uses the default component. root supplies layout parameters, and attachToRoot
   * controls whether the card is added to it.
   */
  @NonNull
  public static CardDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * It is marked deprecated. inflateInternal inflates R.layout.card_draw and constructs the
   * binding.
   */
  @Deprecated
  @NonNull
  public static CardDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardDrawBinding>inflateInternal(inflater, R.layout.card_draw, root, attachToRoot, component);
  }

  /**
   * With no parent, the card is returned unattached.
   */
  @NonNull
  public static CardDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardDrawBinding>inflateInternal(inflater, R.layout.card_draw, null, false, component);
  }

  @NonNull
  public static CardDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * It is marked deprecated. It binds with the card_draw layout id and casts the result.
   */
  @Deprecated
  @NonNull
  public static CardDrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardDrawBinding)bind(component, view, R.layout.card_draw);
  }
}
