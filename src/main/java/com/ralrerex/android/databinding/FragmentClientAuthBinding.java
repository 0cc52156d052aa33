/*
 * Holds the eight views of the fragment_client_auth layout as final typed fields: the root
 * CoordinatorLayout, a Toolbar, a RelativeLayout with an ImageView, a ScrollView, a LinearLayout,
 * a MaskedEditText for the phone number and a CircularProgressButton named loginBtn. Static
 * inflate methods create the layout and its binding in one step, and bind wraps a view that is
 * already inflated. Both routes go through ViewDataBinding, which builds
 * FragmentClientAuthBindingImpl; that class fills in the fields, with the layout field being the
 * root view itself. The overloads without a component use DataBindingUtil's default.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.ralrerex.android.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public abstract class FragmentClientAuthBinding extends ViewDataBinding {
  /**
   * The same CoordinatorLayout that serves as the binding's root view, taken from slot 0 in
   * FragmentClientAuthBindingImpl.
   */
  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final LinearLayout linLay;

  @NonNull
  public final CircularProgressButton loginBtn;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final MaskedEditText phoneInput;

  @NonNull
  public final RelativeLayout relativeLay;

  @NonNull
  public final ImageView splashLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * FragmentClientAuthBindingImpl supplies the views positionally in this order, so a signature
   * change has to be matched there slot for slot.
   */
  protected FragmentClientAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout layout, LinearLayout linLay, CircularProgressButton loginBtn,
      ScrollView mainLayout, MaskedEditText phoneInput, RelativeLayout relativeLay,
      ImageView splashLayout, Toolbar toolbar) {
    // The base class is constructed first, then the eight view fields are assigned once each.
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.linLay = linLay;
    this.loginBtn = loginBtn;
    this.mainLayout = mainLayout;
    this.phoneInput = phoneInput;
    this.relativeLay = relativeLay;
    this.splashLayout = splashLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentClientAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_client_auth under root; with attachToRoot false the root view is returned
    // unattached, with root's layout parameters applied.
    return ViewDataBinding.<FragmentClientAuthBinding>inflateInternal(inflater, R.layout.fragment_client_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClientAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Having no parent, the root view of this layout is created without layout parameters from any
    // container.
    return ViewDataBinding.<FragmentClientAuthBinding>inflateInternal(inflater, R.layout.fragment_client_auth, null, false, component);
  }

  public static FragmentClientAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a fragment_client_auth tree, since this layout id
    // determines the binding type that is cast.
    return (FragmentClientAuthBinding)bind(component, view, R.layout.fragment_client_auth);
  }
}
