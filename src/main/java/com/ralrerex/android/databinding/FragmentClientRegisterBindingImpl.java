/*
 * Keeps the registration screen's name field and city and country spinners in step with a
 * ClientRegistrationForm. Four observable slots are watched: the form itself (slot 1) and its name
 * (0), city (2) and country (3). A change in any of them sets that slot's dirty bit and requests a
 * rebind. executeBindings then re-reads only the form members whose mask matches and hands them to
 * the adapters in DataBindingAdapters. Setting or notifying the form itself sets bit 0x2, which
 * lies in all three masks.
 */
package com.ralrerex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.EditText;
import com.ralrerex.android.R;
import com.ralrerex.android.pojo.ClientRegistrationForm;
import com.ralrerex.android.utils.ObservableCity;
import com.ralrerex.android.utils.ObservableCountry;
import com.ralrerex.android.utils.ObservableString;

public class FragmentClientRegisterBindingImpl extends FragmentClientRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id only take slots 4 to 10; the bound views sit at 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLay, 4);
        sViewsWithIds.put(R.id.splashLayout, 5);
        sViewsWithIds.put(R.id.main_layout, 6);
        sViewsWithIds.put(R.id.lin_lay, 7);
        sViewsWithIds.put(R.id.profile_image, 8);
        sViewsWithIds.put(R.id.addPhotoUser, 9);
        sViewsWithIds.put(R.id.mainButton, 10);
    }

    // views
    private final EditText mboundView1 ;

    public FragmentClientRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentClientRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[]
        bindings) {
        // Count 4 reserves slots 0 to 3, the ones used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[9]
                , (com.ralrerex.android.ui.SpinnerResult) bindings[3]
                , (com.ralrerex.android.ui.SpinnerResult) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[7]
                , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[10]
                , (android.widget.ScrollView) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
        );
        this.fieldCity.setTag(null);
        this.fieldCountry.setTag(null);
        this.layout.setTag(null);
        this.mboundView1 = (com.rey.material.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, which lies inside every mask, so the first pass binds all three fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 belongs to this layout; any other id returns false.
        if (5 == variableId) {
            setForm((ClientRegistrationForm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForm(@Nullable ClientRegistrationForm Form) {
        // Registering slot 1 first moves the observer from the old form to the new one. Bit 0x2
        // then makes the next pass re-read name, city and country and re-register their slots.
        updateRegistration(1, Form);
        this.mForm = Form;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateRegistration; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeFormName((ObservableString) object, fieldId);
            case 1:
                return onChangeForm((ClientRegistrationForm) object, fieldId);
            case 2:
                return onChangeFormCity((ObservableCity) object, fieldId);
            case 3:
                return onChangeFormCountry((ObservableCountry) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFormName(ObservableString FormName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object notification (fieldId 0) counts. A change reported for a single property
     * id returns false and causes no rebind.
     */
    private boolean onChangeForm(ClientRegistrationForm Form, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormCity(ObservableCity FormCity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormCountry(ObservableCountry FormCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrerex.android.utils.ObservableString formName = null;
        com.ralrerex.android.pojo.ClientRegistrationForm form = mForm;
        com.ralrerex.android.utils.ObservableCountry formCountryObservable = null;
        com.ralrerex.android.utils.ObservableCity formCityObservable = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // If only the city observable changes, the bits are 0x4: 0x13 misses, 0x16 matches and
            // 0x1a misses, so only the city spinner is re-read and rebound.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (form != null) {
                        // read form.name
                        formName = form.name;
                    }
                // A null form registers null here, which removes any listener left on the previous
                // form's name.
                updateRegistration(0, formName);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (form != null) {
                        // read form.city
                        formCityObservable = form.city;
                    }
                updateRegistration(2, formCityObservable);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (form != null) {
                        // read form.country
                        formCountryObservable = form.country;
                    }
                updateRegistration(3, formCountryObservable);
            }
        }
        // The adapter receives null when the form or its city is null.
        if ((dirtyFlags & 0x16L) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldCity, formCityObservable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldCountry, formCountryObservable);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindMaterialEditText(this.mboundView1, formName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
