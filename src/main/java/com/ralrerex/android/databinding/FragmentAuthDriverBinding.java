/*
 * Gives typed access to the five views of the fragment_auth_driver layout: a LinearLayout block, a
 * forward icon, a MaskedEditText for the phone number, a ProgressBar and a title. The static
 * inflate overloads build the view tree and the binding together, while bind wraps a view that
 * already exists. The overloads without a component forward to the deprecated ones, passing
 * DataBindingUtil's default component, and those delegate to ViewDataBinding. The views are
 * assigned once, in the constructor, and the fields stay final after that.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public abstract class FragmentAuthDriverBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout authBlock;

  @NonNull
  public final ImageView forwardIc;

  @NonNull
  public final MaskedEditText phoneInput;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleAuth;

  /**
   * Protected, so instances come only from a subclass that resolves the five views and passes them
   * in this order.
   */
  protected FragmentAuthDriverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout authBlock, ImageView forwardIc, MaskedEditText phoneInput, ProgressBar progress,
      TextView titleAuth) {
    // The base class must receive the binding component, root and observed-field count before the
    // view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.authBlock = authBlock;
    this.forwardIc = forwardIc;
    this.phoneInput = phoneInput;
    this.progress = progress;
    this.titleAuth = titleAuth;
  }

  @NonNull
  public static FragmentAuthDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and the binding still refers to
    // the layout's own views through its fields.
    return ViewDataBinding.<FragmentAuthDriverBinding>inflateInternal(inflater, R.layout.fragment_auth_driver, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the result is unattached and the caller decides where the root view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentAuthDriverBinding>inflateInternal(inflater, R.layout.fragment_auth_driver, null, false, component);
  }

  public static FragmentAuthDriverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthDriverBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view having been inflated from fragment_auth_driver, because that layout id
    // selects the binding type that is cast here.
    return (FragmentAuthDriverBinding)bind(component, view, R.layout.fragment_auth_driver);
  }
}
