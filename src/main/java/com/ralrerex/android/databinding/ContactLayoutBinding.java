/*
 * Declares the typed view fields of the contact_layout data-binding layout: call and email
 * buttons, a card list, a rubric LinearLayout, a swipe-refresh container and a toolbar. The class
 * is abstract and extends ViewDataBinding, so it is never built directly. Its static inflate and
 * bind helpers ask the data binding library to build a concrete binding for
 * R.layout.contact_layout and cast the result to this type. The overloads without a component
 * argument pass the default component from DataBindingUtil.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class ContactLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final LinearLayout rubricGridLayout;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is handed to
   * ViewDataBinding unchanged.
   */
  protected ContactLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCall, Button btnEmail, CardRecyclerView list, LinearLayout rubricGridLayout,
      SwipeRefreshLayout swiper, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnEmail = btnEmail;
    this.list = list;
    this.rubricGridLayout = rubricGridLayout;
    this.swiper = swiper;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates contact_layout into root, attaching only when attachToRoot is true,
    // and returns the binding the library creates for it.
    return ViewDataBinding.<ContactLayoutBinding>inflateInternal(inflater, R.layout.contact_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false keep the new tree detached.
    return ViewDataBinding.<ContactLayoutBinding>inflateInternal(inflater, R.layout.contact_layout, null, false, component);
  }

  public static ContactLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view tree instead of inflating a new one. The layout id tells
    // the library which binding class to produce.
    return (ContactLayoutBinding)bind(component, view, R.layout.contact_layout);
  }
}
