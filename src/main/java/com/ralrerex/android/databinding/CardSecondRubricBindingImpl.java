/*
 * Implements the RubricSecond card binding with a dirty-flag scheme: setItem stores the item and
 * sets bit 0x1, invalidateAll sets bit 0x2, and either call requests a rebind. When the rebind
 * runs, executeBindings copies and clears the flags under the instance lock, then writes one label
 * of the form name (count) into rubricName. setVariable is the generic entry point and forwards
 * variable id 8 to setItem.
 */
package com.ralrerex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardSecondRubricBindingImpl extends CardSecondRubricBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CardSecondRubricBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: slot 0 is the root linear layout and slot 1 the rubric name
        // text view. Both are found through binding tags, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardSecondRubricBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags only marked the views for mapBindings; they are cleared once the views are held
        // in fields.
        this.rubricName.setTag(null);
        this.secondRubricView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first executeBindings fills the text even before any item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending 0x1 bit is absorbed, which does no harm
                // because the 0x3 check in executeBindings treats both bits the same.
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

    /**
     * Returns false for any id other than 8, so the caller knows this binding does not own that
     * variable. The cast throws ClassCastException if id 8 carries an object that is not a
     * RubricSecond.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((com.ralrerex.android.pojo.RubricSecond) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.ralrerex.android.pojo.RubricSecond Item) {
        this.mItem = Item;
        // The flag update is locked because executeBindings reads and resets mDirtyFlags under the
        // same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setItem that arrives during the rest of this pass
            // sets the bit again and triggers another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        com.ralrerex.android.pojo.RubricSecond item = mItem;
        int javaLangStringItemAnnonceCount = 0;
        java.lang.String itemRubric_name = null;
        java.lang.String javaLangStringItemAnnonceCountItemRubricNameJavaLangString2 = null;
        java.lang.String javaLangStringItemAnnonceCountItemRubricNameJavaLangString2PlusJavaLangStringItemAnnonceCountJavaLangString3 = null;
        java.lang.String javaLangStringItemAnnonceCountItemRubricNameJavaLangString2PlusJavaLangStringItemAnnonceCountJavaLangString3Plus = null;

        // Example: rubric_name "Cars" and annonceCount 12 produce "Cars (12)". With a null item
        // the name stays null and the count stays 0, so string concatenation yields "null (0)".
        if ((dirtyFlags & 0x3L) != 0) {

                    if (item != null) {
                        // read item.rubric_name
                        itemRubric_name = item.getRubric_name();
                        // read item.annonceCount
                        javaLangStringItemAnnonceCount = item.getAnnonceCount();
                    }


                    // read (item.rubric_name) + (" (")
                    javaLangStringItemAnnonceCountItemRubricNameJavaLangString2 = (itemRubric_name) + (" (");
                    // read (javaLangStringItemAnnonceCountItemRubricNameJavaLangString2) + (item.annonceCount)
                    javaLangStringItemAnnonceCountItemRubricNameJavaLangString2PlusJavaLangStringItemAnnonceCountJavaLangString3 = (javaLangStringItemAnnonceCountItemRubricNameJavaLangString2) + (javaLangStringItemAnnonceCount);
                    // read ((javaLangStringItemAnnonceCountItemRubricNameJavaLangString2) + (item.annonceCount)) + (")")
                    javaLangStringItemAnnonceCountItemRubricNameJavaLangString2PlusJavaLangStringItemAnnonceCountJavaLangString3Plus = (javaLangStringItemAnnonceCountItemRubricNameJavaLangString2PlusJavaLangStringItemAnnonceCountJavaLangString3) + (")");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rubricName, javaLangStringItemAnnonceCountItemRubricNameJavaLangString2PlusJavaLangStringItemAnnonceCountJavaLangString3Plus);
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
