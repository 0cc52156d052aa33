/*
 * Gives typed access to the views of the fragment_register layout, plus one bindable
 * RegistrationForm. Those views are the photo pickers, the brand, city and country spinners, a
 * checkbox grid, the main button and the scrolling container. Instances come from the inflate
 * overloads, which inflate the layout, or from bind, which wraps a view that is already inflated.
 * Overloads without a component argument forward to DataBindingUtil's default component. The
 * subclass implements setForm, listens to the form's observable fields and copies their values
 * into the spinners and text inputs, while this class holds the view references and exposes the
 * form through getForm.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.RegistrationForm;
import com.ralrerex.android.ui.ExpandableHeightGridView;
import com.ralrerex.android.ui.SpinnerResult;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPhotoCar;

  @NonNull
  public final TextView addPhotoUser;

  @NonNull
  public final ExpandableHeightGridView checkboxGrid;

  /**
   * The three SpinnerResult fields are filled by the subclass from the form's brand, city and
   * country values.
   */
  @NonNull
  public final SpinnerResult fieldBrand;

  @NonNull
  public final SpinnerResult fieldCity;

  @NonNull
  public final SpinnerResult fieldCountry;

  @NonNull
  public final LinearLayout linLay;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final ImageView photoCar;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView splashLayout;

  @Bindable
  protected RegistrationForm mForm;

  /**
   * Receives twelve views the subclass resolved from its fifteen slots; _localFieldCount is six
   * for this layout, one per observable it listens to.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPhotoCar, TextView addPhotoUser, ExpandableHeightGridView checkboxGrid,
      SpinnerResult fieldBrand, SpinnerResult fieldCity, SpinnerResult fieldCountry,
      LinearLayout linLay, Button mainButton, ScrollView mainLayout, ImageView photoCar,
      CircleImageView profileImage, ImageView splashLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoCar = addPhotoCar;
    this.addPhotoUser = addPhotoUser;
    this.checkboxGrid = checkboxGrid;
    this.fieldBrand = fieldBrand;
    this.fieldCity = fieldCity;
    this.fieldCountry = fieldCountry;
    this.linLay = linLay;
    this.mainButton = mainButton;
    this.mainLayout = mainLayout;
    this.photoCar = photoCar;
    this.profileImage = profileImage;
    this.splashLayout = splashLayout;
  }

  /**
   * The subclass also registers a listener on the form and requests a rebind, so assigning mForm
   * directly would neither refresh the views nor track later field changes.
   */
  public abstract void setForm(@Nullable RegistrationForm Form);

  @Nullable
  public RegistrationForm getForm() {
    return mForm;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root view is attached to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_register and returns its binding cast to this type.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_register, otherwise the cast cannot hold.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
