/*
 * Keeps a settings screen's views in step with a SettingsForm and its five observable members:
 * name, car number, brand, city and country. setForm and the onChange handlers only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and re-reads
 * just the members whose bits are set. It then re-registers listeners on those members and pushes
 * their values into two material EditTexts and three SpinnerResult views through
 * DataBindingAdapters. Every read and write of mDirtyFlags is synchronized on this binding, so a
 * setter can run while a binding pass is being prepared without losing bits.
 */
package com.ralrerex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the bindings array: slots 6 to 16 are found by ID,
        // while slots 0 to 5 are filled without an entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.relativeLay, 7);
        sViewsWithIds.put(R.id.splashLayout, 8);
        sViewsWithIds.put(R.id.main_layout, 9);
        sViewsWithIds.put(R.id.lin_lay, 10);
        sViewsWithIds.put(R.id.profile_image, 11);
        sViewsWithIds.put(R.id.addPhotoUser, 12);
        sViewsWithIds.put(R.id.addPhotoCar, 13);
        sViewsWithIds.put(R.id.photoCar, 14);
        sViewsWithIds.put(R.id.checkbox_grid, 15);
        sViewsWithIds.put(R.id.mainButton, 16);
    }

    /**
     * Bits: 0x1 name, 0x2 car number, 0x4 brand, 0x8 form, 0x10 city, 0x20 country, 0x40 full
     * invalidation. Starting at -1 sets every bit, so hasPendingBindings reports true before the
     * first binding pass.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final com.rey.material.widget.EditText mboundView1;
    /**
     * The name and car-number EditTexts are kept here because they have no public field; they come
     * from slots 1 and 5.
     */
    @NonNull
    private final com.rey.material.widget.EditText mboundView5;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the length of the bindings array, one slot for each index 0 to 16 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable local fields, ids 0 to 5, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (com.ralrerex.android.ui.ExpandableHeightGridView) bindings[15]
                , (com.ralrerex.android.ui.SpinnerResult) bindings[4]
                , (com.ralrerex.android.ui.SpinnerResult) bindings[3]
                , (com.ralrerex.android.ui.SpinnerResult) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[10]
                , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[16]
                , (android.widget.ScrollView) bindings[9]
                , (android.widget.ImageView) bindings[14]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // Clears the tags of the six bound views once they are mapped; setRootTag then marks the
        // root as belonging to this binding.
        this.fieldBrand.setTag(null);
        this.fieldCity.setTag(null);
        this.fieldCountry.setTag(null);
        this.layout.setTag(null);
        this.mboundView1 = (com.rey.material.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (com.rey.material.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Called last so the first full binding pass is scheduled only after every view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 lies in every per-member mask, so this bit alone
                // makes executeBindings refresh all five views.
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
        // 5 is the same variable id that setForm passes to notifyPropertyChanged; any other id is
        // not handled and false is returned.
        if (5 == variableId) {
            setForm((com.ralrerex.android.pojo.SettingsForm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(@Nullable com.ralrerex.android.pojo.SettingsForm Form) {
        // Registering the form under local id 3 routes the form's own change notifications to
        // onChangeForm; passing a different form moves the listener off the previous one.
        updateRegistration(3, Form);
        this.mForm = Form;
        synchronized(this) {
            // Bit 0x8 is part of every per-member mask, so a new form makes all five members be
            // re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 name, 1 car number, 2 brand, 3
        // form, 4 city, 5 country; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFormName((com.ralrerex.android.utils.ObservableString) object, fieldId);
            case 1 :
                return onChangeFormCarNumber((com.ralrerex.android.utils.ObservableString) object, fieldId);
            case 2 :
                return onChangeFormBrand((com.ralrerex.android.utils.ObservableBrand) object, fieldId);
            case 3 :
                return onChangeForm((com.ralrerex.android.pojo.SettingsForm) object, fieldId);
            case 4 :
                return onChangeFormCity((com.ralrerex.android.utils.ObservableCity) object, fieldId);
            case 5 :
                return onChangeFormCountry((com.ralrerex.android.utils.ObservableCountry) object, fieldId);
        }
        return false;
    }
    /**
     * In each of the six handlers only a fieldId of 0 sets that member's bit and returns true; a
     * notification carrying any other field id is ignored and no bit is set.
     */
    private boolean onChangeFormName(com.ralrerex.android.utils.ObservableString FormName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormCarNumber(com.ralrerex.android.utils.ObservableString FormCarNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormBrand(com.ralrerex.android.utils.ObservableBrand FormBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForm(com.ralrerex.android.pojo.SettingsForm Form, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormCity(com.ralrerex.android.utils.ObservableCity FormCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormCountry(com.ralrerex.android.utils.ObservableCountry FormCountry, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change arriving while views are being
        // updated sets fresh bits that stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mForm is read once; with a null form every member stays null and null is what the
        // adapters receive.
        com.ralrerex.android.pojo.SettingsForm form = mForm;
        com.ralrerex.android.utils.ObservableBrand formBrand = null;
        com.ralrerex.android.utils.ObservableCity fromCity = null;
        com.ralrerex.android.utils.ObservableString formName = null;
        com.ralrerex.android.utils.ObservableString formCarNumber = null;
        com.ralrerex.android.utils.ObservableCountry formCountry = null;

        // 0x7f covers all seven bits; if none is set, nothing is read or registered.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each per-member mask is 0x40 plus 0x08 plus that member's own bit; for the name,
            // 0x49 = 0x40 | 0x08 | 0x01.
            if ((dirtyFlags & 0x49L) != 0) {

                if (form != null) {
                    // read form.name
                    formName = form.name;
                }
                // Re-registering under id 0 makes later changes to this ObservableString reach
                // onChangeFormName; with a null form the previous registration is dropped.
                updateRegistration(0, formName);
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                if (form != null) {
                    // read form.carNumber
                    formCarNumber = form.carNumber;
                }
                updateRegistration(1, formCarNumber);
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                if (form != null) {
                    // read form.brand
                    formBrand = form.brand;
                }
                updateRegistration(2, formBrand);
            }
            // Example: a city change sets 0x10; 0x10 & 0x58 is nonzero, so the city is re-read and
            // re-registered, while 0x10 & 0x49 is zero, so the name is left alone.
            if ((dirtyFlags & 0x58L) != 0) {

                if (form != null) {
                    // read form.city
                    fromCity = form.city;
                }
                updateRegistration(4, fromCity);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (form != null) {
                    // read form.country
                    formCountry = form.country;
                }
                updateRegistration(5, formCountry);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4cL) != 0) {

            // Views are updated only after all registrations are done, using the same masks, so
            // each view gets exactly the member read above.
            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldBrand, formBrand);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldCity, fromCity);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldCountry, formCountry);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindMaterialEditText(this.mboundView1, formName);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindMaterialEditText(this.mboundView5, formCarNumber);
        }
    }
}
