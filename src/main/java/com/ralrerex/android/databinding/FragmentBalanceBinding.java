/*
 * Exposes the thirteen views of the fragment_balance layout, among them a balance TextView, an
 * EditText named payval, three ProgressBars, several ImageView buttons, two RelativeLayouts, a
 * ScrollView and a Toolbar, as final typed fields. Static inflate and bind methods produce
 * instances; the concrete FragmentBalanceBindingImpl maps the layout's view ids to indices and
 * calls this constructor with the matching views. The inflate overloads that take no component
 * fill in DataBindingUtil's default component and delegate to the deprecated ones, which pass
 * R.layout.fragment_balance to ViewDataBinding.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public abstract class FragmentBalanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceValTv;

  @NonNull
  public final ImageView buttonhistory;

  @NonNull
  public final ImageView buttonpay;

  @NonNull
  public final RelativeLayout datePicker;

  @NonNull
  public final EditText payval;

  /**
   * progress, progressPay and progressQiwi are three separate ProgressBars; each field points at a
   * different view in the layout.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressPay;

  @NonNull
  public final ProgressBar progressQiwi;

  @NonNull
  public final RelativeLayout qiwi;

  @NonNull
  public final ImageView qiwiBtn;

  @NonNull
  public final ImageView refreshBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * FragmentBalanceBindingImpl passes the views positionally in this order; since several
   * parameters share a type (three ProgressBars, four ImageViews, two RelativeLayouts), a
   * reordering would still compile but wire fields to the wrong views.
   */
  protected FragmentBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceValTv, ImageView buttonhistory, ImageView buttonpay,
      RelativeLayout datePicker, EditText payval, ProgressBar progress, ProgressBar progressPay,
      ProgressBar progressQiwi, RelativeLayout qiwi, ImageView qiwiBtn, ImageView refreshBtn,
      ScrollView scrollView, Toolbar toolbar) {
    // The base class is set up first, with the component, root and number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceValTv = balanceValTv;
    this.buttonhistory = buttonhistory;
    this.buttonpay = buttonpay;
    this.datePicker = datePicker;
    this.payval = payval;
    this.progress = progress;
    this.progressPay = progressPay;
    this.progressQiwi = progressQiwi;
    this.qiwi = qiwi;
    this.qiwiBtn = qiwiBtn;
    this.refreshBtn = refreshBtn;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_balance under root and returns its binding; attachToRoot controls whether
    // the tree is added to root or only laid out with its parameters.
    return ViewDataBinding.<FragmentBalanceBinding>inflateInternal(inflater, R.layout.fragment_balance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return ViewDataBinding.<FragmentBalanceBinding>inflateInternal(inflater, R.layout.fragment_balance, null, false, component);
  }

  public static FragmentBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from fragment_balance, because the layout id given here chooses the binding
    // type behind this cast.
    return (FragmentBalanceBinding)bind(component, view, R.layout.fragment_balance);
  }
}
