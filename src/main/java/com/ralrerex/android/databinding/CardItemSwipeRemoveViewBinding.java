/*
 * Wraps the swipe-to-remove card, a FrameLayout root that holds a card view, a remove action
 * container and a SwipeRevealLayout. Both inflate overloads end in bind, which resolves the three
 * children by id. The first child that is not found stops the search and is reported by name in a
 * NullPointerException. The fields are final and are set once in the private constructor.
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

public final class CardItemSwipeRemoveViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView listCardId;

  @NonNull
  public final LinearLayout remove;

  @NonNull
  public final SwipeRevealLayout swipe;

  private CardItemSwipeRemoveViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView listCardId, @NonNull LinearLayout remove,
      @NonNull SwipeRevealLayout swipe) {
    this.rootView = rootView;
    this.listCardId = listCardId;
    this.remove = remove;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemSwipeRemoveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemSwipeRemoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below, so
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.card_item_swipe_remove_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemSwipeRemoveViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order: list_cardId, then remove, then swipe. When several ids are
    // absent, only the first one in that order is reported.
    missingId: {
      id = R.id.list_cardId;
      CardView listCardId = rootView.findViewById(id);
      if (listCardId == null) {
        break missingId;
      }

      id = R.id.remove;
      LinearLayout remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRevealLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here, after every child
      // lookup has succeeded.
      return new CardItemSwipeRemoveViewBinding((FrameLayout) rootView, listCardId, remove, swipe);
    }
    // The id left over from the failed step is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
