/*
 * Gives typed access to the views of the card_company layout and holds the Annonce item that the
 * layout displays. Every static inflate and bind overload ends in ViewDataBinding, which inflates
 * or wraps the layout and builds the concrete binding. The constructor here only stores the views
 * it is handed. Callers supply data through setItem, which CardCompanyBindingImpl implements by
 * marking its bindings dirty, so the address, phone and web buttons are refreshed on the next
 * rebind rather than at once.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Annonce;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardCompanyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout annonceSchedule;

  @NonNull
  public final TextView annonceToday;

  @NonNull
  public final LinearLayout annoncedetailsView;

  @NonNull
  public final Button btnAddress;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnWeb;

  @NonNull
  public final SliderLayout companyGallery;

  @NonNull
  public final ImageView imgAddress;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgWeb;

  @NonNull
  public final TextView lblCompany;

  @NonNull
  public final CircleImageView pravatar;

  /**
   * It is written only through setItem. getItem returns null until an item is set, and again after
   * null is passed.
   */
  @Bindable
  protected Annonce mItem;

  /**
   * The views arrive already located in the inflated hierarchy. The field count is passed to
   * ViewDataBinding unchanged.
   */
  protected CardCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout annonceSchedule, TextView annonceToday, LinearLayout annoncedetailsView,
      Button btnAddress, Button btnChat, Button btnPhone, ImageView btnPlay, Button btnWeb,
      SliderLayout companyGallery, ImageView imgAddress, ImageView imgChat, ImageView imgPhone,
      ImageView imgWeb, TextView lblCompany, CircleImageView pravatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annonceSchedule = annonceSchedule;
    this.annonceToday = annonceToday;
    this.annoncedetailsView = annoncedetailsView;
    this.btnAddress = btnAddress;
    this.btnChat = btnChat;
    this.btnPhone = btnPhone;
    this.btnPlay = btnPlay;
    this.btnWeb = btnWeb;
    this.companyGallery = companyGallery;
    this.imgAddress = imgAddress;
    this.imgChat = imgChat;
    this.imgPhone = imgPhone;
    this.imgWeb = imgWeb;
    this.lblCompany = lblCompany;
    this.pravatar = pravatar;
  }

  /**
   * The implementation stores the item and schedules a rebind instead of writing to the views
   * directly.
   */
  public abstract void setItem(@Nullable Annonce item);

  @Nullable
  public Annonce getItem() {
    return mItem;
  }

  /**
   * A non-null root supplies its layout parameters to the card even when attachToRoot is false.
   * This form uses the default binding component.
   */
  @NonNull
  public static CardCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * It is marked deprecated. inflateInternal both inflates R.layout.card_company and constructs
   * the binding for it.
   */
  @Deprecated
  @NonNull
  public static CardCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardCompanyBinding>inflateInternal(inflater, R.layout.card_company, root, attachToRoot, component);
  }

  /**
   * It inflates with no parent, so the card is returned unattached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static CardCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardCompanyBinding>inflateInternal(inflater, R.layout.card_company, null, false, component);
  }

  /**
   * It wraps a view that was already inflated from card_company, using the default component.
   */
  @NonNull
  public static CardCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // It binds using the card_company layout id and casts the result to this type.
    return (CardCompanyBinding)bind(component, view, R.layout.card_company);
  }
}
