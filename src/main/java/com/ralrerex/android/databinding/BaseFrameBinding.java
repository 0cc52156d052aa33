/*
 * View binding for the base_frame layout that finds the card header, the main content frame and
 * the main card layout by ID under a LinearLayout root. inflate builds the view tree and always
 * hands it to bind, which checks each required view in turn and fails fast, naming the resource of
 * the first one that is missing. Unlike the data-binding classes beside it, this holder keeps no
 * dirty state and schedules no rebinds; it only stores references.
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

public final class BaseFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardHeaderView cardHeaderLayout;

  @NonNull
  public final FrameLayout cardMainContentLayout;

  @NonNull
  public final ForegroundLinearLayout cardMainLayout;

  private BaseFrameBinding(@NonNull LinearLayout rootView,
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
  public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take the parent's layout
    // params while adding is left to the next step; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.base_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFrameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every missing view to one shared error path; id always holds the
    // last ID looked up, so the message names exactly the view that was absent.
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BaseFrameBinding((LinearLayout) rootView, cardHeaderLayout, cardMainContentLayout,
          cardMainLayout);
    }
    // For example, if card_main_content_layout is absent, the block breaks with id set to it, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
