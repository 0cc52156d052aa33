/*
 * Gives typed access to the views of the fragment_list_of_cards_with_swipe layout, plus one
 * bindable string, msg. Those views are the action button, the empty-state container, the card
 * list, the swipe-refresh wrapper and the toolbar. Callers get an instance from the inflate
 * overloads, which inflate the layout, or from bind, which wraps a view that is already inflated.
 * Each overload without a component argument forwards to its longer form with DataBindingUtil's
 * default component. The subclass implements setMsg and the rebinding, while this class holds the
 * final view references and exposes mMsg through getMsg.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class FragmentListOfCardsWithSwipeBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAction;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backing value for the msg property; a null here makes the subclass show a default string
   * resource instead.
   */
  @Bindable
  protected String mMsg;

  /**
   * Receives views the subclass has already resolved from its binding slots; _localFieldCount is
   * the number of observables the subclass listens to, zero for this layout.
   */
  protected FragmentListOfCardsWithSwipeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton btnAction, RelativeLayout empty,
      CardRecyclerView list, SwipeRefreshLayout swiper, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.empty = empty;
    this.list = list;
    this.swiper = swiper;
    this.toolbar = toolbar;
  }

  /**
   * The subclass also marks the binding dirty and requests a rebind, so writing mMsg directly
   * would leave the screen unchanged.
   */
  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  @NonNull
  public static FragmentListOfCardsWithSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root view is added to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentListOfCardsWithSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding the library associates with it,
    // cast to this type.
    return ViewDataBinding.<FragmentListOfCardsWithSwipeBinding>inflateInternal(inflater, R.layout.fragment_list_of_cards_with_swipe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListOfCardsWithSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentListOfCardsWithSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy.
    return ViewDataBinding.<FragmentListOfCardsWithSwipeBinding>inflateInternal(inflater, R.layout.fragment_list_of_cards_with_swipe, null, false, component);
  }

  public static FragmentListOfCardsWithSwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentListOfCardsWithSwipeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_list_of_cards_with_swipe, otherwise the cast to this
    // class cannot hold.
    return (FragmentListOfCardsWithSwipeBinding)bind(component, view, R.layout.fragment_list_of_cards_with_swipe);
  }
}
