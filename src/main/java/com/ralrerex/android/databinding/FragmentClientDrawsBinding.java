/*
 * Holds typed references to four views of the fragment_client_draws layout and offers the usual
 * ways to obtain them. The static inflate overloads create a new view tree from
 * R.layout.fragment_client_draws, while bind wraps a tree already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones
 * that do the work. No bindable variables are declared, so the constructor stores the views and
 * the binding never writes to them.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class FragmentClientDrawsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout brandsFragmentLayout;

  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view reference is assigned once here and stays fixed for the life of the binding;
   * _localFieldCount is passed on to size ViewDataBinding's observer slots.
   */
  protected FragmentClientDrawsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout brandsFragmentLayout, CardRecyclerView list, SwipeRefreshLayout swiper,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandsFragmentLayout = brandsFragmentLayout;
    this.list = list;
    this.swiper = swiper;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentClientDrawsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientDrawsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientDrawsBinding>inflateInternal(inflater, R.layout.fragment_client_draws, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false, so the returned tree has no parent.
   */
  @NonNull
  public static FragmentClientDrawsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientDrawsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientDrawsBinding>inflateInternal(inflater, R.layout.fragment_client_draws, null, false, component);
  }

  /**
   * The cast relies on view having been inflated from fragment_client_draws.
   */
  public static FragmentClientDrawsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientDrawsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClientDrawsBinding)bind(component, view, R.layout.fragment_client_draws);
  }
}
