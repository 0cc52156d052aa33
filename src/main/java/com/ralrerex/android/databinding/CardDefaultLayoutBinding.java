/*
 * Binds the card_default_layout views by id lookup, with no data binding variables. inflate always
 * inflates the layout detached, adds the root to the parent itself when asked, and then hands the
 * root to bind. bind looks up the header, content and main views and throws as soon as one is
 * missing. The resulting binding holds the root LinearLayout and those three child views.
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

public final class CardDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardHeaderView cardHeaderLayout;

  @NonNull
  public final FrameLayout cardMainContentLayout;

  @NonNull
  public final ForegroundLinearLayout cardMainLayout;

  private CardDefaultLayoutBinding(@NonNull LinearLayout rootView,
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
  public static CardDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that its layout parameters apply to the root. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDefaultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of the labeled block skips the return and falls through to the exception, with
    // id still holding the view that was not found.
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CardDefaultLayoutBinding((LinearLayout) rootView, cardHeaderLayout,
          cardMainContentLayout, cardMainLayout);
    }
    // getResourceName turns the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
