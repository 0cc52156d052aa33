/*
 * Concrete binding for card_annonce that shows the company of the current Annonce in the
 * annonceName text view. setItem, reached directly or through setVariable, stores the item, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings later
 * snapshots and clears those bits under the instance lock and, if either was set, reads the
 * company and writes it to the text view. The rubric photo is only looked up by ID and is never
 * written here.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class CardAnnonceBindingImpl extends CardAnnonceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rubricPhoto is found by ID, in slot 2; slots 0 and 1 (annonceView and annonceName)
        // are filled by mapBindings from the binding tags on those views.
        sViewsWithIds.put(R.id.rubricPhoto, 2);
    }

    public CardAnnonceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardAnnonceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // The tags were only needed by mapBindings to place these views in the array, so they are
        // cleared once the views are stored.
        this.annonceName.setTag(null);
        this.annonceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any pending item bit, which is harmless because 0x2 alone still
                // passes the 0x3 test in executeBindings.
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
        // 8 is the only variable id accepted; any other id leaves the binding untouched and
        // returns false.
        if (8 == variableId) {
            setItem((com.ralrerex.android.pojo.Annonce) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrerex.android.pojo.Annonce Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flags change under the instance lock because executeBindings reads and clears
            // them under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // requestRebind schedules executeBindings for later rather than running it now, so several
        // quick setItem calls collapse into one pass.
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
            // Copying and zeroing in one locked step means a setItem that arrives during the pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrerex.android.pojo.Annonce item = mItem;
        java.lang.String itemCompany = null;

        // Mask 0x3 covers both the item bit and the full-refresh bit: after only setItem the flags
        // are 0x1, after invalidateAll they are 0x2, and both give a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemCompany stays null, and that null is what reaches the text
                // view.
                if (item != null) {
                    // read item.company
                    itemCompany = item.getCompany();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.annonceName, itemCompany);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
