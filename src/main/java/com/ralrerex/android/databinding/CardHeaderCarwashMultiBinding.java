/*
 * Holds typed references to a header layout with a RelativeLayout root and two TextViews,
 * btnChoose and title. inflate builds the tree from R.layout.card_header_carwash_multi and passes
 * it to bind. bind checks btn_choose first and then title, and it constructs the holder only when
 * both are found.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class CardHeaderCarwashMultiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnChoose;

  @NonNull
  public final TextView title;

  private CardHeaderCarwashMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnChoose, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderCarwashMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderCarwashMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_header_carwash_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderCarwashMultiBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_choose;
      TextView btnChoose = rootView.findViewById(id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CardHeaderCarwashMultiBinding((RelativeLayout) rootView, btnChoose, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
