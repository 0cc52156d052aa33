/*
 * Wraps R.layout.card_item_form_view, whose root is the cardslib CardView itself, exposed both by
 * getRoot and as listCardId. The inflate overloads pass the new tree to bind. bind has no child
 * ids to look up, so it only rejects null before casting.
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

public final class CardItemFormViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView listCardId;

  private CardItemFormViewBinding(@NonNull CardView rootView, @NonNull CardView listCardId) {
    this.rootView = rootView;
    this.listCardId = listCardId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemFormViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not this CardView type fails here with ClassCastException.
    CardView listCardId = (CardView) rootView;

    return new CardItemFormViewBinding((CardView) rootView, listCardId);
  }
}
