/*
 * Wraps the swipe card with two revealed actions: a FrameLayout root holding call and offer
 * containers, the card view and the SwipeRevealLayout that slides between them. Inflation always
 * passes through bind, which finds the four children by id in the order call, card, offer, swipe.
 * If all are found it builds the holder; otherwise it throws a NullPointerException naming the
 * first missing id.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.view.CardView;

public final class CardItemSwipeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout call;

  @NonNull
  public final CardView listCardId;

  @NonNull
  public final LinearLayout offer;

  @NonNull
  public final SwipeRevealLayout swipe;

  private CardItemSwipeViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout call,
      @NonNull CardView listCardId, @NonNull LinearLayout offer,
      @NonNull SwipeRevealLayout swipe) {
    this.rootView = rootView;
    this.call = call;
    this.listCardId = listCardId;
    this.offer = offer;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemSwipeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemSwipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. Attaching
    // is then done manually, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_item_swipe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemSwipeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup. For example,
    // if only offer is absent, the message names offer, because call and list_cardId were already
    // found.
    missingId: {
      id = R.id.call;
      LinearLayout call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.list_cardId;
      CardView listCardId = rootView.findViewById(id);
      if (listCardId == null) {
        break missingId;
      }

      id = R.id.offer;
      LinearLayout offer = rootView.findViewById(id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRevealLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new CardItemSwipeViewBinding((FrameLayout) rootView, call, listCardId, offer, swipe);
    }
    // Reached only through a break, so id always holds one of the four ids that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
