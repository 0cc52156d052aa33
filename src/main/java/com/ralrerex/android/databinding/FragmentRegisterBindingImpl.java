/*
 * Keeps the name, car-number, brand, city and country fields of a RegistrationForm in sync with
 * two EditText views and three SpinnerResult spinners. setForm registers the form itself in
 * observable slot 3. Each binding pass then re-registers listeners on the nested observables it
 * rereads, in slots 0, 1, 2, 4 and 5. When one of them reports a whole-object change,
 * onFieldChange sets its bit in mDirtyFlags, and the true return causes a rebind. executeBindings
 * snapshots and clears the bits, rereads only the affected fields and passes them to
 * DataBindingAdapters; bit 0x40 lies in every mask, so invalidateAll refreshes everything.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 5 are tagged views: root, name input, country, city, brand and car-number
        // input. The ids below fill slots 6 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 6);
        sViewsWithIds.put(R.id.lin_lay, 7);
        sViewsWithIds.put(R.id.splashLayout, 8);
        sViewsWithIds.put(R.id.profile_image, 9);
        sViewsWithIds.put(R.id.addPhotoUser, 10);
        sViewsWithIds.put(R.id.addPhotoCar, 11);
        sViewsWithIds.put(R.id.photoCar, 12);
        sViewsWithIds.put(R.id.checkbox_grid, 13);
        sViewsWithIds.put(R.id.mainButton, 14);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Text input for form.name, filled by bindMaterialEditText.
     */
    @NonNull
    private final com.rey.material.widget.EditText mboundView1;
    /**
     * Text input for form.carNumber.
     */
    @NonNull
    private final com.rey.material.widget.EditText mboundView5;

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 to 5 found by tag, 6 to 14 found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: 0 name, 1 carNumber, 2 brand, 3 form, 4 city and 5 country, the
        // same numbers used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.ralrerex.android.ui.ExpandableHeightGridView) bindings[13]
            , (com.ralrerex.android.ui.SpinnerResult) bindings[4]
            , (com.ralrerex.android.ui.SpinnerResult) bindings[3]
            , (com.ralrerex.android.ui.SpinnerResult) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[14]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            );
        // Tags used only for mapping are cleared once the views are held in fields.
        this.fieldBrand.setTag(null);
        this.fieldCity.setTag(null);
        this.fieldCountry.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.rey.material.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (com.rey.material.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and it is part of every mask in executeBindings.
                mDirtyFlags = 0x40L;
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
        // 5 is the generated id of the form variable
        if (5 == variableId) {
            setForm((com.ralrerex.android.pojo.RegistrationForm) variable);
        }
        else {
            // Any other variable id is not part of this layout and is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setForm(@Nullable com.ralrerex.android.pojo.RegistrationForm Form) {
        // Moves the slot-3 listener to the new form, so notifications from the previous form no
        // longer mark this binding dirty.
        updateRegistration(3, Form);
        this.mForm = Form;
        synchronized(this) {
            // 0x8 appears in all five field masks (0x49, 0x4a, 0x4c, 0x58, 0x68), so a new form
            // rereads every field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered for that slot, so slot numbers here must stay
        // aligned with the updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeFormName((com.ralrerex.android.utils.ObservableString) object, fieldId);
            case 1 :
                return onChangeFormCarNumber((com.ralrerex.android.utils.ObservableString) object, fieldId);
            case 2 :
                return onChangeFormBrand((com.ralrerex.android.utils.ObservableBrand) object, fieldId);
            case 3 :
                return onChangeForm((com.ralrerex.android.pojo.RegistrationForm) object, fieldId);
            case 4 :
                return onChangeFormCity((com.ralrerex.android.utils.ObservableCity) object, fieldId);
            case 5 :
                return onChangeFormCountry((com.ralrerex.android.utils.ObservableCountry) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormName(com.ralrerex.android.utils.ObservableString FormName, int fieldId) {
        // Only fieldId 0, the whole-object change, marks name dirty (0x1); any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormCarNumber(com.ralrerex.android.utils.ObservableString FormCarNumber, int fieldId) {
        // A whole-object change of carNumber sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormBrand(com.ralrerex.android.utils.ObservableBrand FormBrand, int fieldId) {
        // A whole-object change of brand sets 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForm(com.ralrerex.android.pojo.RegistrationForm Form, int fieldId) {
        // A whole-object change on the form sets 0x8, which rereads every field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormCity(com.ralrerex.android.utils.ObservableCity FormCity, int fieldId) {
        // A whole-object change of city sets 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormCountry(com.ralrerex.android.utils.ObservableCountry FormCountry, int fieldId) {
        // A whole-object change of country sets 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so changes made during this pass set
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the form once so every field in this pass comes from the same object.
        com.ralrerex.android.pojo.RegistrationForm form = mForm;
        com.ralrerex.android.utils.ObservableString formName = null;
        com.ralrerex.android.utils.ObservableString formCarNumber = null;
        com.ralrerex.android.utils.ObservableBrand formBrand = null;
        com.ralrerex.android.utils.ObservableCity formCity = null;
        com.ralrerex.android.utils.ObservableCountry formCountry = null;

        // 0x7f spans every defined bit; when none is set, all locals stay null and no listener is
        // touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is full refresh 0x40, form 0x8 and name 0x1. For example, a change to city
            // alone sets only 0x10, which 0x49 misses, so the name input is left as it is.
            if ((dirtyFlags & 0x49L) != 0) {

                    // A null form leaves the local null, and registering null drops any listener
                    // from an earlier form's name.
                    if (form != null) {
                        // read form.name
                        formName = form.name;
                    }
                updateRegistration(0, formName);
            }
            // 0x4a is full refresh, form and carNumber 0x2.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (form != null) {
                        // read form.carNumber
                        formCarNumber = form.carNumber;
                    }
                updateRegistration(1, formCarNumber);
            }
            // 0x4c is full refresh, form and brand 0x4.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (form != null) {
                        // read form.brand
                        formBrand = form.brand;
                    }
                updateRegistration(2, formBrand);
            }
            // 0x58 is full refresh, form and city 0x10.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (form != null) {
                        // read form.city
                        formCity = form.city;
                    }
                updateRegistration(4, formCity);
            }
            // 0x68 is full refresh, form and country 0x20.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (form != null) {
                        // read form.country
                        formCountry = form.country;
                    }
                updateRegistration(5, formCountry);
            }
        }
        // Each view step reuses the mask of its read above, so the adapter always gets a value
        // read in this pass, or null when the form is null.
        if ((dirtyFlags & 0x4cL) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldBrand, formBrand);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldCity, formCity);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldCountry, formCountry);
        }
        // Name goes to the first text input and car number to the second.
        if ((dirtyFlags & 0x49L) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindMaterialEditText(this.mboundView1, formName);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindMaterialEditText(this.mboundView5, formCarNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): form.name
        flag 1 (0x2L): form.carNumber
        flag 2 (0x4L): form.brand
        flag 3 (0x8L): form
        flag 4 (0x10L): form.city
        flag 5 (0x20L): form.country
        flag 6 (0x40L): null
    flag mapping end*/
}
