/*
 * Holds direct references to every view in the card_taxi_order layout, whose root is a CardView:
 * the accept button with its container and progress bar, the photo, the price, the two route texts
 * and the comment. inflate creates the layout and passes it to bind, which looks up each child by
 * id. bind fails fast with a NullPointerException naming the first id it cannot find. There is no
 * observable state; callers read and write the views through the public fields.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class CardTaxiOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final RelativeLayout btnLay;

  /**
   * Same object as rootView; bind assigns the root itself to this field rather than looking up a
   * child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView fromWhere;

  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final ProgressBar loadingAccept;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView whereTo;

  private CardTaxiOrderBinding(@NonNull CardView rootView, @NonNull Button btnAccept,
      @NonNull RelativeLayout btnLay, @NonNull CardView cardView, @NonNull TextView comment,
      @NonNull TextView fromWhere, @NonNull LinearLayout infoLay,
      @NonNull ProgressBar loadingAccept, @NonNull ImageView photo, @NonNull TextView price,
      @NonNull TextView whereTo) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnLay = btnLay;
    this.cardView = cardView;
    this.comment = comment;
    this.fromWhere = fromWhere;
    this.infoLay = infoLay;
    this.loadingAccept = loadingAccept;
    this.photo = photo;
    this.price = price;
    this.whereTo = whereTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTaxiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTaxiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params from it; attaching is done
    // separately below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.card_taxi_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTaxiOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this block and falls through to the throw; only when all
    // nine child lookups succeed does the return inside the block run.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = (Button) rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_lay;
      RelativeLayout btnLay = (RelativeLayout) rootView.findViewById(id);
      if (btnLay == null) {
        break missingId;
      }

      // The root is the card itself, so no lookup is needed. The cast throws ClassCastException if
      // bind is given a view that is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.comment;
      TextView comment = (TextView) rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.from_where;
      TextView fromWhere = (TextView) rootView.findViewById(id);
      if (fromWhere == null) {
        break missingId;
      }

      id = R.id.info_lay;
      LinearLayout infoLay = (LinearLayout) rootView.findViewById(id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.loading_accept;
      ProgressBar loadingAccept = (ProgressBar) rootView.findViewById(id);
      if (loadingAccept == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = (ImageView) rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.where_to;
      TextView whereTo = (TextView) rootView.findViewById(id);
      if (whereTo == null) {
        break missingId;
      }

      return new CardTaxiOrderBinding((CardView) rootView, btnAccept, btnLay, cardView, comment,
          fromWhere, infoLay, loadingAccept, photo, price, whereTo);
    }
    // getResourceName turns the numeric id into its resource name, so a missing price view reports
    // a name ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
