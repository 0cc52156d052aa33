/*
 * Binds the dialog_client layout: a LinearLayout root holding a button, two text views, a circular
 * image view and a plain image view. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent, and pass the root to bind. bind looks up every view and
 * builds the binding only when all five exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class DialogClientBinding implements ViewBinding {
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

  private DialogClientBinding(@NonNull LinearLayout rootView, @NonNull Button btnChatFdraw,
      @NonNull TextView description, @NonNull CircleImageView dialogImageview,
      @NonNull ImageView prizeImgview, @NonNull TextView winnerTv) {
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
  public static DialogClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the inflater derive layout parameters while still
    // returning the layout's own root. Manual addView then attaches it. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClientBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit. For example, if description is absent, id stays
    // R.id.description, the image, prize and winner lookups are skipped, and control jumps past
    // the return to the exception below.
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

      // Reached only when all five lookups succeeded. A root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new DialogClientBinding((LinearLayout) rootView, btnChatFdraw, description,
          dialogImageview, prizeImgview, winnerTv);
    }
    // The id is still the failing one, so the message reports exactly which required view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
