/*
 * Binds the activity_video layout, exposing a back button and a video view; inflate hands its
 * inflated root to bind, which looks both views up by id and throws NullPointerException naming
 * the first one missing.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final VideoView video;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching the view; the addView below attaches
    // only on request and throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    Button btnBack = rootView.findViewById(R.id.btnBack);
    if (btnBack == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnBack);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    VideoView video = rootView.findViewById(R.id.video);
    if (video == null) {
      String missingId = rootView.getResources().getResourceName(R.id.video);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException after both lookups
    // have passed.
    return new ActivityVideoBinding((RelativeLayout) rootView, btnBack, video);
  }
}
