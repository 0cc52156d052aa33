/*
 * Binds a draw object to a layout whose root is a scroll view, filling one text view with a fixed
 * prefix followed by the draw's date and formatted time. A static table gives each view that has
 * an id a slot in the array that mapBindings fills. The private constructor passes those slots to
 * the base class as typed view fields. setDraw and invalidateAll only set bits in mDirtyFlags and
 * request a rebind; executeBindings later reads and clears those bits under the object lock and
 * writes the text when either bit is set.
 */
package com.ralrerex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrerex.android.R;

public class FragmentDrawViewBindingImpl extends FragmentDrawViewBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because
        // those two views are found through their tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.prize_photo, 5);
        sViewsWithIds.put(R.id.sponsor_photo, 6);
        sViewsWithIds.put(R.id.shimmer_sponsorImage, 7);
        sViewsWithIds.put(R.id.sponsor_cover, 8);
        sViewsWithIds.put(R.id.drawtime, 9);
        sViewsWithIds.put(R.id.participants, 10);
        sViewsWithIds.put(R.id.shimmer, 11);
        sViewsWithIds.put(R.id.more, 12);
        sViewsWithIds.put(R.id.btnWinner, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentDrawViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 14 is one more than the highest slot, 13, used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type the layout declares for that slot, or construction fails
     * with a ClassCastException; the 0 tells the base class there are no observable fields to
     * track.
     */
    private FragmentDrawViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.andexert.library.RippleView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (io.supercharge.shimmerlayout.ShimmerLayout) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the text is written even if setDraw is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with only the
                // invalidate bit, which still passes the 0x3 test in executeBindings.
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
        // Variable id 3 is the only one handled; any other id changes nothing and returns false,
        // and a value that is not a Draw fails at the cast.
        if (3 == variableId) {
            setDraw((com.ralrerex.android.pojo.Draw) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDraw(@Nullable com.ralrerex.android.pojo.Draw Draw) {
        // The field is written before the dirty bit, so the pass scheduled below reads the new
        // value; requestRebind only schedules that pass.
        this.mDraw = Draw;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setDraw that arrives during this pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrerex.android.pojo.Draw draw = mDraw;
        java.lang.String drawDate = null;
        java.lang.String textViewAndroidTextDrawFormattedTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null draw both parts stay null, and Java string concatenation writes
                    // each of them as the word null.
                    if (draw != null) {
                        // read Draw.date
                        drawDate = draw.getDate();
                        // read Draw.formattedTime
                        textViewAndroidTextDrawFormattedTime = draw.getFormattedTime();
                    }


                    // For a date D and a time T the result is the fixed prefix followed by "D T";
                    // the time variable is reused to hold the whole string.
                    textViewAndroidTextDrawFormattedTime = "Розыгрыш состоится: "
                        + drawDate
                        + " "
                        + textViewAndroidTextDrawFormattedTime;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textViewAndroidTextDrawFormattedTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Draw
        flag 1 (0x2L): null flag
    flag mapping end*/
}
