/*
 * Concrete rubrics_grid binding: a static table assigns each id'd view a slot, mapBindings fills a
 * five-slot array from the inflated tree, and the private constructor passes slots 1 to 4 to the
 * parent's fields and keeps slot 0 as the CoordinatorLayout root. The layout has no variables, so
 * the dirty flag only records whether a rebind is pending.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class RubricsGridBindingImpl extends RubricsGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root view; these ids take slots 1 to 4, e.g. R.id.list lands in
        // bindings[4] and becomes the list field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiper, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rubric_grid_layout, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout boundView;

    public RubricsGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RubricsGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView) bindings[4]
            , (android.widget.GridLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.boundView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on root.
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag and stands for the whole layout; requestRebind then
                // schedules executeBindings, which clears it, so hasPendingBindings is true only
                // in between.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
