/*
 * Wraps one inflated layout_5 layout and exposes its ConstraintLayout root and eight child views:
 * two buttons, an image, a nested ConstraintLayout, two LinearLayouts, a circular image and a text
 * label. Both inflate overloads pass the new root to bind. bind resolves the eight ids in a fixed
 * order and either returns a fully populated binding or throws, naming the first id whose lookup
 * came back null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Use the static factory methods to create a binding from a {@link View} or a
 * {@link LayoutInflater} or {@link ViewGroup}.
 */
public final class Layout5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callDriverBtn;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final Button chatDriverBtn;

  /**
   * Found by id like the other children, so it is a separate view from the root returned by
   * getRoot unless the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Holds the view found with the resource id diver_action; the field name and the id differ only
   * in case style.
   */
  @NonNull
  public final LinearLayout diverAction;

  @NonNull
  public final CircleImageView ellipseLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView services;

  private Layout5Binding(@NonNull ConstraintLayout rootView, @NonNull Button callDriverBtn,
      @NonNull ImageView carImg, @NonNull Button chatDriverBtn, @NonNull ConstraintLayout content,
      @NonNull LinearLayout diverAction, @NonNull CircleImageView ellipseLayout,
      @NonNull LinearLayout infoLayout, @NonNull TextView services) {
    this.rootView = rootView;
    this.callDriverBtn = callDriverBtn;
    this.carImg = carImg;
    this.chatDriverBtn = chatDriverBtn;
    this.content = content;
    this.diverAction = diverAction;
    this.ellipseLayout = ellipseLayout;
    this.infoLayout = infoLayout;
    this.services = services;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back unattached and without LayoutParams
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root, which bind
    // casts.
    View root = inflater.inflate(R.layout.layout_5, parent, false);
    // A true attachToParent calls addView on parent, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout5Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only the error depends on this order: if carImg and services are both missing, the
      // exception names carImg.
      id = R.id.callDriverBtn;
      Button callDriverBtn = rootView.findViewById(id);
      if (callDriverBtn == null) {
        break missingId;
      }

      id = R.id.carImg;
      ImageView carImg = rootView.findViewById(id);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.chatDriverBtn;
      Button chatDriverBtn = rootView.findViewById(id);
      if (chatDriverBtn == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The id used here is R.id.diver_action, so any change to that id must be matched here.
      id = R.id.diver_action;
      LinearLayout diverAction = rootView.findViewById(id);
      if (diverAction == null) {
        break missingId;
      }

      id = R.id.ellipseLayout;
      CircleImageView ellipseLayout = rootView.findViewById(id);
      if (ellipseLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.services;
      TextView services = rootView.findViewById(id);
      if (services == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root cast to ConstraintLayout throws ClassCastException
      // if the layout's root is another type.
      return new Layout5Binding((ConstraintLayout) rootView, callDriverBtn, carImg, chatDriverBtn,
          content, diverAction, ellipseLayout, infoLayout, services);
    }
    // id still holds the id whose lookup failed, e.g. R.id.infoLayout when every earlier view was
    // found, and getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
