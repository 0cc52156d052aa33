/*
 * Binds the dialog_business_support layout by finding a button, a circular image view and a text
 * view under a LinearLayout root, and keeps them in final fields. Both inflate overloads inflate
 * the layout and hand its root to bind. bind is therefore the one place where the views are
 * located. A missing view makes it fail with a NullPointerException that names the resource.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogBusinessSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChatFdraw;

  @NonNull
  public final CircleImageView dialogImageview;

  @NonNull
  public final TextView winnerTv;

  private DialogBusinessSupportBinding(@NonNull LinearLayout rootView, @NonNull Button btnChatFdraw,
      @NonNull CircleImageView dialogImageview, @NonNull TextView winnerTv) {
    this.rootView = rootView;
    this.btnChatFdraw = btnChatFdraw;
    this.dialogImageview = dialogImageview;
    this.winnerTv = winnerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusinessSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Attaching
    // here would make inflate return the parent instead of the layout root, so the root is added
    // by hand below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_business_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusinessSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. Breaking out of this block therefore leaves id set to the
    // first view that was not found, checked in the order button, image, text.
    missingId: {
      id = R.id.btn_chat_fdraw;
      Button btnChatFdraw = rootView.findViewById(id);
      if (btnChatFdraw == null) {
        break missingId;
      }

      id = R.id.dialog_imageview;
      CircleImageView dialogImageview = rootView.findViewById(id);
      if (dialogImageview == null) {
        break missingId;
      }

      id = R.id.winnerTv;
      TextView winnerTv = rootView.findViewById(id);
      if (winnerTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new DialogBusinessSupportBinding((LinearLayout) rootView, btnChatFdraw,
          dialogImageview, winnerTv);
    }
    // getResourceName turns the missing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
