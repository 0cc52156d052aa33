/*
 * Gives typed access to the dialogs item layout, whose root is a CardView. inflate builds the view
 * tree and hands it to bind. bind looks up the badge, description, photo and title by id and
 * throws a NullPointerException naming the first id it cannot find. The root is returned both by
 * getRoot and as the cardView field, because the layout's CardView is the root itself. Nothing is
 * observed or rebound; the fields are fixed once bind returns.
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

public final class FragmentDialogsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView countBadge;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final CircleImageView dialogPhoto;

  @NonNull
  public final TextView titleView;

  private FragmentDialogsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView countBadge, @NonNull TextView descriptionView,
      @NonNull CircleImageView dialogPhoto, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countBadge = countBadge;
    this.descriptionView = descriptionView;
    this.dialogPhoto = dialogPhoto;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent. parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and falls through to the error, with id still
    // holding the lookup that failed. For example, if title_view is absent, id is R.id.title_view.
    missingId: {
      // The cast requires the root to be a CardView; any other root type throws ClassCastException
      // before any id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.count_badge;
      TextView countBadge = rootView.findViewById(R.id.count_badge);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = rootView.findViewById(R.id.description_view);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.dialog_photo;
      CircleImageView dialogPhoto = rootView.findViewById(R.id.dialog_photo);
      if (dialogPhoto == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentDialogsBinding((CardView) rootView, cardView, countBadge, descriptionView,
          dialogPhoto, titleView);
    }
    // getResourceName turns the id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
