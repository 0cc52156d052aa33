/*
 * Binds the client settings layout to a ClientSettingsForm. The constructor maps the inflated view
 * tree into an array of views, passes the id-bearing ones to the superclass, and keeps the edit
 * text at slot 1 for itself. setForm, called directly or through setVariable, stores the form,
 * marks it dirty and requests a rebind. executeBindings later reads form.name and writes it into
 * that edit text through DataBindingAdapters.bindMaterialEditText. The form and its name are both
 * observed, and a change in either sets a bit in mDirtyFlags; each method that touches those bits
 * locks on this, so bits set from any thread are taken exactly once by executeBindings.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class FragmentClientSettingsBindingImpl extends FragmentClientSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 are not
        // listed here: mapBindings fills them from the views' tags, which the constructor then
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.relativeLay, 3);
        sViewsWithIds.put(R.id.splashLayout, 4);
        sViewsWithIds.put(R.id.main_layout, 5);
        sViewsWithIds.put(R.id.lin_lay, 6);
        sViewsWithIds.put(R.id.addPhotoUser, 7);
        sViewsWithIds.put(R.id.profile_image, 8);
        sViewsWithIds.put(R.id.rippleview, 9);
        sViewsWithIds.put(R.id.mainButton, 10);
    }
    @NonNull
    private final com.rey.material.widget.EditText mboundView1;

    public FragmentClientSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, slots 0 to 10, so the highest index in sViewsWithIds must stay
        // below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentClientSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is form.name and field 1 is the
        // form, matching the cases in onFieldChange. Each cast must match the view type at that
        // slot; slot 0 is the root CoordinatorLayout, stored as layout.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[10]
            , (android.widget.ScrollView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.andexert.library.RippleView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.layout.setTag(null);
        this.mboundView1 = (com.rey.material.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        // Storing this binding on the root lets a later bind of the same view find it.
        setRootTag(root);
        // Runs a first pass, so the edit text is bound, with a null name, even before any form is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-refresh bit; it falls inside the 0x7 mask in
                // executeBindings, so it alone is enough to rebind the edit text.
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
        // 5 is the same id that setForm sends to notifyPropertyChanged. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (5 == variableId) {
            setForm((com.ralrerex.android.pojo.ClientSettingsForm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(@Nullable com.ralrerex.android.pojo.ClientSettingsForm Form) {
        // Registering the form as local field 1 routes its change events to onChangeForm; the 0x2
        // bit then marks the form dirty for the next pass.
        updateRegistration(1, Form);
        this.mForm = Form;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the name registered in
        // executeBindings, 1 for the form registered in setForm.
        switch (localFieldId) {
            case 0 :
                return onChangeFormName((com.ralrerex.android.utils.ObservableString) object, fieldId);
            case 1 :
                return onChangeForm((com.ralrerex.android.pojo.ClientSettingsForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormName(com.ralrerex.android.utils.ObservableString FormName, int fieldId) {
        // Only a change reported with fieldId 0 marks the name dirty; any other property id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForm(com.ralrerex.android.pojo.ClientSettingsForm Form, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock takes exactly this pass's changes; a change
            // arriving after the lock is released sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrerex.android.pojo.ClientSettingsForm form = mForm;
        com.ralrerex.android.utils.ObservableString formName = null;
        // 0x7 covers all three flags, so a changed name, a new form or a full refresh all take the
        // same path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (form != null) {
                    // read form.name
                    formName = form.name;
                }
                // Registering on every pass makes the name listener follow the name of whichever
                // form is current, instead of an earlier form's.
                updateRegistration(0, formName);


                if ((dirtyFlags & 0x7L) != 0) {

                    // formName is null here when no form has been set or its name field is null.
                    com.ralrerex.android.utils.DataBindingAdapters.bindMaterialEditText(this.mboundView1, formName);
                }
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll; the
     * mapping below names the value behind each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): form.name
        flag 1 (0x2L): form
        flag 2 (0x4L): null
    flag mapping end*/
}
