/*
 * Fills a client draw card's five text rows, plus the public winner-name view, from one Draw item.
 * Each row whose value is missing is hidden, and the others get a fixed Russian label. setItem
 * stores the item, raises dirty bit 0x1 and requests a rebind, while invalidateAll raises 0x2.
 * executeBindings, run later, takes and clears those bits under the lock, reads every item field,
 * works out text and visibility, and writes all six views in one step. The winner name and the
 * plate number are kept apart by the sponsor value.
 */
package com.ralrerex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrerex.android.R;

public class CardDrawClientBindingImpl extends CardDrawClientBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image is found by its id and stored at index 7. It is handed to the base class but
        // never written by executeBindings.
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

    public CardDrawClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns eight slots: 0 is the root layout, 1 to 5 are private text rows, 6
        // is the winIdent view exposed by the base class and 7 is the image. The casts in the
        // private constructor rely on these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardDrawClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the image before the text view, hence bindings[7] comes
        // before bindings[6]. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.cityListView.setTag(null);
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
        // winIdent is a base-class field, so its tag can only be cleared here, after super has
        // assigned it.
        this.winIdent.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x2, so the first pass writes every row.
        // Before any item is set, each row ends up blank and GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0x2 alone passes the 0x3 check that gates
                // every row update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any bit is set. The flags are cleared at the start of
            // executeBindings, not at its end.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable this layout knows. A non-Draw object makes the cast throw,
        // null is passed on and blanks the card, and any other id returns false.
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
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records an item change. The listeners are then notified under id 8, matching
            // setVariable, and the rebind request leads to executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock lets a setItem during this pass leave its bits
        // for a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the item once into a local keeps every value in this pass from the same object,
        // even if setItem runs meanwhile.
        com.ralrerex.android.pojo.Draw item = mItem;
        java.lang.String itemDescription = null;
        java.lang.String itemDate = null;
        java.lang.String itemSponsor = null;
        java.lang.String itemWinnerNameGetWinnerName = null;
        java.lang.String itemWinnerNumGetWinnerNum = null;
        int itemAmount = 0;
        boolean itemDescriptionNull = false;
        boolean itemDateNull = false;
        boolean itemSponsorNull = false;
        boolean itemWinnerNameNull = false;
        boolean itemWinnerNumNull = false;
        boolean itemAmountInt0 = false;
        int itemDescriptionNullViewGONEViewVISIBLE = 0;
        int itemDateNullViewGONEViewVISIBLE = 0;
        int itemSponsorNullViewGONEViewVISIBLE = 0;
        int itemAmountInt0ViewGONEViewVISIBLE = 0;
        int itemWinnerNumNullViewGONEViewVISIBLE = 0;
        int itemWinnerNameNullViewGONEViewVISIBLE = 0;
        java.lang.String itemDescriptionJavaLangStringDescription = null;
        java.lang.String itemDateJavaLangStringItemDateDateGetFormattedTimeItemDate = null;
        java.lang.String itemWinnerNumJavaLangStringWinnerNum = null;
        java.lang.String itemSponsorJavaLangString = null;
        java.lang.String itemAmountItemAmountTg = null;
        java.lang.String itemWinnerNameJavaLangStringWinnerName = null;
        java.lang.String itemSponsorText = null;
        java.lang.String itemDateText = null;
        java.lang.String itemAmountText = null;
        java.lang.String itemDescriptionText = null;
        java.lang.String itemWinnerNumText = null;
        java.lang.String itemWinnerNameText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item skips all six getters, leaving nulls and an amount of 0, so every
                // row turns empty and GONE.
                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.sponsor
                    itemSponsor = item.getSponsor();
                    // read item.winnerName
                    itemWinnerNameGetWinnerName = item.getWinnerName();
                    // read item.winnerNum
                    itemWinnerNumGetWinnerNum = item.getWinnerNum();
                    // read item.amount
                    itemAmount = item.getAmount();
                }

                itemDescriptionNull = (itemDescription) == (null);
                itemDateNull = (itemDate) == (null);
                itemSponsorNull = (itemSponsor) == (null);
                itemWinnerNameNull = (itemWinnerNameGetWinnerName) == (null);
                itemWinnerNumNull = (itemWinnerNumGetWinnerNum) == (null);
                // An amount of 0 counts as missing; any other value, negative included, is shown.
                itemAmountInt0 = (itemAmount) == (0);

            // Each present value sets the bit that is tested below before its label is built:
            // description 0x2000000, date 0x8000000, sponsor 0x200, winner name 0x800000 and plate
            // number 0x2000.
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
            if((dirtyFlags & 0x3L) != 0) {
                if(!itemWinnerNameNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(!itemWinnerNumNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // A non-zero amount sets 0x10100000, whose 0x10000000 part enables the amount text. A
            // zero amount sets 0x20200000 and leaves that text unbuilt.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAmountInt0) {
                        dirtyFlags |= 0x20200000L;
                }
                else {
                        dirtyFlags |= 0x10100000L;
                }
            }
            // A row is GONE when its value is null, or when the amount is 0, so hidden rows take
            // no space.
            itemDescriptionNullViewGONEViewVISIBLE = ((itemDescriptionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            itemDateNullViewGONEViewVISIBLE = ((itemDateNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            itemSponsorNullViewGONEViewVISIBLE = ((itemSponsorNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            itemAmountInt0ViewGONEViewVISIBLE = ((itemAmountInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // the plate number is shown only without a sponsor, the winner name only with one
            itemWinnerNumNullViewGONEViewVISIBLE = ((itemWinnerNumNull || !itemSponsorNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // Example: with a sponsor, a name and a plate, only the name row shows. With sponsor
            // null, only the plate row shows. A missing name hides the name row whatever the
            // sponsor.
            itemWinnerNameNullViewGONEViewVISIBLE = ((itemWinnerNameNull || itemSponsorNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x2000000L) != 0) {

                // read ("Описание: ") + (item.description)
                itemDescriptionJavaLangStringDescription = ("Описание: ") + (itemDescription);
        }
        // A non-null date implies the item was non-null when read, so the item check here always
        // takes its first branch. The text is the label, the date, a space, then
        // getFormattedTime().
        if ((dirtyFlags & 0x8000000L) != 0) {

                // read ((("Состоится: ") + (item.date)) + (" ")) + (item.getFormattedTime())
                itemDateJavaLangStringItemDateDateGetFormattedTimeItemDate = ((("Состоится: ") + (itemDate)) + (" ")) + ((item != null) ? (item.getFormattedTime()) : (null));
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // read ("Госномер победителя: ") + (item.winnerNum)
                itemWinnerNumJavaLangStringWinnerNum = ("Госномер победителя: ") + (itemWinnerNumGetWinnerNum);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // read ("Спонсор: ") + (item.sponsor)
                itemSponsorJavaLangString = ("Спонсор: ") + (itemSponsor);
        }
        // The int is written as decimal digits, so an amount of 1500 becomes "1500 тг".
        if ((dirtyFlags & 0x10000000L) != 0) {

                // read (item.amount) + (" тг")
                itemAmountItemAmountTg = (itemAmount) + (" тг");
        }
        if ((dirtyFlags & 0x800000L) != 0) {

                // read ("Победитель: ") + (item.winnerName)
                itemWinnerNameJavaLangStringWinnerName = ("Победитель: ") + (itemWinnerNameGetWinnerName);
        }
        // Absent values map to "" instead of null, so a row hidden now carries no text from a
        // previous item.
        if ((dirtyFlags & 0x3L) != 0) {
                itemDescriptionText = ((!itemDescriptionNull) ? (itemDescriptionJavaLangStringDescription) : (""));
                itemAmountText = ((itemAmountInt0) ? ("") : (itemAmountItemAmountTg));
                itemWinnerNameText = ((!itemWinnerNameNull) ? (itemWinnerNameJavaLangStringWinnerName) : (""));
                itemWinnerNumText = ((!itemWinnerNumNull) ? (itemWinnerNumJavaLangStringWinnerNum) : (""));
                itemDateText = ((itemDateNull) ? ("") : (itemDateJavaLangStringItemDateDateGetFormattedTimeItemDate));
                itemSponsorText = ((!itemSponsorNull) ? (itemSponsorJavaLangString) : (""));
        }

        // All six views, winIdent included, are rewritten on every pass that saw bit 0x1 or 0x2.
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
            this.mboundView5.setVisibility(itemWinnerNumNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.winIdent, itemWinnerNameText);
            this.winIdent.setVisibility(itemWinnerNameNullViewGONEViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
