/*
 * Wraps R.layout.card_item_base_view, whose root is itself the cardslib CardView, so getRoot and
 * listCardId return the same object. inflate builds the tree, attaching it only when asked, and
 * bind only checks for null and casts.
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

public final class CardItemBaseViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView listCardId;

  private CardItemBaseViewBinding(@NonNull CardView rootView, @NonNull CardView listCardId) {
    this.rootView = rootView;
    this.listCardId = listCardId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item_base_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBaseViewBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard, as there is no child lookup that could fail with a
    // named id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the list card, so a root of another type throws ClassCastException
    // here.
    CardView listCardId = (CardView) rootView;

    return new CardItemBaseViewBinding((CardView) rootView, listCardId);
  }
}
