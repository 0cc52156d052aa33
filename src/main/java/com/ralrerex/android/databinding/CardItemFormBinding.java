/*
 * Holds typed references to the card form layout: a LinearLayout root with a header view, a
 * ForegroundLinearLayout main area, a main content frame and an expand frame. inflate builds the
 * tree from R.layout.card_item_form and passes it to bind, which looks up the four ids in a fixed
 * order. The id variable is set before each lookup, so the error thrown after the labelled block
 * refers to the lookup that came back null.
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

public final class CardItemFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardContentExpandLayout;

  @NonNull
  public final CardHeaderView cardHeaderLayout;

  @NonNull
  public final FrameLayout cardMainContentLayout;

  @NonNull
  public final ForegroundLinearLayout cardMainLayout;

  private CardItemFormBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardContentExpandLayout, @NonNull CardHeaderView cardHeaderLayout,
      @NonNull FrameLayout cardMainContentLayout, @NonNull ForegroundLinearLayout cardMainLayout) {
    this.rootView = rootView;
    this.cardContentExpandLayout = cardContentExpandLayout;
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
  public static CardItemFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_item_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemFormBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // Order affects only the message: if both the expand frame and the header are missing, the
      // error names card_content_expand_layout.
      id = R.id.card_content_expand_layout;
      FrameLayout cardContentExpandLayout = rootView.findViewById(id);
      if (cardContentExpandLayout == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeeded; the root cast expects a LinearLayout.
      return new CardItemFormBinding((LinearLayout) rootView, cardContentExpandLayout,
          cardHeaderLayout, cardMainContentLayout, cardMainLayout);
    }
    // getResourceName gives "package:type/name", e.g. "com.ralrerex.android:id/card_header_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
