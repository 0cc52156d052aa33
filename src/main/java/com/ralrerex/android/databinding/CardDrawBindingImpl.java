/*
 * Fills one draw card's six text rows from a single Draw item, hiding each row whose value is
 * missing and prefixing the others with a fixed Russian label. setItem stores the item, marks it
 * dirty and asks for a rebind; executeBindings later runs, reads all the item's fields, works out
 * text and visibility for each row and writes them to the views. The dirty state is one long
 * guarded by the binding's own monitor. Setters only raise bits in it, and each binding pass takes
 * those bits and clears them in one locked step.
 */
package com.ralrerex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrerex.android.R;

public class CardDrawBindingImpl extends CardDrawBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image view is found by its id and stored at index 7, the last of the eight slots the
        // constructor asks mapBindings for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawPic, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public CardDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns eight slots: index 0 is the root
        // LinearLayout, 1 to 6 are the text rows and 7 is the image. The private constructor casts
        // each slot to its type, so the layout must keep these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            );
        this.cityListView.setTag(null);
        // Slots 1 to 6 become the sponsor, date, amount, description, plate-number and winner
        // rows, in the order executeBindings writes them.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // The binding is registered on the root before the first rebind is requested, so the root
        // view can be mapped back to this binding.
        setRootTag(root);
        // This replaces the all-ones initial flags with bit 0x2, so the first pass writes every
        // row even before an item is set. With no item, every row ends up blank and GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0x2 alone passes the 0x3 test in
                // executeBindings, and that test gates every row update.
                mDirtyFlags = 0x2L;
        }
        // This schedules a binding pass rather than writing the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. executeBindings zeroes all the bits when it starts, not
        // when it finishes.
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
        // Only variable id 8 is handled, and it is routed to setItem. A non-Draw object makes the
        // cast throw, a null is passed on and blanks the card, and any other id returns false.
        if (8 == variableId) {
            setItem((com.ralrerex.android.pojo.Draw) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ralrerex.android.pojo.Draw Item) {
        // Bit 0x1 marks an item change. Together with 0x2 from invalidateAll, it forms the 0x3
        // mask that executeBindings tests.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under id 8, the same id setVariable accepts, before the rebind
        // that redraws the rows is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setItem that arrives during this
        // pass leaves fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so every value in this pass comes from the same
        // object even if setItem runs meanwhile.
        com.ralrerex.android.pojo.Draw item = mItem;
        java.lang.String itemDescription = null;
        java.lang.String itemDate = null;
        java.lang.String itemSponsor = null;
        java.lang.String itemWinnerNum = null;
        int itemAmount = 0;
        boolean itemDescriptionNull = false;
        boolean itemDateNull = false;
        boolean itemSponsorNull = false;
        boolean itemWinnerNumNull = false;
        boolean itemAmountInt0 = false;
        int itemDescriptionNullViewGONEViewVISIBLE = 0;
        int itemDateNullViewGONEViewVISIBLE = 0;
        int itemSponsorNullViewGONEViewVISIBLE = 0;
        int itemAmountInt0ViewGONEViewVISIBLE = 0;
        int itemWinnerNumVisibility = 0;
        int itemWinnerVisibility = 0;
        java.lang.String itemDescriptionJavaLangStringDescription = null;
        java.lang.String itemDateJavaLangStringItemDateDateGetFormattedTimeItemDate = null;
        java.lang.String itemWinnerNumJavaLangStringWinnerNum = null;
        java.lang.String itemSponsorJavaLangStringSponsor = null;
        java.lang.String itemAmountJavaLangString = null;
        java.lang.String itemWinnerJavaLangStringWinnerNum = null;
        java.lang.String itemSponsorText = null;
        java.lang.String itemDateText = null;
        java.lang.String itemAmountText = null;
        java.lang.String itemDescriptionText = null;
        java.lang.String itemWinnerNumText = null;
        java.lang.String itemWinnerText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item none of the getters run, so the strings stay null and the
                // amount stays 0. All six rows then turn empty and GONE.
                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.sponsor
                    itemSponsor = item.getSponsor();
                    // read item.winnerNum
                    itemWinnerNum = item.getWinnerNum();
                    // read item.amount
                    itemAmount = item.getAmount();
                }

                itemDescriptionNull = (itemDescription) == (null);
                itemDateNull = (itemDate) == (null);
                itemSponsorNull = (itemSponsor) == (null);
                itemWinnerNumNull = (itemWinnerNum) == (null);
                // An amount of exactly 0 is treated as missing and hides the amount row; any other
                // value, negative included, is shown.
                itemAmountInt0 = (itemAmount) == (0);

            // Each check adds a bit to the local copy, and that bit decides below whether a
            // labelled string is built. For example, a non-null description sets 0x2000000 and a
            // non-null date sets 0x8000000.
            if((dirtyFlags & 0x3L) != 0) {
                if(!itemDescriptionNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(!itemDateNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(!itemSponsorNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // A present plate number sets 0x2020. The 0x2000 part enables the plate-number text
            // and the 0x20 part enables the winner text, since both rows are built from this one
            // value.
            if((dirtyFlags & 0x3L) != 0) {
                if(!itemWinnerNumNull) {
                        dirtyFlags |= 0x2020L;
                }
                else {
                        dirtyFlags |= 0x1010L;
                }
            }
            // A non-zero amount sets 0x10400000, whose 0x10000000 part enables the amount text. A
            // zero amount sets 0x20800000, so that text is never built.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAmountInt0) {
                        dirtyFlags |= 0x20800000L;
                }
                else {
                        dirtyFlags |= 0x10400000L;
                }
            }
            // Each row is GONE when its value is null, or when the amount is 0, so hidden rows
            // take no space.
            itemDescriptionNullViewGONEViewVISIBLE = ((itemDescriptionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            itemDateNullViewGONEViewVISIBLE = ((itemDateNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            itemSponsorNullViewGONEViewVISIBLE = ((itemSponsorNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            itemAmountInt0ViewGONEViewVISIBLE = ((itemAmountInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // the plate number is shown only without a sponsor, the winner line only with one
            itemWinnerNumVisibility = ((itemWinnerNumNull || !itemSponsorNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // Example: with sponsor null and a plate present, row 5 shows and row 6 is gone. With
            // a sponsor and a plate, the two swap. With no plate, both are hidden.
            itemWinnerVisibility = ((itemWinnerNumNull || itemSponsorNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x2000000L) != 0) {

                // read ("Описание: ") + (item.description)
                itemDescriptionJavaLangStringDescription = ("Описание: ") + (itemDescription);
        }
        // A non-null date could only have come from a non-null item, so the item check here always
        // takes its first branch. The text is the label, the date, a space, then
        // getFormattedTime().
        if ((dirtyFlags & 0x8000000L) != 0) {

                // read ((("Состоится: ") + (item.date)) + (" ")) + (item.getFormattedTime())
                itemDateJavaLangStringItemDateDateGetFormattedTimeItemDate = ((("Состоится: ") + (itemDate)) + (" ")) + ((item != null) ? (item.getFormattedTime()) : (null));
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // read ("Госномер победителя: ") + (item.winnerNum)
                itemWinnerNumJavaLangStringWinnerNum = ("Госномер победителя: ") + (itemWinnerNum);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // read ("Спонсор: ") + (item.sponsor)
                itemSponsorJavaLangStringSponsor = ("Спонсор: ") + (itemSponsor);
        }
        // String concatenation writes the int in decimal, so an amount of 500 becomes "500 тг".
        if ((dirtyFlags & 0x10000000L) != 0) {

                // read (item.amount) + (" тг")
                itemAmountJavaLangString = (itemAmount) + (" тг");
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read ("Победитель: ") + (item.winnerNum)
                itemWinnerJavaLangStringWinnerNum = ("Победитель: ") + (itemWinnerNum);
        }
        // Absent values map to an empty string rather than null, so a hidden row holds no text
        // from an earlier item.
        if ((dirtyFlags & 0x3L) != 0) {
                itemWinnerText = ((!itemWinnerNumNull) ? (itemWinnerJavaLangStringWinnerNum) : (""));
                itemSponsorText = ((!itemSponsorNull) ? (itemSponsorJavaLangStringSponsor) : (""));
                itemWinnerNumText = ((!itemWinnerNumNull) ? (itemWinnerNumJavaLangStringWinnerNum) : (""));
                itemDescriptionText = ((!itemDescriptionNull) ? (itemDescriptionJavaLangStringDescription) : (""));
                itemDateText = ((!itemDateNull) ? (itemDateJavaLangStringItemDateDateGetFormattedTimeItemDate) : (""));
                itemAmountText = ((itemAmountInt0) ? ("") : (itemAmountJavaLangString));
        }

        // All six rows are rewritten together whenever the item changed or everything was
        // invalidated; no row is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemSponsorText);
            this.mboundView1.setVisibility(itemSponsorNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView2, itemDateText);
            this.mboundView2.setVisibility(itemDateNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, itemAmountText);
            this.mboundView3.setVisibility(itemAmountInt0ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView4, itemDescriptionText);
            this.mboundView4.setVisibility(itemDescriptionNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, itemWinnerNumText);
            this.mboundView5.setVisibility(itemWinnerNumVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, itemWinnerText);
            this.mboundView6.setVisibility(itemWinnerVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
