/*
 * Copies a header string into this layout's single TextView. setHeader and invalidateAll set bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears the
 * bits and calls setText only if one of them is set. The binding watches no observables, so
 * onFieldChange always returns false.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderItemBindingImpl extends HeaderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The TextView is the root and is found without an ID table; mapBindings gets one slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new header and 0x2 a full invalidation; -1 starts with all bits set so a
     * binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    public HeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, matching onFieldChange, which has nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the one setHeader notifies with; other ids return false.
        if (7 == variableId) {
            setHeader((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeader(@Nullable String Header) {
        this.mHeader = Header;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so a header set during the pass stays dirty
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String header = mHeader;

        // 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero,
        // so the text is set even if setHeader was never called, in that case to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.text.setText(header);
        }
    }
}
