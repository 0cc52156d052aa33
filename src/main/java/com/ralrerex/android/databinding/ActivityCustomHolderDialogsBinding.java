/*
 * Declares the binding for the activity_custom_holder_dialogs layout, with six views as public
 * fields and two bindable values, mingle loading and mingle state. The setters for those values
 * are abstract and left to a subclass that pushes changes into the views. Every static inflate and
 * bind overload goes through ViewDataBinding, which returns the concrete binding for this layout
 * id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The getters only
 * read the stored fields and never trigger a rebind.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stfalcon.chatkit.dialogs.DialogsList;
import com.ralrerex.android.R;

public abstract class ActivityCustomHolderDialogsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dialgViewLayout;

  @NonNull
  public final DialogsList dialogsList;

  @NonNull
  public final ProgressBar minglePb;

  @NonNull
  public final Toolbar navBar;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final ImageButton toggleMingle;

  /**
   * Read by subclasses when they apply bindings; assigning it directly skips dirty tracking, so
   * changes should go through setMingleLoading.
   */
  @Bindable
  protected boolean mMingleLoading;

  @Bindable
  protected int mMingleState;

  protected ActivityCustomHolderDialogsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout dialgViewLayout, DialogsList dialogsList,
      ProgressBar minglePb, Toolbar navBar, TextView navTitle, ImageButton toggleMingle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialgViewLayout = dialgViewLayout;
    this.dialogsList = dialogsList;
    this.minglePb = minglePb;
    this.navBar = navBar;
    this.navTitle = navTitle;
    this.toggleMingle = toggleMingle;
  }

  /**
   * Abstract so the concrete binding can record the change and schedule a view update;
   * getMingleLoading below only returns the stored field.
   */
  public abstract void setMingleLoading(boolean MingleLoading);

  public boolean getMingleLoading() {
    return mMingleLoading;
  }

  public abstract void setMingleState(int MingleState);

  public int getMingleState() {
    return mMingleState;
  }

  @NonNull
  public static ActivityCustomHolderDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomHolderDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomHolderDialogsBinding>inflateInternal(inflater, R.layout.activity_custom_holder_dialogs, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityCustomHolderDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomHolderDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomHolderDialogsBinding>inflateInternal(inflater, R.layout.activity_custom_holder_dialogs, null, false, component);
  }

  public static ActivityCustomHolderDialogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomHolderDialogsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding registered for this layout id.
    return (ActivityCustomHolderDialogsBinding)bind(component, view, R.layout.activity_custom_holder_dialogs);
  }
}
