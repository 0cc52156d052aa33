/*
 * Binds the dialog_dialog_options layout. Its root is a LinearLayout that must contain a button,
 * two text views, a circular image view and an image view, with the same ids as the client dialog
 * binding. inflate creates the views and bind resolves and checks them. The resulting object only
 * hands out those references and the root, which it never changes.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogDialogOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChatFdraw;

  @NonNull
  public final TextView description;

  @NonNull
  public final CircleImageView dialogImageview;

  @NonNull
  public final ImageView prizeImgview;

  @NonNull
  public final TextView winnerTv;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private DialogDialogOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChatFdraw, @NonNull TextView description,
      @NonNull CircleImageView dialogImageview, @NonNull ImageView prizeImgview,
      @NonNull TextView winnerTv) {
    this.rootView = rootView;
    this.btnChatFdraw = btnChatFdraw;
    this.description = description;
    this.dialogImageview = dialogImageview;
    this.prizeImgview = prizeImgview;
    this.winnerTv = winnerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only. Attaching during inflate would make inflate
    // return the parent rather than this layout's root, so attaching happens separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialogOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: button, description, image, prize image, winner text. The
    // first null one ends the search with id still holding that view's id, so at most one missing
    // view is reported.
    missingId: {
      id = R.id.btn_chat_fdraw;
      Button btnChatFdraw = rootView.findViewById(id);
      if (btnChatFdraw == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialog_imageview;
      CircleImageView dialogImageview = rootView.findViewById(id);
      if (dialogImageview == null) {
        break missingId;
      }

      id = R.id.prizeImgview;
      ImageView prizeImgview = rootView.findViewById(id);
      if (prizeImgview == null) {
        break missingId;
      }

      id = R.id.winnerTv;
      TextView winnerTv = rootView.findViewById(id);
      if (winnerTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogDialogOptionsBinding((LinearLayout) rootView, btnChatFdraw, description,
          dialogImageview, prizeImgview, winnerTv);
    }
    // Converts the numeric id into its resource name so the NullPointerException message says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
