/*
 * Wraps a layout whose root is itself the card view, so no child lookup is needed. bind only
 * checks for null and casts, and the same CardView object is stored as both the root and
 * listCardId.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.view.CardView;

public final class CardPhotFormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView listCardId;

  private CardPhotFormBinding(@NonNull CardView rootView, @NonNull CardView listCardId) {
    this.rootView = rootView;
    this.listCardId = listCardId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPhotFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPhotFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.card_phot_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPhotFormBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a holder with null fields
    // from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listCardId and getRoot return the same object. A root that is not a CardView throws a
    // ClassCastException.
    CardView listCardId = (CardView) rootView;

    return new CardPhotFormBinding((CardView) rootView, listCardId);
  }
}
