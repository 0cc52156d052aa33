/*
 * Gives typed access to the 30 views of fragment_driver_map and stores an int status. The public
 * constructor has mapBindings collect the views into a 30-slot array. The private one hands 29 of
 * them to the base class, keeps the CoordinatorLayout root from slot 0 itself, and then calls
 * invalidateAll to schedule a pass. That pass only clears mDirtyFlags, so hasPendingBindings turns
 * false once it has run.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

/**
 * Binding for fragment_driver_map. The status variable is stored for the fragment to read back; no
 * view expression uses it, so setting it schedules no rebind.
 */
public class FragmentDriverMapBindingImpl extends FragmentDriverMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 29 follow the order of the views here, with 0 left for the root. Each slot
        // from 1 to 29 is read once in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_old, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.lay_map, 4);
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.reloader, 6);
        sViewsWithIds.put(R.id.btn_m_loc, 7);
        sViewsWithIds.put(R.id.map_action_bar, 8);
        sViewsWithIds.put(R.id.btn_order_list, 9);
        sViewsWithIds.put(R.id.icon, 10);
        sViewsWithIds.put(R.id.order_badge, 11);
        sViewsWithIds.put(R.id.lay_work_time, 12);
        sViewsWithIds.put(R.id.change_end, 13);
        sViewsWithIds.put(R.id.lay_bot, 14);
        sViewsWithIds.put(R.id.lay_status, 15);
        sViewsWithIds.put(R.id.order_status, 16);
        sViewsWithIds.put(R.id.lay_accepted, 17);
        sViewsWithIds.put(R.id.info_lay, 18);
        sViewsWithIds.put(R.id.client_photo, 19);
        sViewsWithIds.put(R.id.from_where, 20);
        sViewsWithIds.put(R.id.where_to, 21);
        sViewsWithIds.put(R.id.price, 22);
        sViewsWithIds.put(R.id.comment, 23);
        sViewsWithIds.put(R.id.btnLayout, 24);
        sViewsWithIds.put(R.id.btn_call, 25);
        sViewsWithIds.put(R.id.btn_delete, 26);
        sViewsWithIds.put(R.id.btn_lay, 27);
        sViewsWithIds.put(R.id.btn_arrived, 28);
        sViewsWithIds.put(R.id.stop_btn, 29);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentDriverMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one more than the highest slot, 29, so the array has room for every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentDriverMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class constructor's parameter order, not slot order. The
        // first, bindings[28], is the btn_arrived button, and the last, bindings[21], is the
        // where_to TextView. Swapping two arguments of the same type would still compile but would
        // wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageButton) bindings[7]
            , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[6]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[21]
            );
        // The root has no entry in sViewsWithIds, so it is reached only through slot 0 and is kept
        // here as a private field.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 12 is the variable id this binding routes to setStatus. Any other id returns false,
        // which tells the caller the variable does not belong to this layout.
        if (12 == variableId) {
            // The cast unboxes an Integer, so the value passed must be an Integer for this call to
            // succeed.
            setStatus((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatus(int Status) {
        this.mStatus = Status;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole pass. Afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
