/*
 * Holds typed references to the twenty-three views of the fragment_client_map layout, along with
 * two bindable variables, a Draw and a MainViewModel. The getters return whatever was last stored
 * in mDraw and mViewModel, while the setters are abstract, so a subclass decides how storing a
 * value updates the views. Static inflate overloads create a new tree from
 * R.layout.fragment_client_map and bind wraps one already inflated from it. Both go through
 * ViewDataBinding, with DataBindingUtil's default component filled in when none is given.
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

import com.ralrerex.android.R;
import com.ralrerex.android.data.view_model.MainViewModel;
import com.ralrerex.android.pojo.Draw;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentClientMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final Button btnComing;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageButton btnMLoc;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final Button callDriverBtn;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final Button chatDriverBtn;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout diverAction;

  @NonNull
  public final CircleImageView ellipseLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout layOrderDriver;

  @NonNull
  public final LinearLayout layPurchased;

  @NonNull
  public final GifImageView lights;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final Button reloader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarOld;

  @NonNull
  public final LinearLayout txtLayout;

  /**
   * Last Draw passed to setDraw, null until then; getDraw returns it as stored.
   */
  @Bindable
  protected Draw mDraw;

  /**
   * Last MainViewModel stored; it is independent of mDraw, so either may be null while the other
   * is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Stores each located view in its final field; the argument order must match the field order,
   * since several parameters share a type and a swap would still compile.
   */
  protected FragmentClientMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTv, Button btnComing, Button btnDelete, LinearLayout btnLayout,
      ImageButton btnMLoc, Button btnOrder, Button callDriverBtn, ImageView carImg,
      Button chatDriverBtn, LinearLayout content, LinearLayout diverAction,
      CircleImageView ellipseLayout, LinearLayout infoLayout, ConstraintLayout layOrderDriver,
      LinearLayout layPurchased, GifImageView lights, RelativeLayout mainLayout, FrameLayout map,
      TextView orderStatus, Button reloader, Toolbar toolbar, Toolbar toolbarOld,
      LinearLayout txtLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.btnComing = btnComing;
    this.btnDelete = btnDelete;
    this.btnLayout = btnLayout;
    this.btnMLoc = btnMLoc;
    this.btnOrder = btnOrder;
    this.callDriverBtn = callDriverBtn;
    this.carImg = carImg;
    this.chatDriverBtn = chatDriverBtn;
    this.content = content;
    this.diverAction = diverAction;
    this.ellipseLayout = ellipseLayout;
    this.infoLayout = infoLayout;
    this.layOrderDriver = layOrderDriver;
    this.layPurchased = layPurchased;
    this.lights = lights;
    this.mainLayout = mainLayout;
    this.map = map;
    this.orderStatus = orderStatus;
    this.reloader = reloader;
    this.toolbar = toolbar;
    this.toolbarOld = toolbarOld;
    this.txtLayout = txtLayout;
  }

  /**
   * getDraw only reflects a value if the implementation writes it to mDraw; null is accepted.
   */
  public abstract void setDraw(@Nullable Draw draw);

  @Nullable
  public Draw getDraw() {
    return mDraw;
  }

  /**
   * As with setDraw, getViewModel reads mViewModel, so an implementation must write that field for
   * the getter to see the value.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component; with attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentClientMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientMapBinding>inflateInternal(inflater, R.layout.fragment_client_map, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a container
   * itself.
   */
  @NonNull
  public static FragmentClientMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientMapBinding>inflateInternal(inflater, R.layout.fragment_client_map, null, false, component);
  }

  /**
   * The view must come from fragment_client_map; the library's lookup result is cast to this type.
   */
  public static FragmentClientMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClientMapBinding)bind(component, view, R.layout.fragment_client_map);
  }
}
