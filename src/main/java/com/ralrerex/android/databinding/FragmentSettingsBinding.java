/*
 * Declares the typed view fields and the form variable of fragment_settings, with static entry
 * points that inflate the layout or attach to an already inflated view. Fifteen views are passed
 * into the constructor and held in final fields, so the subclass must hand them over in parameter
 * order. setForm is abstract: the subclass stores into mForm, and getForm returns that value.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.SettingsForm;
import com.ralrerex.android.ui.ExpandableHeightGridView;
import com.ralrerex.android.ui.SpinnerResult;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.fragment_settings, the driver's profile editor. form is the only layout
 * variable; the implementation also watches its observable fields.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPhotoCar;

  @NonNull
  public final TextView addPhotoUser;

  @NonNull
  public final ExpandableHeightGridView checkboxGrid;

  @NonNull
  public final SpinnerResult fieldBrand;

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
  public final ImageView photoCar;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout relativeLay;

  @NonNull
  public final ImageView splashLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SettingsForm mForm;

  /**
   * Arguments arrive in alphabetical order of field name. Views of the same type, such as the
   * three SpinnerResult fields, could therefore be swapped without a compile error.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPhotoCar, TextView addPhotoUser, ExpandableHeightGridView checkboxGrid,
      SpinnerResult fieldBrand, SpinnerResult fieldCity, SpinnerResult fieldCountry,
      CoordinatorLayout layout, LinearLayout linLay, CircularProgressButton mainButton,
      ScrollView mainLayout, ImageView photoCar, CircleImageView profileImage,
      RelativeLayout relativeLay, ImageView splashLayout, Toolbar toolbar) {
    // _localFieldCount sizes the base class's table of observable objects that the subclass may
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoCar = addPhotoCar;
    this.addPhotoUser = addPhotoUser;
    this.checkboxGrid = checkboxGrid;
    this.fieldBrand = fieldBrand;
    this.fieldCity = fieldCity;
    this.fieldCountry = fieldCountry;
    this.layout = layout;
    this.linLay = linLay;
    this.mainButton = mainButton;
    this.mainLayout = mainLayout;
    this.photoCar = photoCar;
    this.profileImage = profileImage;
    this.relativeLay = relativeLay;
    this.splashLayout = splashLayout;
    this.toolbar = toolbar;
  }

  public abstract void setForm(@Nullable SettingsForm form);

  @Nullable
  public SettingsForm getForm() {
    // Returns the last form passed to setForm, or null if none has been passed.
    return mForm;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which the deprecated form below takes as an
    // explicit argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. With true, the new view is added
    // to root.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view has no layout params from one until it is
    // added somewhere.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view already inflated from fragment_settings. The cast relies on that
    // layout id resolving to this type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
