/*
 * Declares the data binding holder for the rubrics_grid layout: four typed child views (list,
 * rubricGridLayout, swiper, toolbar) set once by the constructor, plus static inflate and bind
 * entry points. These hand the layout id to ViewDataBinding, which picks the concrete subclass for
 * it; the overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class RubricsGridBinding extends ViewDataBinding {
  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final GridLayout rubricGridLayout;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by a subclass that has already located the child views; RubricsGridBindingImpl passes 0
   * for _localFieldCount since it observes no fields.
   */
  protected RubricsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardRecyclerView list, GridLayout rubricGridLayout, SwipeRefreshLayout swiper,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.rubricGridLayout = rubricGridLayout;
    this.swiper = swiper;
    this.toolbar = toolbar;
  }

  @NonNull
  public static RubricsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RubricsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RubricsGridBinding>inflateInternal(inflater, R.layout.rubrics_grid, root, attachToRoot, component);
  }

  @NonNull
  public static RubricsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RubricsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RubricsGridBinding>inflateInternal(inflater, R.layout.rubrics_grid, null, false, component);
  }

  public static RubricsGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RubricsGridBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind maps the view to the binding class for rubrics_grid; the cast
    // holds because that layout id yields a subclass of this one.
    return (RubricsGridBinding)bind(component, view, R.layout.rubrics_grid);
  }
}
