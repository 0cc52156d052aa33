/*
 * Implements the client-city binding: it locates the layout's views, records in a bit mask which
 * parts of the form changed, and pushes form.city and form.country into the two spinner fields.
 * Setting the form, or a change reported by the form, its city or its country, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears the mask under the
 * object lock and rebinds only the spinners whose bits are set. Observer slot 0 watches the form,
 * 1 form.city and 2 form.country, and slots 1 and 2 are re-registered each time their value is
 * re-read.
 */
package com.ralrerex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class FragmentClientCityBindingImpl extends FragmentClientCityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the nine-entry bindings array; slots 0 to 2 are not listed
        // because the root and the two spinners are found through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.relativeLay, 4);
        sViewsWithIds.put(R.id.splashLayout, 5);
        sViewsWithIds.put(R.id.main_layout, 6);
        sViewsWithIds.put(R.id.lin_lay, 7);
        sViewsWithIds.put(R.id.mainButton, 8);
    }

    public FragmentClientCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentClientCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the observer slots that onFieldChange handles: the form, form.city and
        // form.country.
        super(bindingComponent, root, 3
            , (com.ralrerex.android.ui.SpinnerResult) bindings[2]
            , (com.ralrerex.android.ui.SpinnerResult) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[8]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the lookup tags on the tagged views now that they are held in fields; the root
        // instead gets this binding as its tag so it can be found again from the view.
        this.fieldCity.setTag(null);
        this.fieldCountry.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with flag 3 only, which executeBindings treats as
        // dirty for both spinners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone still passes both the 0xb and 0xd tests, so a full invalidation
                // re-reads and rebinds city and country.
                mDirtyFlags = 0x8L;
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
        // Any id other than form returns false so the caller knows this layout has no such
        // variable; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 5: id of the "form" variable
        if (5 == variableId) {
            setForm((com.ralrerex.android.pojo.ClientCityForm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(@Nullable com.ralrerex.android.pojo.ClientCityForm Form) {
        // Moves observer slot 0 to the new form before storing it, so changes from the old form no
        // longer mark this binding dirty.
        updateRegistration(0, Form);
        this.mForm = Form;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 5 changed, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForm((com.ralrerex.android.pojo.ClientCityForm) object, fieldId);
            case 1 :
                return onChangeFormCity((com.ralrerex.android.utils.ObservableCity) object, fieldId);
            case 2 :
                return onChangeFormCountry((com.ralrerex.android.utils.ObservableCountry) object, fieldId);
        }
        return false;
    }
    /**
     * A specific property id returns false and leaves the flags untouched; only fieldId 0 marks
     * the form dirty.
     */
    private boolean onChangeForm(com.ralrerex.android.pojo.ClientCityForm Form, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 1 (0x2), which only the 0xb test in executeBindings picks up, so a city change
     * rebinds the city spinner alone.
     */
    private boolean onChangeFormCity(com.ralrerex.android.utils.ObservableCity FormCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 2 (0x4); only the 0xd test sees it, so the country spinner is rebound and the city
     * spinner is left as is.
     */
    private boolean onChangeFormCountry(com.ralrerex.android.utils.ObservableCountry FormCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask inside the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrerex.android.pojo.ClientCityForm form = mForm;
        com.ralrerex.android.utils.ObservableCity formCity = null;
        com.ralrerex.android.utils.ObservableCountry formCountry = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb combines the form, form.city and full-refresh bits; for a city-only change, 0x2
            // & 0xb = 0x2 enters this branch, while 0x2 & 0xd = 0 skips the country branch.
            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null form the city stays null, so slot 1 is released and the spinner
                    // is bound with null.
                    if (form != null) {
                        // read form.city
                        formCity = form.city;
                    }
                    updateRegistration(1, formCity);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (form != null) {
                        // read form.country
                        formCountry = form.country;
                    }
                    updateRegistration(2, formCountry);
            }
        }
        // Uses the same masks as above, so a spinner is rebound exactly when its value was
        // re-read.
        if ((dirtyFlags & 0xbL) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldCity, formCity);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.ralrerex.android.utils.DataBindingAdapters.bindSpinnerResult(this.fieldCountry, formCountry);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): form
        flag 1 (0x2L): form.city
        flag 2 (0x4L): form.country
        flag 3 (0x8L): null
    flag mapping end*/
}
