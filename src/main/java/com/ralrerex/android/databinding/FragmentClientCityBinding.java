/*
 * Declares the typed view holder for the fragment_client_city layout: nine final view references
 * filled once by the constructor, plus one bindable form variable whose setter is left abstract
 * for a subclass to implement. Callers get an instance from the static inflate overloads, which
 * build a new tree from R.layout.fragment_client_city, or from bind, which wraps a tree already
 * inflated from that layout. Both routes go through ViewDataBinding, and the overloads without a
 * component argument fill in DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.ClientCityForm;
import com.ralrerex.android.ui.SpinnerResult;

public abstract class FragmentClientCityBinding extends ViewDataBinding {
  @NonNull
  public final SpinnerResult fieldCity;

  @NonNull
  public final SpinnerResult fieldCountry;

  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final LinearLayout linLay;

  @NonNull
  public final CircularProgressButton mainButton;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final RelativeLayout relativeLay;

  @NonNull
  public final ImageView splashLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Last form passed to setForm, null until one is set; getForm returns it as stored.
   */
  @Bindable
  protected ClientCityForm mForm;

  /**
   * Receives the views already located in the inflated tree and stores each in its final field;
   * _localFieldCount tells ViewDataBinding how many observer slots to reserve for change
   * listeners.
   */
  protected FragmentClientCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinnerResult fieldCity, SpinnerResult fieldCountry, CoordinatorLayout layout,
      LinearLayout linLay, CircularProgressButton mainButton, ScrollView mainLayout,
      RelativeLayout relativeLay, ImageView splashLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldCity = fieldCity;
    this.fieldCountry = fieldCountry;
    this.layout = layout;
    this.linLay = linLay;
    this.mainButton = mainButton;
    this.mainLayout = mainLayout;
    this.relativeLay = relativeLay;
    this.splashLayout = splashLayout;
    this.toolbar = toolbar;
  }

  /**
   * getForm only reflects a value if the implementation writes it to mForm; null is accepted.
   */
  public abstract void setForm(@Nullable ClientCityForm form);

  @Nullable
  public ClientCityForm getForm() {
    return mForm;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, and a null root attaches nothing.
   */
  @NonNull
  public static FragmentClientCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientCityBinding>inflateInternal(inflater, R.layout.fragment_client_city, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned tree is detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static FragmentClientCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientCityBinding>inflateInternal(inflater, R.layout.fragment_client_city, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_client_city instead of inflating a new one; the
   * result is cast to this type.
   */
  public static FragmentClientCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClientCityBinding)bind(component, view, R.layout.fragment_client_city);
  }
}
