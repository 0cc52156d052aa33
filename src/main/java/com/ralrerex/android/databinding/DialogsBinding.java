/*
 * Binds the dialogs layout, whose root is a ShimmerLayout containing a badge text view and a GIF
 * image view. inflate creates the tree and bind resolves the two children. A missing child causes
 * a NullPointerException naming its id. The root is exposed twice, as getRoot() and as
 * shimmerText, so both refer to one object.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import pl.droidsonroids.gif.GifImageView;

public final class DialogsBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final TextView chatBadge;

  @NonNull
  public final GifImageView dialogs;

  @NonNull
  public final ShimmerLayout shimmerText;

  /**
   * rootView and shimmerText receive the same instance from bind, so changes made through either
   * are seen through the other.
   */
  private DialogsBinding(@NonNull ShimmerLayout rootView, @NonNull TextView chatBadge,
      @NonNull GifImageView dialogs, @NonNull ShimmerLayout shimmerText) {
    this.rootView = rootView;
    this.chatBadge = chatBadge;
    this.dialogs = dialogs;
    this.shimmerText = shimmerText;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false but a parent keeps the parent's layout parameters and returns
    // this layout's root. The root is then added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two lookups are needed. chatBadge is checked before dialogs, so id names whichever of
      // them is missing first.
      id = R.id.chat_badge;
      TextView chatBadge = rootView.findViewById(id);
      if (chatBadge == null) {
        break missingId;
      }

      id = R.id.dialogs;
      GifImageView dialogs = rootView.findViewById(id);
      if (dialogs == null) {
        break missingId;
      }

      // The root view doubles as the shimmerText view.
      return new DialogsBinding((ShimmerLayout) rootView, chatBadge, dialogs, (ShimmerLayout) rootView);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
