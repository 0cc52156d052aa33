/*
 * Holds typed references to a card layout's views: a CardView root, a name TextView and a circular
 * photo image. The inflate overloads build the view tree from R.layout.card_draw_participant and
 * hand it to bind. bind looks up each child by id and builds the holder only when both are
 * present; otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardDrawParticipantBinding implements ViewBinding {
  /**
   * The same CardView object as cardView, since bind passes the root for both; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView photo;

  private CardDrawParticipantBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView name, @NonNull CircleImageView photo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDrawParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDrawParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params from parent without attaching
    // it. The view is added below only on request, and parent must then be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.card_draw_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDrawParticipantBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so the error can name it.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      return new CardDrawParticipantBinding((CardView) rootView, cardView, name, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
