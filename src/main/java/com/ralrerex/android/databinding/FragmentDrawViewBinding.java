/*
 * Gives typed access to the draw view layout: a winner button, shimmer placeholders, sponsor
 * views, the participants list and a toolbar, plus one bindable Draw variable held in mDraw. A
 * subclass sets the views once through the constructor and must implement setDraw. getDraw returns
 * mDraw, which this class never assigns itself. The inflate and bind overloads end in
 * ViewDataBinding with R.layout.fragment_draw_view, using DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Draw;

import io.supercharge.shimmerlayout.ShimmerLayout;

public abstract class FragmentDrawViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWinner;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout drawtime;

  @NonNull
  public final RippleView more;

  @NonNull
  public final RecyclerView participants;

  @NonNull
  public final ImageView prizePhoto;

  /**
   * A LinearLayout from the layout, separate from the constructor's _root parameter and from the
   * binding's root view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerSponsorImage;

  @NonNull
  public final LinearLayout sponsorCover;

  @NonNull
  public final ImageButton sponsorPhoto;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected Draw mDraw;

  /**
   * The twelve views are positional, so a subclass must pass them in this exact order;
   * _localFieldCount goes to the base class unchanged.
   */
  protected FragmentDrawViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWinner, LinearLayout content, ConstraintLayout drawtime, RippleView more,
      RecyclerView participants, ImageView prizePhoto, LinearLayout root, ShimmerLayout shimmer,
      ShimmerFrameLayout shimmerSponsorImage, LinearLayout sponsorCover, ImageButton sponsorPhoto,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWinner = btnWinner;
    this.content = content;
    this.drawtime = drawtime;
    this.more = more;
    this.participants = participants;
    this.prizePhoto = prizePhoto;
    this.root = root;
    this.shimmer = shimmer;
    this.shimmerSponsorImage = shimmerSponsorImage;
    this.sponsorCover = sponsorCover;
    this.sponsorPhoto = sponsorPhoto;
    this.toolbar = toolbar;
  }

  /**
   * Left to the subclass, which decides how the Draw is stored and pushed into the views.
   */
  public abstract void setDraw(@Nullable Draw draw);

  @Nullable
  public Draw getDraw() {
    return mDraw;
  }

  @NonNull
  public static FragmentDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawViewBinding>inflateInternal(inflater, R.layout.fragment_draw_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrawViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places getRoot() itself.
    return ViewDataBinding.<FragmentDrawViewBinding>inflateInternal(inflater, R.layout.fragment_draw_view, null, false, component);
  }

  public static FragmentDrawViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrawViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.fragment_draw_view instead of inflating a new
    // one.
    return (FragmentDrawViewBinding)bind(component, view, R.layout.fragment_draw_view);
  }
}
