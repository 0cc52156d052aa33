/*
 * Holds typed references to the three views of the fragment_auth_code layout, an ImageView named
 * clear, an EditCodeView for code entry and a title TextView, and offers static factories that
 * either inflate that layout or bind to a view already inflated from it. Each factory ends in
 * ViewDataBinding, which finds the views and passes them to the constructor, so callers reach them
 * through the final fields instead of looking them up by id.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bigbangbutton.editcodeview.EditCodeView;
import com.ralrerex.android.R;

public abstract class FragmentAuthCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditCodeView code;

  @NonNull
  public final TextView titleAuth;

  protected FragmentAuthCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clear, EditCodeView code, TextView titleAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.code = code;
    this.titleAuth = titleAuth;
  }

  /**
   * Uses the app's default binding component, so callers need not supply one.
   */
  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_auth_code under root; when attachToRoot is false the parent only supplies
    // layout parameters, and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentAuthCodeBinding>inflateInternal(inflater, R.layout.fragment_auth_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached, so no parent layout parameters are
    // applied to its root.
    return ViewDataBinding.<FragmentAuthCodeBinding>inflateInternal(inflater, R.layout.fragment_auth_code, null, false, component);
  }

  public static FragmentAuthCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class is built, so view should be the root
    // of an inflated fragment_auth_code layout for this cast to hold.
    return (FragmentAuthCodeBinding)bind(component, view, R.layout.fragment_auth_code);
  }
}
