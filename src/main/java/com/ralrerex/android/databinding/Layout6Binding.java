/*
 * Binds the layout_6 layout, which holds three buttons, four text views and an image, to typed
 * fields so callers reach each child without their own lookups. Either inflate overload creates
 * the view tree and hands it to bind, which finds every child by id and builds the holder; bind
 * can also be used directly on a tree inflated elsewhere. The root must be a ConstraintLayout and
 * every listed id must be present, or bind throws.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class Layout6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnCar;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView fromWhere;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView whereTo;

  private Layout6Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnCall,
      @NonNull Button btnCar, @NonNull Button btnDelete, @NonNull TextView comment,
      @NonNull TextView fromWhere, @NonNull ImageView photo, @NonNull TextView price,
      @NonNull TextView whereTo) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCar = btnCar;
    this.btnDelete = btnDelete;
    this.comment = comment;
    this.fromWhere = fromWhere;
    this.photo = photo;
    this.price = price;
    this.whereTo = whereTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach it would return the parent
    // rather than the new root and bind would search the wrong tree; attaching is done by hand
    // afterwards, so a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.layout_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout6Binding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the first missing view in the order
    // btn_call, btn_car, btn_delete and onward; if btn_call is found but btn_car is not, the
    // message names btn_car.
    int id;
    missingId: {
      id = R.id.btn_call;
      Button btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_car;
      Button btnCar = rootView.findViewById(id);
      if (btnCar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.from_where;
      TextView fromWhere = rootView.findViewById(id);
      if (fromWhere == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.where_to;
      TextView whereTo = rootView.findViewById(id);
      if (whereTo == null) {
        break missingId;
      }

      return new Layout6Binding((ConstraintLayout) rootView, btnCall, btnCar, btnDelete, comment,
          fromWhere, photo, price, whereTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
