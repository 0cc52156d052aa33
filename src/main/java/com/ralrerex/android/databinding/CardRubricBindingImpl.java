/*
 * Fills the rubric card from a Rubric item. setItem stores the item, sets the item bit in
 * mDirtyFlags and requests a rebind; executeBindings later copies the rubric name into the name
 * view. Access to the dirty mask is synchronized on this, so the mask is read and cleared as one
 * step. The photo view is captured by id only and is never written here.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class CardRubricBindingImpl extends CardRubricBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rubricPhoto is found through this id and placed in binding slot 2, because it carries no
        // binding tag.
        sViewsWithIds.put(R.id.rubricPhoto, 2);
    }

    // bit 0: item changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public CardRubricBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root row, 1 is the name view and 2 is the photo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardRubricBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.LinearLayout) bindings[0]
            );
        // Only the tag-located name view and root have their tags cleared; the photo, found by id,
        // keeps its tag.
        this.rubricName.setTag(null);
        this.rubricView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the mask with the full-rebind bit still makes executeBindings rewrite
                // the name, because both bits fall in its 0x3 check.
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
        // Only variable id 8, the one setItem notifies with, is accepted. Other ids return false,
        // and a non-Rubric value throws a ClassCastException.
        if (8 == variableId) {
            setItem((com.ralrerex.android.pojo.Rubric) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrerex.android.pojo.Rubric Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside a Rubric after it is set do not
        // refresh the view.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewValueItemRubricName = null;
        com.ralrerex.android.pojo.Rubric item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item, or an item with a null name, leaves the text null, which empties
                // the name view.
                if (item != null) {
                    // read item.rubric_name
                    textViewValueItemRubricName = item.getRubric_name();
                }
        }
        // Either dirty bit rewrites the name. For example, after invalidateAll the mask is 0x2,
        // and 0x2 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rubricName, textViewValueItemRubricName);
        }
    }
}
