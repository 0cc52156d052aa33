/*
 * Maps nothing from views or tags to bindings, since both getDataBinder overloads return null and
 * getLayoutId returns 0, and only turns a BR id into its name. The names sit in a static table
 * inside a nested holder class, so the table is filled on the first call to convertBrIdToString
 * and not before.
 */
package com.jalbetix.core;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the core module. The module has no layouts, so no view maps to a binding here; it only
 * names the module's BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id that is not in the table gives null, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * The initial capacity fits the fourteen names put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.btnName, "btnName");
      sKeys.put(BR.description, "description");
      sKeys.put(BR.draw, "draw");
      sKeys.put(BR.driver, "driver");
      sKeys.put(BR.form, "form");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.header, "header");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.mingleLoading, "mingleLoading");
      sKeys.put(BR.mingleState, "mingleState");
      sKeys.put(BR.msg, "msg");
      sKeys.put(BR.status, "status");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}
