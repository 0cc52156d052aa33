/*
 * Holds typed references to six views of the fragment_client_initial layout: two LinearLayouts,
 * two TextViews and two ImageViews. Instances come from the static inflate overloads, which build
 * a new tree from R.layout.fragment_client_initial, or from bind, which wraps a tree already
 * inflated from it. The overloads that omit the component use DataBindingUtil's default component.
 * No bindable variables are declared, so after construction the binding only exposes the views for
 * calling code to set up.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public abstract class FragmentClientInitialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnClientFragment;

  @NonNull
  public final TextView btnOferta;

  @NonNull
  public final ImageView carWashFragmentBtn;

  @NonNull
  public final TextView chooseRoleLabel;

  @NonNull
  public final LinearLayout iconsLayout;

  @NonNull
  public final ImageView logo;

  /**
   * Assigns each view once; _localFieldCount is passed on to ViewDataBinding to size its observer
   * slots.
   */
  protected FragmentClientInitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnClientFragment, TextView btnOferta, ImageView carWashFragmentBtn,
      TextView chooseRoleLabel, LinearLayout iconsLayout, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClientFragment = btnClientFragment;
    this.btnOferta = btnOferta;
    this.carWashFragmentBtn = carWashFragmentBtn;
    this.chooseRoleLabel = chooseRoleLabel;
    this.iconsLayout = iconsLayout;
    this.logo = logo;
  }

  /**
   * Delegates with the default component; root supplies layout parameters and receives the tree
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentClientInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientInitialBinding>inflateInternal(inflater, R.layout.fragment_client_initial, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false, so the caller must attach the
   * returned tree itself.
   */
  @NonNull
  public static FragmentClientInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientInitialBinding>inflateInternal(inflater, R.layout.fragment_client_initial, null, false, component);
  }

  /**
   * The cast relies on view having been inflated from fragment_client_initial.
   */
  public static FragmentClientInitialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientInitialBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClientInitialBinding)bind(component, view, R.layout.fragment_client_initial);
  }
}
