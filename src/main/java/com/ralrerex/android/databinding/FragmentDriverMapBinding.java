/*
 * Declares the typed binding for the fragment_driver_map layout: final fields for its buttons,
 * text views, containers, map frame and two toolbars, plus a bindable integer status. The static
 * factories pass the layout id to the ViewDataBinding helpers, which create the concrete subclass.
 * That subclass gathers the views, hands them to the constructor and implements setStatus. The
 * overloads without a component fetch the default one from DataBindingUtil and forward to the
 * deprecated forms that take it as an Object.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.ralrerex.android.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class FragmentDriverMapBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never replaced, so a reference taken
   * from this binding stays the same view object for the binding's life.
   */
  @NonNull
  public final Button btnArrived;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout btnLay;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageButton btnMLoc;

  @NonNull
  public final ShimmerLayout btnOrderList;

  @NonNull
  public final TextView changeEnd;

  @NonNull
  public final ImageView clientPhoto;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView fromWhere;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final ConstraintLayout layAccepted;

  @NonNull
  public final ConstraintLayout layBot;

  @NonNull
  public final RelativeLayout layMap;

  @NonNull
  public final LinearLayout layStatus;

  @NonNull
  public final LinearLayout layWorkTime;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final LinearLayout mapActionBar;

  @NonNull
  public final TextView orderBadge;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button reloader;

  @NonNull
  public final CircularProgressButton stopBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarOld;

  @NonNull
  public final TextView whereTo;

  /**
   * Last value passed to setStatus; as an int it reads 0 until then.
   */
  @Bindable
  protected int mStatus;

  /**
   * The view arguments are stored one to one in parameter order; _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected FragmentDriverMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnArrived, Button btnCall, Button btnDelete, LinearLayout btnLay,
      LinearLayout btnLayout, ImageButton btnMLoc, ShimmerLayout btnOrderList, TextView changeEnd,
      ImageView clientPhoto, TextView comment, TextView fromWhere, ImageView icon,
      LinearLayout infoLay, ConstraintLayout layAccepted, ConstraintLayout layBot,
      RelativeLayout layMap, LinearLayout layStatus, LinearLayout layWorkTime,
      RelativeLayout mainLayout, FrameLayout map, LinearLayout mapActionBar, TextView orderBadge,
      TextView orderStatus, TextView price, Button reloader, CircularProgressButton stopBtn,
      Toolbar toolbar, Toolbar toolbarOld, TextView whereTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArrived = btnArrived;
    this.btnCall = btnCall;
    this.btnDelete = btnDelete;
    this.btnLay = btnLay;
    this.btnLayout = btnLayout;
    this.btnMLoc = btnMLoc;
    this.btnOrderList = btnOrderList;
    this.changeEnd = changeEnd;
    this.clientPhoto = clientPhoto;
    this.comment = comment;
    this.fromWhere = fromWhere;
    this.icon = icon;
    this.infoLay = infoLay;
    this.layAccepted = layAccepted;
    this.layBot = layBot;
    this.layMap = layMap;
    this.layStatus = layStatus;
    this.layWorkTime = layWorkTime;
    this.mainLayout = mainLayout;
    this.map = map;
    this.mapActionBar = mapActionBar;
    this.orderBadge = orderBadge;
    this.orderStatus = orderStatus;
    this.price = price;
    this.reloader = reloader;
    this.stopBtn = stopBtn;
    this.toolbar = toolbar;
    this.toolbarOld = toolbarOld;
    this.whereTo = whereTo;
  }

  /**
   * The subclass decides how the status is stored and when the views refresh.
   */
  public abstract void setStatus(int status);

  public int getStatus() {
    // Returns the stored value, not anything read back from the views.
    return mStatus;
  }

  @NonNull
  public static FragmentDriverMapBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentDriverMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDriverMapBinding>inflateInternal(inflater, R.layout.fragment_driver_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDriverMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so a component set through DataBindingUtil applies here as well.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDriverMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means no parent layout parameters are applied and nothing is
    // attached, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentDriverMapBinding>inflateInternal(inflater, R.layout.fragment_driver_map, null, false, component);
  }

  @NonNull
  public static FragmentDriverMapBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_driver_map.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDriverMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the helper returns a binding built for this layout id.
    return (FragmentDriverMapBinding)bind(component, view, R.layout.fragment_driver_map);
  }
}
