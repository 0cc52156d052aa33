/*
 * Holds typed references to the four views of the collapsing_exo_player_control_view layout: a
 * back button, a title text, and play and stop images under a RelativeLayout root. Callers either
 * inflate the layout through one of the inflate overloads or hand an existing view tree to bind.
 * Both paths end in bind, which looks up each view by id and fails fast with a
 * NullPointerException naming the first id it cannot find.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class CollapsingExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton collapsingExoBtnBack;

  @NonNull
  public final TextView collapsingExoTitle;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final ImageView exoStop;

  private CollapsingExoPlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton collapsingExoBtnBack, @NonNull TextView collapsingExoTitle,
      @NonNull ImageView exoPlay, @NonNull ImageView exoStop) {
    this.rootView = rootView;
    this.collapsingExoBtnBack = collapsingExoBtnBack;
    this.collapsingExoTitle = collapsingExoTitle;
    this.exoPlay = exoPlay;
    this.exoStop = exoStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingExoPlayerControlViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingExoPlayerControlViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root gets layout params that match the container.
    View root = inflater.inflate(R.layout.collapsing_exo_player_control_view, parent, false);
    if (attachToParent) {
      // Because attaching is done by hand, attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so the message names only the first missing id. If only exo_play
   * is absent, it reads "Missing required view with ID: com.ralrerex.android:id/exo_play". The root
   * must be a RelativeLayout, or the cast fails after all lookups succeed.
   */
  @NonNull
  public static CollapsingExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.collapsing_exo_btnBack;
      ImageButton collapsingExoBtnBack = rootView.findViewById(id);
      if (collapsingExoBtnBack == null) {
        break missingId;
      }

      id = R.id.collapsing_exo_title;
      TextView collapsingExoTitle = rootView.findViewById(id);
      if (collapsingExoTitle == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_stop;
      ImageView exoStop = rootView.findViewById(id);
      if (exoStop == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new CollapsingExoPlayerControlViewBinding((RelativeLayout) rootView,
          collapsingExoBtnBack, collapsingExoTitle, exoPlay, exoStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
