/*
 * Abstract data-binding holder for the base_card_web_view layout, exposing its progress bar and
 * web view as final fields. The static inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view tree that already exists. The overloads
 * without a component only fill in DataBindingUtil's default component and delegate to the longer
 * forms. A concrete subclass finds the two views and passes them in through the protected
 * constructor.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public abstract class BaseCardWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webView;

  protected BaseCardWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbar, WebView webView) {
    // _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks;
    // the views themselves are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
    this.webView = webView;
  }

  @NonNull
  public static BaseCardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseCardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseCardWebViewBinding>inflateInternal(inflater, R.layout.base_card_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static BaseCardWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseCardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root is left detached, and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<BaseCardWebViewBinding>inflateInternal(inflater, R.layout.base_card_web_view, null, false, component);
  }

  public static BaseCardWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseCardWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks for the binding registered for this layout id on the given view and casts it to this
    // type.
    return (BaseCardWebViewBinding)bind(component, view, R.layout.base_card_web_view);
  }
}
