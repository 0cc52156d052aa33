/*
 * Declares the data binding holder for the second_rubric_list layout with five typed child views:
 * a contact button, a card recycler list, a LinearLayout named rubricGridLayout, a swipe refresh
 * container and a toolbar. Static inflate and bind overloads pass R.layout.second_rubric_list to
 * ViewDataBinding, which produces the concrete subclass, and the component-free ones supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrerex.android.R;

import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

public abstract class SecondRubricListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContact;

  @NonNull
  public final CardRecyclerView list;

  @NonNull
  public final LinearLayout rubricGridLayout;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only subclasses call this, passing the child views they found in the inflated tree; the fields
   * are final and set once here.
   */
  protected SecondRubricListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContact, CardRecyclerView list, LinearLayout rubricGridLayout,
      SwipeRefreshLayout swiper, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContact = btnContact;
    this.list = list;
    this.rubricGridLayout = rubricGridLayout;
    this.swiper = swiper;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SecondRubricListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, which is null unless the
    // app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondRubricListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecondRubricListBinding>inflateInternal(inflater, R.layout.second_rubric_list, root, attachToRoot, component);
  }

  @NonNull
  public static SecondRubricListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondRubricListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from one and is not attached.
    return ViewDataBinding.<SecondRubricListBinding>inflateInternal(inflater, R.layout.second_rubric_list, null, false, component);
  }

  public static SecondRubricListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondRubricListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding class registered for
    // second_rubric_list.
    return (SecondRubricListBinding)bind(component, view, R.layout.second_rubric_list);
  }
}
