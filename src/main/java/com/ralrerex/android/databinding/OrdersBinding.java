/*
 * Binds the orders layout, whose root is a ShimmerLayout containing a chat_badge text view and an
 * icon image view. inflate creates the tree and bind wraps it, failing if either child id is
 * absent.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class OrdersBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final TextView chatBadge;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as the root view: bind casts the root once for rootView and again for this field.
   */
  @NonNull
  public final ShimmerLayout shimmerText;

  private OrdersBinding(@NonNull ShimmerLayout rootView, @NonNull TextView chatBadge,
      @NonNull ImageView icon, @NonNull ShimmerLayout shimmerText) {
    this.rootView = rootView;
    this.chatBadge = chatBadge;
    this.icon = icon;
    this.shimmerText = shimmerText;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left to addView so that the inflater returns the ShimmerLayout root for bind.
    View root = inflater.inflate(R.layout.orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_badge;
      TextView chatBadge = rootView.findViewById(id);
      if (chatBadge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root itself is the shimmer view, so no lookup or missing-id check applies to it; a
      // root of another type throws ClassCastException here.
      ShimmerLayout shimmerText = (ShimmerLayout) rootView;

      return new OrdersBinding((ShimmerLayout) rootView, chatBadge, icon, shimmerText);
    }
    // Only chat_badge and icon can lead here; chat_badge is tried first and so is named when both
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
