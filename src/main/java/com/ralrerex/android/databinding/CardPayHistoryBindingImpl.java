/*
 * Fills the pay history card from a PayHistory item. setItem stores the item, sets a dirty bit and
 * requests a rebind; executeBindings later writes the item's date and value into two text views.
 * The dirty mask in mDirtyFlags is the state shared between these steps and is guarded by
 * synchronizing on this. invalidateAll forces a full rebind, and hasPendingBindings reports
 * whether any bit is still set. The constructor invalidates once, so the views are bound even if
 * no item is ever set.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardPayHistoryBindingImpl extends CardPayHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    // bit 0: item changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public CardPayHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root layout, and indexes 1 and 2 are the date and
        // amount text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardPayHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.RelativeLayout) bindings[0]
            );
        // The tags used to locate these views are cleared once the views have been captured.
        this.cityListView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the full-rebind bit.
                // Since executeBindings treats either bit the same way, nothing pending is lost.
                mDirtyFlags = 0x2L;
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
        // Only variable id 8, the same id setItem notifies with, is accepted. Any other id returns
        // false and changes nothing. A value that is not a PayHistory throws a ClassCastException.
        if (8 == variableId) {
            setItem((com.ralrerex.android.pojo.PayHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrerex.android.pojo.PayHistory Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers hear about the change at once, but the text views change only when
        // the scheduled rebind runs executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0, no observable fields are tracked. Changes made inside a
        // PayHistory after it is set do not trigger a rebind; only setItem does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setItem that arrives during the
        // rebind therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewValueItemValue = null;
        java.lang.String textViewValueItemDate = null;
        com.ralrerex.android.pojo.PayHistory item = mItem;
        java.lang.Double payHistoryValue = null;

        // The mask 0x3 covers both the item bit and the full-rebind bit, so either kind of
        // invalidation recomputes both strings.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the date null and makes the amount 0 with the suffix. A value
                // of 1500.75 gives 1500 with the suffix, and -2.9 gives -2, because intValue
                // truncates toward zero.
                if (item != null) {
                    // read item.value
                    payHistoryValue = item.getValue();
                    // read item.date
                    textViewValueItemDate = item.getDate();
                }

                // whole part of item.value (0 when absent) followed by the currency suffix
                textViewValueItemValue = (payHistoryValue != null ? payHistoryValue.intValue() : 0) + " тг";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null date reaches the first view as null text, which leaves it empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textViewValueItemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, textViewValueItemValue);
        }
    }
}
