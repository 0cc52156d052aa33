/*
 * Shows a Country's name in the card_country layout. Both views are located through their layout
 * tags, so no id table is built. The root fills slot 0 and the name text view fills slot 1.
 * setItem and invalidateAll mark bits in a dirty mask under the lock, and executeBindings takes
 * and clears the mask before writing the name.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.pojo.Country;

public class CardCountryBindingImpl extends CardCountryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0 marks a new item and bit 1 a full invalidation. The constructor replaces this all-ones
   * starting value with 2 through invalidateAll.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final TextView mboundView1;

  public CardCountryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CardCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of observable local fields is zero, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[0]);
    this.cityListView.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    // This clears the tag that located this text view during mapping.
    this.mboundView1.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 8 is ignored and reported with false. A non-Country value throws
    // ClassCastException.
    if (8 == variableId) {
      setItem((Country) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable Country Item) {
    this.mItem = Item;
    synchronized(this) {
      // Example: after construction the flags are 2. Setting an item makes them 3, so the next
      // executeBindings rewrites the name.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    com.ralrerex.android.pojo.Country item = mItem;

    // Either bit triggers the update. With a null item the text view receives null.
    if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
    }
  }
}
