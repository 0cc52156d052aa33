/*
 * Wraps the list_default_item layout, whose root is itself a com.rey.material.widget.TextView with
 * no child views to look up, so the binding holds only that root.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rey.material.widget.TextView;
import com.ralrerex.android.R;

public final class ListDefaultItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListDefaultItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDefaultItemBinding bind(@NonNull View rootView) {
    // No children are searched, so the only checks are this explicit null test and the cast below,
    // which throws ClassCastException if the root view is some other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListDefaultItemBinding((TextView) rootView);
  }
}
