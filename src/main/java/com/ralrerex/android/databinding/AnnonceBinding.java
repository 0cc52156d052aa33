/*
 * Binds the annonce layout, exposing its GIF image view; inflate hands its new root to bind, which
 * looks the view up by id and throws NullPointerException naming it when absent.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class AnnonceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView annonce;

  private AnnonceBinding(@NonNull ConstraintLayout rootView, @NonNull GifImageView annonce) {
    this.rootView = rootView;
    this.annonce = annonce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnonceBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnonceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach false applies only its layout parameters;
    // attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.annonce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnonceBinding bind(@NonNull View rootView) {
    GifImageView annonce = rootView.findViewById(R.id.annonce);
    if (annonce == null) {
      String missingId = rootView.getResources().getResourceName(R.id.annonce);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new AnnonceBinding((ConstraintLayout) rootView, annonce);
  }
}
