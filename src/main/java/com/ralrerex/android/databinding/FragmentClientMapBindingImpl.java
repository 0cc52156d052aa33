/*
 * Keeps the client map screen's views in step with the taxiOrder LiveData of a MainViewModel.
 * setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and reads the current TaxiOrderItem. From the order state it
 * decides whether the driver panel or the order button is visible, then writes the driver's name,
 * car description, plate number and avatar. The constructor takes the inflated views from an
 * index-ordered array and ends by scheduling a full first pass.
 */
package com.ralrerex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrerex.android.R;
import com.ralrerex.android.data.model.order.TaxiOrderItem;
import com.ralrerex.android.data.view_model.MainViewModel;
import com.ralrerex.android.pojo.Draw;

public class FragmentClientMapBindingImpl extends FragmentClientMapBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, keyed by resource id to their slot in the
     * bindings array. They take slots 7 to 26, after the bound views at 0 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_old, 7);
        sViewsWithIds.put(R.id.reloader, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.main_layout, 10);
        sViewsWithIds.put(R.id.map, 11);
        sViewsWithIds.put(R.id.btn_m_loc, 12);
        sViewsWithIds.put(R.id.addressTv, 13);
        sViewsWithIds.put(R.id.txtLayout, 14);
        sViewsWithIds.put(R.id.btn_delete, 15);
        sViewsWithIds.put(R.id.btnLayout, 16);
        sViewsWithIds.put(R.id.lay_purchased, 17);
        sViewsWithIds.put(R.id.order_status, 18);
        sViewsWithIds.put(R.id.content, 19);
        sViewsWithIds.put(R.id.infoLayout, 20);
        sViewsWithIds.put(R.id.carImg, 21);
        sViewsWithIds.put(R.id.diver_action, 22);
        sViewsWithIds.put(R.id.callDriverBtn, 23);
        sViewsWithIds.put(R.id.btn_coming, 24);
        sViewsWithIds.put(R.id.chatDriverBtn, 25);
        sViewsWithIds.put(R.id.lights, 26);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * mboundView4 to mboundView6 receive the driver name, car description and plate number in
     * executeBindings.
     */
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    /**
     * mapBindings walks root and fills a 27-slot array, one slot for each index 0 to 26 used
     * below.
     */
    public FragmentClientMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentClientMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0, which holds the taxiOrder LiveData. Each
        // cast takes the view stored at that index, so an index that does not match the layout
        // would throw ClassCastException here.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[13]
                , (android.widget.Button) bindings[24]
                , (android.widget.Button) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[23]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.Button) bindings[25]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[22]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[17]
                , (pl.droidsonroids.gif.GifImageView) bindings[26]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.TextView) bindings[18]
                , (android.widget.Button) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.widget.LinearLayout) bindings[14]
        );
        // Clearing the tags drops the layout markers that mapBindings used to find these bound
        // views.
        this.btnOrder.setTag(null);
        this.ellipseLayout.setTag(null);
        this.layOrderDriver.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view to this binding, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first full pass; without it the views keep their layout defaults until
        // something changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (3 == variableId) {
            setDraw((Draw) variable);
        } else if (13 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDraw(@Nullable Draw Draw) {
        this.mDraw = Draw;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTaxiOrder((MutableLiveData<TaxiOrderItem>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change that LiveData reports, sets bit 0x1. Returning true
     * tells the caller that a rebind is needed.
     */
    private boolean onChangeViewModelTaxiOrder(MutableLiveData<TaxiOrderItem> ViewModelTaxiOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTaxiOrderDriverCarDescr = null;
        java.lang.Integer viewModelTaxiOrderOrderState = null;
        com.ralrerex.android.data.view_model.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelTaxiOrderDriverAvatar = null;
        java.lang.String viewModelTaxiOrderDriverPlateNumber = null;
        java.lang.String viewModelTaxiOrderDriverName = null;
        com.ralrerex.android.data.model.order.TaxiOrderItem viewModelTaxiOrderGetValue = null;
        androidx.lifecycle.MutableLiveData<com.ralrerex.android.data.model.order.TaxiOrderItem> viewModelTaxiOrder = null;
        int orderState = 0;
        boolean orderStateNotOne = false;
        boolean orderStateOne = false;
        boolean orderStateTwo = false;
        boolean orderStateNotTwo = false;
        boolean orderStateOneOrTwo = false;
        boolean orderStateNotOneOrTwo = false;
        boolean orderStateEight = false;
        boolean orderStateNotEight = false;
        boolean showDriverLayout = false;
        boolean showOrderButton = false;
        int layOrderDriverVisibility = 0;
        int btnOrderVisibility = 0;

        if ((dirtyFlags & 0xdL) != 0) {


            // With a null view model, viewModelTaxiOrder stays null; every text value is then null
            // and the state becomes 0.
            if (viewModel != null) {
                // read viewModel.taxiOrder
                viewModelTaxiOrder = viewModel.taxiOrder;
            }
            // Moves the slot 0 listener to the current LiveData and drops the old one. Passing
            // null just unregisters the slot.
            updateLiveDataRegistration(0, viewModelTaxiOrder);


            if (viewModelTaxiOrder != null) {
                // read viewModel.taxiOrder.getValue()
                viewModelTaxiOrderGetValue = viewModelTaxiOrder.getValue();
            }


            if (viewModelTaxiOrderGetValue != null) {
                // read viewModel.taxiOrder.getValue().getDriver_avatar()
                viewModelTaxiOrderDriverAvatar = viewModelTaxiOrderGetValue.getDriver_avatar();
                // read viewModel.taxiOrder.getValue().getDriver_car_descr()
                viewModelTaxiOrderDriverCarDescr = viewModelTaxiOrderGetValue.getDriver_car_descr();
                // read viewModel.taxiOrder.getValue().getDriver_name()
                viewModelTaxiOrderDriverName = viewModelTaxiOrderGetValue.getDriver_name();
                // read viewModel.taxiOrder.getValue().getDriver_plate_number()
                viewModelTaxiOrderDriverPlateNumber = viewModelTaxiOrderGetValue.getDriver_plate_number();
                // read viewModel.taxiOrder.getValue().getOrder_state()
                viewModelTaxiOrderOrderState = viewModelTaxiOrderGetValue.getOrder_state();
            }


            // a missing order state counts as 0
            orderState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTaxiOrderOrderState);
            orderStateNotOne = orderState != 1;
            orderStateOne = orderState == 1;
            // Bits 0x80 and 0x40 record whether state != 1 held, and bits 0x8000 and 0x4000
            // whether state == 1 held. Only the branches that still need work are evaluated below.
            if ((dirtyFlags & 0xdL) != 0) {
                if (orderStateNotOne) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (orderStateOne) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        // orderStateTwo is needed only when the state is not 1, because "one ? true : two"
        // short-circuits otherwise.
        if ((dirtyFlags & 0x4000L) != 0) {
            orderStateTwo = orderState == 2;
        }
        // orderStateNotTwo is needed only when the state is not 1; for state 1 the "neither 1 nor
        // 2" result is already false.
        if ((dirtyFlags & 0x80L) != 0) {
            orderStateNotTwo = orderState != 2;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For state 2, orderStateOne is false, so this line takes orderStateTwo, which is
            // true. The next line gives orderStateNotTwo, false, so "neither 1 nor 2" is false.
            orderStateOneOrTwo = ((orderStateOne) ? (true) : (orderStateTwo));

            orderStateNotOneOrTwo = ((orderStateNotOne) ? (orderStateNotTwo) : (false));
            if ((dirtyFlags & 0xdL) != 0) {
                if (orderStateNotOneOrTwo) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (orderStateOneOrTwo) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // State 8 is tested only when the state is neither 1 nor 2, since only then can it change
        // the outcome. Otherwise both flags stay false and are not used.
        if ((dirtyFlags & 0x800L) != 0) {
            orderStateNotEight = orderState != 8;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            orderStateEight = orderState == 8;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // the driver panel shows for order states 1, 2 and 8, the order button for all others
            showDriverLayout = ((orderStateOneOrTwo) ? (true) : (orderStateEight));

            // For state 0, which a missing order also yields, 1, 2 and 8 all fail, so
            // showOrderButton is true and showDriverLayout is false. For state 8, showDriverLayout
            // is true and showOrderButton is false.
            showOrderButton = ((orderStateNotOneOrTwo) ? (orderStateNotEight) : (false));
            if ((dirtyFlags & 0xdL) != 0) {
                if (showDriverLayout) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (showOrderButton) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // GONE rather than INVISIBLE, so the hidden view takes no room in the layout.
            layOrderDriverVisibility = ((showDriverLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            btnOrderVisibility = ((showOrderButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every view is written whenever any 0xd bit is set, because all values come from the same
        // TaxiOrderItem.
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnOrder.setVisibility(btnOrderVisibility);
            // Passes the avatar string to MainViewModel.loadAvatar for the round image view; the
            // string is null when there is no order.
            com.ralrerex.android.data.view_model.MainViewModel.loadAvatar(this.ellipseLayout, viewModelTaxiOrderDriverAvatar);
            this.layOrderDriver.setVisibility(layOrderDriverVisibility);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // repeated passes for the same order do not reset these views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTaxiOrderDriverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTaxiOrderDriverCarDescr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTaxiOrderDriverPlateNumber);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
