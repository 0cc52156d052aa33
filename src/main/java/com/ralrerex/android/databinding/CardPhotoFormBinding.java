/*
 * Gives typed access to the photo form card: a LinearLayout root that holds a content FrameLayout
 * and a foreground layout. Both inflate overloads end in bind, which finds the two children by id,
 * content frame first. bind then either builds the holder or throws a NullPointerException naming
 * the first id it could not find. Unlike the swipe card, it looks up no header view.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.view.ForegroundLinearLayout;

public final class CardPhotoFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardMainContentLayout;

  @NonNull
  public final ForegroundLinearLayout cardMainLayout;

  private CardPhotoFormBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardMainContentLayout,
      @NonNull ForegroundLinearLayout cardMainLayout) {
    this.rootView = rootView;
    this.cardMainContentLayout = cardMainContentLayout;
    this.cardMainLayout = cardMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPhotoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPhotoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for its layout params and attached only when asked.
    // A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.card_photo_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPhotoFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block sends control to the error report, with id naming the lookup that
    // came back null.
    missingId: {
      id = R.id.card_main_content_layout;
      FrameLayout cardMainContentLayout = rootView.findViewById(id);
      if (cardMainContentLayout == null) {
        break missingId;
      }

      id = R.id.card_main_layout;
      ForegroundLinearLayout cardMainLayout = rootView.findViewById(id);
      if (cardMainLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws after both children were
      // found.
      return new CardPhotoFormBinding((LinearLayout) rootView, cardMainContentLayout,
          cardMainLayout);
    }
    // The failed id is converted to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
