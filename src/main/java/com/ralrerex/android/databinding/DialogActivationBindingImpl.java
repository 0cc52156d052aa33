/*
 * Concrete binding for dialog_activation that keeps one AuthForm variable and tracks state with
 * two dirty bits in mDirtyFlags. Bit 0 marks form changes reported through onFieldChange, and bit
 * 1 marks a full invalidation. The constructor maps the root and three views with ids into an
 * array, hands them to the parent, tags the root and invalidates. executeBindings writes nothing
 * to the views; it only clears the flags.
 */
package com.ralrerex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.BR;
import com.ralrerex.android.R;

public class DialogActivationBindingImpl extends DialogActivationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.field_code, 1);
        sViewsWithIds.put(R.id.panel_progress, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogActivationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogActivationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the form is tracked as local field 0, which onFieldChange checks.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.rey.material.widget.ProgressView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is bit 1, the full-invalidation bit, kept separate from bit 0, which
                // onChangeForm uses.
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
        // Variable id 5 is the only one this binding accepts; any other id returns false and is
        // ignored.
        if (5 == variableId) {
            setForm((com.ralrerex.android.pojo.auth.AuthForm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(@Nullable com.ralrerex.android.pojo.auth.AuthForm Form) {
        // Only stores the form; no dirty bit is set and no rebind is requested here.
        this.mForm = Form;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForm((com.ralrerex.android.pojo.auth.AuthForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForm(com.ralrerex.android.pojo.auth.AuthForm Form, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true; a change reported for
        // any single property of the form returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
