/*
 * Wraps the changecity_button layout, a linear layout root that holds a gift text view. inflate
 * builds the layout and passes it to bind, which looks up the text view by id. bind throws a
 * NullPointerException with the resource name if that view is absent.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class ChangecityButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gift;

  @NonNull
  public final LinearLayout shimmerText;

  private ChangecityButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView gift,
      @NonNull LinearLayout shimmerText) {
    this.rootView = rootView;
    this.gift = gift;
    this.shimmerText = shimmerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangecityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangecityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.changecity_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangecityButtonBinding bind(@NonNull View rootView) {

      // There is only one child lookup, so the check runs inline instead of through a labelled
      // block.
      TextView gift = (TextView) rootView.findViewById(R.id.gift);
      if (gift == null) {
        String missingId = rootView.getResources().getResourceName(R.id.gift);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // shimmerText is the root itself, so getRoot() and shimmerText return the same view.
      LinearLayout shimmerText = (LinearLayout) rootView;

      return new ChangecityButtonBinding((LinearLayout) rootView, gift, shimmerText);
  }
}
