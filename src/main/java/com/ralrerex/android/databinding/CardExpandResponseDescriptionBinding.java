/*
 * Declares the data-binding type for R.layout.card_expand_response_description, exposing one
 * bindable String property, description. Subclasses decide how setDescription stores and shows the
 * value, while getDescription just returns the protected field. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which hand the
 * layout id to ViewDataBinding.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public abstract class CardExpandResponseDescriptionBinding extends ViewDataBinding {
  @Bindable
  protected String mDescription;

  protected CardExpandResponseDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Reached both directly and through setVariable in the concrete binding; null is accepted.
   */
  public abstract void setDescription(@Nullable String Description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static CardExpandResponseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardExpandResponseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root, and it is attached only when attachToRoot is true.
    return ViewDataBinding.<CardExpandResponseDescriptionBinding>inflateInternal(inflater, R.layout.card_expand_response_description, root, attachToRoot, component);
  }

  @NonNull
  public static CardExpandResponseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardExpandResponseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardExpandResponseDescriptionBinding>inflateInternal(inflater, R.layout.card_expand_response_description, null, false, component);
  }

  @NonNull
  public static CardExpandResponseDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardExpandResponseDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only while this layout id maps to a CardExpandResponseDescriptionBinding.
    return (CardExpandResponseDescriptionBinding)bind(component, view, R.layout.card_expand_response_description);
  }
}
