/*
 * Fills two TextViews of fragment_driver_view from a Driver. setDriver stores the object, sets a
 * dirty bit and requests a rebind, while invalidateAll sets the other bit. executeBindings takes
 * and clears the bits under the lock. It then reads the username and plate number once and writes
 * them to the two views whenever either bit is set.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

/**
 * Binds a Driver to fragment_driver_view. Dirty bits: 0x1 driver, 0x2 full invalidation.
 */
public class FragmentDriverViewBindingImpl extends FragmentDriverViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with ids are listed here. Slots 1 and 2 hold the two bound TextViews, which
        // have no id and are found by their binding tags, so the listed views start at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.ellipseLayout, 5);
        sViewsWithIds.put(R.id.carImg, 6);
        sViewsWithIds.put(R.id.services, 7);
        sViewsWithIds.put(R.id.callDriverBtn, 8);
        sViewsWithIds.put(R.id.chatDriverBtn, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentDriverViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root, the two bound TextViews and the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDriverViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (4 == variableId) {
            setDriver((com.ralrerex.android.pojo.Driver) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDriver(@Nullable com.ralrerex.android.pojo.Driver Driver) {
        this.mDriver = Driver;
        // The flag is set under the same lock that executeBindings uses, so a pass already running
        // either sees the bit or leaves it set for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is the id of the driver property. Observers of this binding are told of the change
        // before the scheduled rebind refreshes the views.
        notifyPropertyChanged(4);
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
            // Copying and then clearing inside the lock means a setDriver call made during this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrerex.android.pojo.Driver driver = mDriver;
        java.lang.String driverUsername = null;
        java.lang.String driverPlateNumber = null;

        // 0x3 covers both the driver bit and the invalidation bit, so a fresh binding refreshes
        // the texts even if setDriver was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null driver both strings stay null. For example, after setDriver(null) the
            // flags are 0x1, the test passes, and both views are set to null text.
            if (driver != null) {
                // read driver.username
                driverUsername = driver.getUsername();
                // read driver.plateNumber
                driverPlateNumber = driver.getPlateNumber();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, driverUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, driverPlateNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driver
        flag 1 (0x2L): null
    flag mapping end*/
}
