/*
 * Binds the activity_fullscreen_view layout, exposing its back button and image slider; inflate
 * hands its freshly inflated root to bind, which looks each view up by id and throws
 * NullPointerException naming the first one missing.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.slider.library.SliderLayout;
import com.ralrerex.android.R;

public final class ActivityFullscreenViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final SliderLayout fullScreenGallery;

  private ActivityFullscreenViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull SliderLayout fullScreenGallery) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fullScreenGallery = fullScreenGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets its layout parameters apply; the addView below
    // attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fullscreen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenViewBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so when both views are missing the message names btnBack.
    Button btnBack = rootView.findViewById(R.id.btnBack);
    if (btnBack == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnBack);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    SliderLayout fullScreenGallery = rootView.findViewById(R.id.fullScreenGallery);
    if (fullScreenGallery == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fullScreenGallery);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout; any other root type throws ClassCastException here, after
    // both lookups have succeeded.
    return new ActivityFullscreenViewBinding((RelativeLayout) rootView, btnBack,
        fullScreenGallery);
  }
}
