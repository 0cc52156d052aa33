/*
 * Binds a draw to the fragment_draw_winner layout, showing the draw's amount with a fixed suffix
 * in one text view and hiding that view when the amount is zero. setDraw and invalidateAll only
 * set dirty bits and request a rebind; executeBindings consumes them under the object lock. That
 * pass adds extra bits to its local copy to record whether a draw is present, and uses them to
 * decide whether the amount is read at all. The other views are only looked up and exposed through
 * the base class fields.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class FragmentDrawWinnerBindingImpl extends FragmentDrawWinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 21 are for views with ids; slot 0, the root, and slot 1, the amount text, are
        // found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lights, 2);
        sViewsWithIds.put(R.id.redbglay, 3);
        sViewsWithIds.put(R.id.slideBlock, 4);
        sViewsWithIds.put(R.id.numberCardsList, 5);
        sViewsWithIds.put(R.id.truenum1, 6);
        sViewsWithIds.put(R.id.textnum1, 7);
        sViewsWithIds.put(R.id.faker1, 8);
        sViewsWithIds.put(R.id.truenum2, 9);
        sViewsWithIds.put(R.id.textnum2, 10);
        sViewsWithIds.put(R.id.faker2, 11);
        sViewsWithIds.put(R.id.truenum3, 12);
        sViewsWithIds.put(R.id.textnum3, 13);
        sViewsWithIds.put(R.id.faker3, 14);
        sViewsWithIds.put(R.id.truenum4, 15);
        sViewsWithIds.put(R.id.textnum4, 16);
        sViewsWithIds.put(R.id.faker4, 17);
        sViewsWithIds.put(R.id.truenum5, 18);
        sViewsWithIds.put(R.id.textnum5, 19);
        sViewsWithIds.put(R.id.faker5, 20);
        sViewsWithIds.put(R.id.winner_title, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDrawWinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDrawWinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (pl.droidsonroids.gif.GifImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            );
        // The amount text is a bound view, so its lookup tag is cleared once the reference is
        // held.
        this.amount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the invalidate bit, which passes the
                // 0x3 test, so a pass runs even when no draw has been set.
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
        // Only variable id 3 is handled; other ids return false and change nothing.
        if (3 == variableId) {
            setDraw((com.ralrerex.android.pojo.Draw) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDraw(@Nullable com.ralrerex.android.pojo.Draw Draw) {
        // The field is set before the dirty bit, so the scheduled pass reads the new draw.
        this.mDraw = Draw;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Snapshot and clear under the lock, so a setDraw that arrives during this pass sets a
            // fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int drawAmount = 0;
        com.ralrerex.android.pojo.Draw draw = mDraw;
        boolean drawNotNull = false;
        boolean drawAmountIsZero = false;
        java.lang.String stringValueOfDrawAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // read Draw != null
                drawNotNull = draw != null;
                if ((dirtyFlags & 0x3L) != 0) {
                    // These bits are set only on the local copy, so they steer this pass and never
                    // reach mDirtyFlags: a present draw sets 0x8 and 0x20, a null draw sets 0x4
                    // and 0x10.
                    if (drawNotNull) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        // 0x28 is 0x8 plus 0x20, so this block runs, and the amount is read, only when a draw is
        // present.
        if ((dirtyFlags & 0x28L) != 0) {
                if (draw != null) {
                    // read Draw.amount
                    drawAmount = draw.getAmount();
                }
                // read Draw.amount == 0
                drawAmountIsZero = (dirtyFlags & 0x20L) != 0 && drawAmount == 0;
                // read Draw.amount + " тг."
                stringValueOfDrawAmount = (dirtyFlags & 0x8L) != 0 ? drawAmount + " тг." : null;
        }

        java.lang.String amountAmount = null;
        int amountViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // read Draw != null ? (Draw.amount + " тг.") : ""
                amountAmount = ((drawNotNull) ? (stringValueOfDrawAmount) : (""));
                // the amount is hidden only for a present draw with a zero amount
                boolean amountHidden = drawNotNull && drawAmountIsZero;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (amountHidden) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read amountHidden ? View.GONE : View.VISIBLE
                if (amountHidden) {
                    amountViewVISIBLEViewGONE = (android.view.View.GONE);
                }
                else {
                    amountViewVISIBLEViewGONE = (android.view.View.VISIBLE);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and visibility are written together, so when a draw's amount changes from 0 to
            // a nonzero value, the view shows again with the new text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountAmount);
            this.amount.setVisibility(amountViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Draw
        flag 1 (0x2L): null flag
        flag 2 (0x4L): Draw != null ? (Draw.amount + " тг.") : ""
        flag 3 (0x8L): Draw != null ? (Draw.amount + " тг.") : ""
        flag 4 (0x10L): Draw != null ? Draw.amount == 0 : false
        flag 5 (0x20L): Draw != null ? Draw.amount == 0 : false
        flag 6 (0x40L): amountHidden ? View.GONE : View.VISIBLE
        flag 7 (0x80L): amountHidden ? View.GONE : View.VISIBLE
    flag mapping end*/
}
