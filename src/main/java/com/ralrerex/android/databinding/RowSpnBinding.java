/*
 * Wraps the row_spn layout, a single com.rey.material.widget.TextView that is both the root and
 * the rowSpnTv field.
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

public final class RowSpnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same view as rootView; bind assigns both from casts of one object.
   */
  @NonNull
  public final TextView rowSpnTv;

  private RowSpnBinding(@NonNull TextView rootView, @NonNull TextView rowSpnTv) {
    this.rootView = rootView;
    this.rowSpnTv = rowSpnTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_spn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpnBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView before the casts below,
    // which throw ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rowSpnTv = (TextView) rootView;

    return new RowSpnBinding((TextView) rootView, rowSpnTv);
  }
}
