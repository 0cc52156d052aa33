/*
 * Declares the typed view fields and the driver variable of fragment_driver_view, plus the static
 * entry points that build a binding. The inflate overloads inflate the layout through
 * inflateInternal and return the concrete binding, while bind attaches a binding to a view already
 * inflated from that layout. The plain forms of both pass the default component from
 * DataBindingUtil. setDriver is left to the subclass, which stores into mDriver and schedules the
 * rebind.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Driver;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.fragment_driver_view, a driver's profile as a client sees it. driver is the
 * only layout variable; it fills the name and the plate number.
 */
public abstract class FragmentDriverViewBinding extends ViewDataBinding {
  @NonNull
  public final Button callDriverBtn;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final Button chatDriverBtn;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CircleImageView ellipseLayout;

  @NonNull
  public final TextView services;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected Driver mDriver;

  protected FragmentDriverViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button callDriverBtn, ImageView carImg, Button chatDriverBtn, LinearLayout content,
      CircleImageView ellipseLayout, TextView services, Toolbar toolbar) {
    // _localFieldCount tells the base class how many observable objects the subclass may register
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.callDriverBtn = callDriverBtn;
    this.carImg = carImg;
    this.chatDriverBtn = chatDriverBtn;
    this.content = content;
    this.ellipseLayout = ellipseLayout;
    this.services = services;
    this.toolbar = toolbar;
  }

  public abstract void setDriver(@Nullable Driver driver);

  @Nullable
  public Driver getDriver() {
    return mDriver;
  }

  @NonNull
  public static FragmentDriverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDriverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDriverViewBinding>inflateInternal(inflater, R.layout.fragment_driver_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDriverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDriverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the new view has no parent and gets no layout params from one.
    return ViewDataBinding.<FragmentDriverViewBinding>inflateInternal(inflater, R.layout.fragment_driver_view, null, false, component);
  }

  public static FragmentDriverViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDriverViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDriverViewBinding)bind(component, view, R.layout.fragment_driver_view);
  }
}
