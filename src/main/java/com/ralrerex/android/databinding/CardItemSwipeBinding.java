/*
 * Holds typed references to the header, content frame and foreground layout of the swipe card,
 * whose root must be a LinearLayout. Both inflate overloads pass the new view to bind. bind looks
 * the three children up by id in a fixed order and builds the holder only when all are present;
 * otherwise it throws a NullPointerException naming the first id it could not find. The instance
 * has no state beyond these final references, which are set once in the private constructor.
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
import it.gmariotti.cardslib.library.view.component.CardHeaderView;

public final class CardItemSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardHeaderView cardHeaderLayout;

  @NonNull
  public final FrameLayout cardMainContentLayout;

  @NonNull
  public final ForegroundLinearLayout cardMainLayout;

  private CardItemSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull CardHeaderView cardHeaderLayout, @NonNull FrameLayout cardMainContentLayout,
      @NonNull ForegroundLinearLayout cardMainLayout) {
    this.rootView = rootView;
    this.cardHeaderLayout = cardHeaderLayout;
    this.cardMainContentLayout = cardMainContentLayout;
    this.cardMainLayout = cardMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and the view
    // is then attached by hand. Because of that, passing attachToParent true with a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.card_item_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemSwipeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.card_header_layout;
      CardHeaderView cardHeaderLayout = rootView.findViewById(id);
      if (cardHeaderLayout == null) {
        break missingId;
      }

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

      // This cast throws a ClassCastException if the root is not a LinearLayout, even when all
      // three children were found.
      return new CardItemSwipeBinding((LinearLayout) rootView, cardHeaderLayout,
          cardMainContentLayout, cardMainLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
