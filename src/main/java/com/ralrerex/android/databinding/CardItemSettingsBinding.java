/*
 * Holds typed references to the settings card layout: a LinearLayout root with a header view, a
 * ForegroundLinearLayout main area, a main content frame and an expand frame. inflate builds the
 * tree from R.layout.card_item_settings and passes it to bind. bind stores each id in id before
 * its lookup and leaves the labelled block on the first null, so the message names that view. The
 * holder is built only when all four are found.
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

public final class CardItemSettingsBinding implements ViewBinding {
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

  private CardItemSettingsBinding(@NonNull LinearLayout rootView,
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
  public static CardItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if there is one. Adding the view is a separate step that
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.card_item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemSettingsBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing;
      // card_content_expand_layout is checked first.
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new CardItemSettingsBinding((LinearLayout) rootView, cardContentExpandLayout,
          cardHeaderLayout, cardMainContentLayout, cardMainLayout);
    }
    // The message carries the full resource name, e.g. "com.ralrerex.android:id/card_main_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers get either a full holder or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
