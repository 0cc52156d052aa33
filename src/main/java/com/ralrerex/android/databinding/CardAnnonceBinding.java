/*
 * Abstract data-binding holder for the card_annonce layout, exposing the annonce name text, the
 * enclosing LinearLayout and the rubric photo image, plus a bindable Annonce item. Subclasses must
 * implement setItem so that changing the item schedules a rebind; getItem just returns the stored
 * reference, which may be null. The static inflate and bind overloads create or attach the binding
 * for that layout, with the shorter forms supplying DataBindingUtil's default component.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Annonce;

public abstract class CardAnnonceBinding extends ViewDataBinding {
  @NonNull
  public final TextView annonceName;

  @NonNull
  public final LinearLayout annonceView;

  @NonNull
  public final ImageView rubricPhoto;

  /**
   * Holds the Annonce currently shown; it is written by the subclass's setItem and read by getItem
   * and the binding pass.
   */
  @Bindable
  protected Annonce mItem;

  protected CardAnnonceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView annonceName, LinearLayout annonceView, ImageView rubricPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annonceName = annonceName;
    this.annonceView = annonceView;
    this.rubricPhoto = rubricPhoto;
  }

  /**
   * Implementations store the item and request a rebind; a null item is accepted.
   */
  public abstract void setItem(@Nullable Annonce item);

  @Nullable
  public Annonce getItem() {
    return mItem;
  }

  @NonNull
  public static CardAnnonceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardAnnonceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates card_annonce and returns the binding matched to that layout, typed
    // as this class.
    return ViewDataBinding.<CardAnnonceBinding>inflateInternal(inflater, R.layout.card_annonce, root, attachToRoot, component);
  }

  @NonNull
  public static CardAnnonceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardAnnonceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardAnnonceBinding>inflateInternal(inflater, R.layout.card_annonce, null, false, component);
  }

  public static CardAnnonceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardAnnonceBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding registered for card_annonce on the given view and casts it to this type.
    return (CardAnnonceBinding)bind(component, view, R.layout.card_annonce);
  }
}
