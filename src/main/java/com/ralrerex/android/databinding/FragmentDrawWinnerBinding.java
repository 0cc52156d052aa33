/*
 * Declares the typed binding for the fragment_draw_winner layout: one final field for each view
 * that has an id, a bindable draw, and static factories that inflate or bind that layout. The
 * factories pass the layout id to the ViewDataBinding helpers, which build the concrete subclass.
 * That subclass supplies the views to the constructor and implements setDraw to record the draw
 * and schedule a rebind. The overloads without a component argument forward the default component
 * from DataBindingUtil, so the two forms differ only in where the component comes from.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Draw;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentDrawWinnerBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor; the non-null annotation relies on the layout
   * holding a view for each id.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final RelativeLayout faker1;

  @NonNull
  public final RelativeLayout faker2;

  @NonNull
  public final RelativeLayout faker3;

  @NonNull
  public final RelativeLayout faker4;

  @NonNull
  public final RelativeLayout faker5;

  @NonNull
  public final GifImageView lights;

  @NonNull
  public final LinearLayout numberCardsList;

  @NonNull
  public final RelativeLayout redbglay;

  @NonNull
  public final LinearLayout slideBlock;

  @NonNull
  public final TextView textnum1;

  @NonNull
  public final TextView textnum2;

  @NonNull
  public final TextView textnum3;

  @NonNull
  public final TextView textnum4;

  @NonNull
  public final TextView textnum5;

  @NonNull
  public final RelativeLayout truenum1;

  @NonNull
  public final RelativeLayout truenum2;

  @NonNull
  public final RelativeLayout truenum3;

  @NonNull
  public final RelativeLayout truenum4;

  @NonNull
  public final RelativeLayout truenum5;

  @NonNull
  public final TextView winnerTitle;

  /**
   * Last draw passed to setDraw and null until then; getDraw returns it unchanged, and the
   * subclass reads it on each binding pass.
   */
  @Bindable
  protected Draw mDraw;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * are stored one to one in parameter order.
   */
  protected FragmentDrawWinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, RelativeLayout faker1, RelativeLayout faker2, RelativeLayout faker3,
      RelativeLayout faker4, RelativeLayout faker5, GifImageView lights,
      LinearLayout numberCardsList, RelativeLayout redbglay, LinearLayout slideBlock,
      TextView textnum1, TextView textnum2, TextView textnum3, TextView textnum4,
      TextView textnum5, RelativeLayout truenum1, RelativeLayout truenum2,
      RelativeLayout truenum3, RelativeLayout truenum4, RelativeLayout truenum5,
      TextView winnerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.faker1 = faker1;
    this.faker2 = faker2;
    this.faker3 = faker3;
    this.faker4 = faker4;
    this.faker5 = faker5;
    this.lights = lights;
    this.numberCardsList = numberCardsList;
    this.redbglay = redbglay;
    this.slideBlock = slideBlock;
    this.textnum1 = textnum1;
    this.textnum2 = textnum2;
    this.textnum3 = textnum3;
    this.textnum4 = textnum4;
    this.textnum5 = textnum5;
    this.truenum1 = truenum1;
    this.truenum2 = truenum2;
    this.truenum3 = truenum3;
    this.truenum4 = truenum4;
    this.truenum5 = truenum5;
    this.winnerTitle = winnerTitle;
  }

  /**
   * The subclass stores the draw, sets a dirty bit and requests a rebind, so the views are not
   * updated within this call.
   */
  public abstract void setDraw(@Nullable Draw draw);

  @Nullable
  public Draw getDraw() {
    return mDraw;
  }

  @NonNull
  public static FragmentDrawWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDrawWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawWinnerBinding>inflateInternal(inflater, R.layout.fragment_draw_winner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrawWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDrawWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means no parent layout parameters are applied and nothing is
    // attached, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentDrawWinnerBinding>inflateInternal(inflater, R.layout.fragment_draw_winner, null, false, component);
  }

  @NonNull
  public static FragmentDrawWinnerBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_draw_winner, such as one inflated by a fragment
    // itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDrawWinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the helper returns a binding built for this layout id.
    return (FragmentDrawWinnerBinding)bind(component, view, R.layout.fragment_draw_winner);
  }
}
