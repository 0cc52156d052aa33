/*
 * Holds typed references to the views of the dialog_base layout for the data binding library: a
 * card, a title panel with its title text, a progress panel with its progress widget, and a close
 * container. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_base, and every bind overload ends in ViewDataBinding.bind with the same layout
 * id. Overloads without a component argument fill it from DataBindingUtil.getDefaultComponent().
 * The class is abstract, so any instance callers receive is a subclass that the library supplies
 * for this layout.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.ProgressView;
import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.view.CardView;

public abstract class DialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout panelTitle;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final LinearLayout vbdClose;

  /**
   * The first three arguments go unchanged to the ViewDataBinding constructor, which keeps the
   * root view and the local field count. The six view arguments are stored in public final fields
   * and are never reassigned afterwards.
   */
  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView dialogTitle, LinearLayout panelTitle, ProgressView progress,
      LinearLayout progressPanel, LinearLayout vbdClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.dialogTitle = dialogTitle;
    this.panelTitle = panelTitle;
    this.progress = progress;
    this.progressPanel = progressPanel;
    this.vbdClose = vbdClose;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component so callers need not supply one. With attachToRoot
    // true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   *  Deprecated: Use DataBindingUtil.setDefaultComponent or DataBindingUtil.inflate without
   *  DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_base, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the result is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   *  Deprecated: Use DataBindingUtil.setDefaultComponent or DataBindingUtil.inflate without
   *  DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_base, null, false, component);
  }

  public static DialogBaseBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_base, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   *  Deprecated: Use DataBindingUtil.setDefaultComponent or DataBindingUtil.bind without
   *  DataBindingComponent.
   */
  @Deprecated
  public static DialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is typed to ViewDataBinding, so the result is cast to this class. A view
    // from another layout will not yield this type.
    return (DialogBaseBinding)bind(component, view, R.layout.dialog_base);
  }
}
