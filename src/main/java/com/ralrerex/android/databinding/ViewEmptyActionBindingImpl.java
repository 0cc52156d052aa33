/*
 * Binds a LinearLayout root holding a TextView for msg and a Button for btnName, all found through
 * mapBindings. Each setter stores its value, ORs its dirty bit, announces the property id and
 * requests a rebind. executeBindings takes the flags under the lock and clears them, then rewrites
 * only the texts whose own bit or the full-invalidate bit 0x4 is set.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the message and the button label of the empty-state view. Dirty bits: 0x1 msg, 0x2 btnName,
 * 0x4 full invalidation.
 */
public class ViewEmptyActionBindingImpl extends ViewEmptyActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id here, so all three slots come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;

    public ViewEmptyActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEmptyActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 appears in both masks used by executeBindings (0x5 and 0x6), so a full
                // invalidation rewrites both texts.
                mDirtyFlags = 0x4L;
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
        // Id 11 routes to setMsg and id 1 to setBtnName, the same ids the setters announce.
        // Passing a non-String value for either id throws ClassCastException at the cast.
        if (11 == variableId) {
            setMsg((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setBtnName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMsg(@Nullable java.lang.String Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            // ORing keeps bits already set by other setters until the next executeBindings takes
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Only schedules a pass, so several setter calls made before it runs share one
        // executeBindings.
        super.requestRebind();
    }

    public void setBtnName(@Nullable java.lang.String BtnName) {
        this.mBtnName = BtnName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            // The flags are copied and zeroed under the lock, so a setter that runs during the
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String msg = mMsg;
        java.lang.String btnName = mBtnName;

        // For example, after only setMsg the flags are 0x1: 0x1 & 0x5 is nonzero but 0x1 & 0x6 is
        // zero, so only the TextView is rewritten. After invalidateAll (0x4), both masks match.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, msg);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, btnName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): btnName
        flag 2 (0x4L): null
    flag mapping end*/
}
