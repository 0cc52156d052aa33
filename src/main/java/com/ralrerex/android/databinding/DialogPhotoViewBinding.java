/*
 * Binds the dialog_photo_view layout, a RelativeLayout root holding a chat button, a close image,
 * a top LinearLayout, an androidx CardView, a name text and two images. inflate creates the view
 * tree and bind fills the binding from it. Any missing required view stops construction with a
 * NullPointerException naming that view's id. The object keeps the root and the seven references
 * in final fields.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class DialogPhotoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChatPhview;

  @NonNull
  public final ImageView closePhotoView;

  @NonNull
  public final LinearLayout pvTop;

  @NonNull
  public final CardView pvcard;

  @NonNull
  public final TextView pvname;

  @NonNull
  public final ImageView pvphoto;

  @NonNull
  public final ImageView pvstatus;

  /**
   * Only bind calls this constructor, after confirming each view exists.
   */
  private DialogPhotoViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChatPhview,
      @NonNull ImageView closePhotoView, @NonNull LinearLayout pvTop, @NonNull CardView pvcard,
      @NonNull TextView pvname, @NonNull ImageView pvphoto, @NonNull ImageView pvstatus) {
    this.rootView = rootView;
    this.btnChatPhview = btnChatPhview;
    this.closePhotoView = closePhotoView;
    this.pvTop = pvTop;
    this.pvcard = pvcard;
    this.pvname = pvname;
    this.pvphoto = pvphoto;
    this.pvstatus = pvstatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses the parent's layout parameters but returns this
    // layout's root, which is then added manually. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so on break id names the first absent view. For
    // example, if pvname is missing, the lookups for button, close, top and card succeed, id
    // becomes R.id.pvname, and pvphoto and pvstatus are never searched.
    missingId: {
      id = R.id.btn_chat_phview;
      Button btnChatPhview = rootView.findViewById(id);
      if (btnChatPhview == null) {
        break missingId;
      }

      id = R.id.closePhotoView;
      ImageView closePhotoView = rootView.findViewById(id);
      if (closePhotoView == null) {
        break missingId;
      }

      id = R.id.pv_top;
      LinearLayout pvTop = rootView.findViewById(id);
      if (pvTop == null) {
        break missingId;
      }

      id = R.id.pvcard;
      CardView pvcard = rootView.findViewById(id);
      if (pvcard == null) {
        break missingId;
      }

      id = R.id.pvname;
      TextView pvname = rootView.findViewById(id);
      if (pvname == null) {
        break missingId;
      }

      id = R.id.pvphoto;
      ImageView pvphoto = rootView.findViewById(id);
      if (pvphoto == null) {
        break missingId;
      }

      id = R.id.pvstatus;
      ImageView pvstatus = rootView.findViewById(id);
      if (pvstatus == null) {
        break missingId;
      }

      // Reached only with all seven views found. The root must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new DialogPhotoViewBinding((RelativeLayout) rootView, btnChatPhview, closePhotoView,
          pvTop, pvcard, pvname, pvphoto, pvstatus);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
