/*
 * Holds typed references to a FrameLayout root containing a cardslib CardView, listCardId, and two
 * TextViews, txtDelete and txtUndo. inflate builds the tree from R.layout.card_item_settings_view
 * and passes it to bind. bind looks up list_cardId, then txt_delete, then txt_undo, and throws
 * with the resource name of the first one it cannot find.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.view.CardView;

public final class CardItemSettingsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView listCardId;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtUndo;

  private CardItemSettingsViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView listCardId, @NonNull TextView txtDelete, @NonNull TextView txtUndo) {
    this.rootView = rootView;
    this.listCardId = listCardId;
    this.txtDelete = txtDelete;
    this.txtUndo = txtUndo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_item_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemSettingsViewBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // Unlike the base and form view holders, here the CardView is a child found by list_cardId,
      // not the root.
      id = R.id.list_cardId;
      CardView listCardId = rootView.findViewById(id);
      if (listCardId == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_undo;
      TextView txtUndo = rootView.findViewById(id);
      if (txtUndo == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout.
      return new CardItemSettingsViewBinding((FrameLayout) rootView, listCardId, txtDelete,
          txtUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
