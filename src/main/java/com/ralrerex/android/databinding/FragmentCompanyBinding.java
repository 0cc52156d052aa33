/*
 * Gives typed access to the company layout through final references to its toolbar, collapsing
 * toolbar, title, swipe-refresh container, player view and its parent, rubric layout and card
 * list. A subclass sets all of them once through the constructor. Every static inflate and bind
 * overload ends in ViewDataBinding with R.layout.fragment_company; the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). No variables are declared, so the class
 * only hands out the views.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class FragmentCompanyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout announcePlayerParent;

  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout rubricGridLayout;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * FragmentCompanyBindingImpl passes 0. The view arguments must come in this order, because the
   * subclass passes them by position.
   */
  protected FragmentCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout announcePlayerParent, CardRecyclerView list, PlayerView playerView,
      LinearLayout rubricGridLayout, SwipeRefreshLayout swiper, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcePlayerParent = announcePlayerParent;
    this.list = list;
    this.playerView = playerView;
    this.rubricGridLayout = rubricGridLayout;
    this.swiper = swiper;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false; the inflated tree is then returned without a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to FragmentCompanyBinding, so the binding the library builds for
    // R.layout.fragment_company must be of this type.
    return ViewDataBinding.<FragmentCompanyBinding>inflateInternal(inflater, R.layout.fragment_company, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a parent
    // itself.
    return ViewDataBinding.<FragmentCompanyBinding>inflateInternal(inflater, R.layout.fragment_company, null, false, component);
  }

  public static FragmentCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the view must
    // come from R.layout.fragment_company.
    return (FragmentCompanyBinding)bind(component, view, R.layout.fragment_company);
  }
}
