/*
 * Binds the dialog_winner_view layout: a LinearLayout root with an image view and a text view.
 * Both inflate overloads inflate the layout and pass it to bind. bind locates the two views and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class DialogWinnerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogImageview;

  @NonNull
  public final TextView winnerTv;

  private DialogWinnerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogImageview, @NonNull TextView winnerTv) {
    this.rootView = rootView;
    this.dialogImageview = dialogImageview;
    this.winnerTv = winnerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching here would return the parent instead
    // of this root, so addView does it below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_winner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWinnerViewBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the text. If the image is missing, id stays
    // R.id.dialog_imageview and the text lookup is skipped.
    missingId: {
      id = R.id.dialog_imageview;
      ImageView dialogImageview = rootView.findViewById(id);
      if (dialogImageview == null) {
        break missingId;
      }

      id = R.id.winnerTv;
      TextView winnerTv = rootView.findViewById(id);
      if (winnerTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogWinnerViewBinding((LinearLayout) rootView, dialogImageview, winnerTv);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
