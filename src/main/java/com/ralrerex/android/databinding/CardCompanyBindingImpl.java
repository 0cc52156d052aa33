/*
 * Implements the card_company binding by writing the item's address, phone and web link into the
 * three text buttons. The constructor maps the inflated views into an array, hands them to the
 * parent constructor, then requests a full rebind. setItem and invalidateAll record changes in a
 * dirty bitmask while holding the object's lock. executeBindings takes and clears that mask before
 * writing the texts. Flag 0x1 marks a new item and 0x2 marks a full invalidation.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Annonce;

public class CardCompanyBindingImpl extends CardCompanyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 4 to 14 of the bindings array go to views found by id. Slots 0 to 3 are filled through
   * layout tags instead: the root and the address, web and phone buttons.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.companyGallery, 4);
    sViewsWithIds.put(R.id.btnPlay, 5);
    sViewsWithIds.put(R.id.pravatar, 6);
    sViewsWithIds.put(R.id.lblCompany, 7);
    sViewsWithIds.put(R.id.imgChat, 8);
    sViewsWithIds.put(R.id.btnChat, 9);
    sViewsWithIds.put(R.id.annonceToday, 10);
    sViewsWithIds.put(R.id.annonceSchedule, 11);
    sViewsWithIds.put(R.id.imgAddress, 12);
    sViewsWithIds.put(R.id.imgWeb, 13);
    sViewsWithIds.put(R.id.imgPhone, 14);
  }

  public CardCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are fifteen slots, indices 0 to 14, one for each view field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private CardCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.Button) bindings[2]
        , (com.daimajia.slider.library.SliderLayout) bindings[4]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
        );
    // This drops the tags that were used to locate these four views during mapBindings.
    this.annoncedetailsView.setTag(null);
    this.btnAddress.setTag(null);
    this.btnPhone.setTag(null);
    this.btnWeb.setTag(null);
    // This links the binding to the root view, so a later bind on the same view can find it.
    setRootTag(root);
    // Field initialization set every flag bit. This call replaces them with 0x2, so the first
    // executeBindings writes the texts even if no item is ever set, in which case they are null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags are assigned rather than ORed, so a pending 0x1 is absorbed into the full
      // rebind.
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
    // Only variable id 8 is accepted. Any other id returns false and leaves the binding unchanged.
    // A non-Annonce value throws ClassCastException at the cast.
    if (8 == variableId) {
      setItem((Annonce) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable Annonce Item) {
    this.mItem = Item;
    synchronized(this) {
      // Example: on a new binding the flags are 0x2. Setting an item makes them 0x3, and
      // executeBindings then sees 0x3 & 0x3 as nonzero and rewrites all three texts.
      mDirtyFlags |= 0x1L;
    }
    // Listeners of property 8 are told before the rebind is scheduled.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local fields are tracked (the count passed up is 0), so there is never a field
    // change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means that a change made while bindings run sets fresh
    // flags and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemAddress = null;
    java.lang.String itemPhone = null;
    java.lang.String itemWebLink = null;
    com.ralrerex.android.pojo.Annonce item = mItem;

    // Both flags share mask 0x3, so an item change and a full invalidation take the same path.
    // With a null item all three strings stay null and the buttons receive null text.
    if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.web_link
                    itemWebLink = item.getWeb_link();
                    // read item.phone
                    itemPhone = item.getPhone();
                    // read item.address
                    itemAddress = item.getAddress();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.btnAddress, itemAddress);
            TextViewBindingAdapter.setText(this.btnPhone, itemPhone);
            TextViewBindingAdapter.setText(this.btnWeb, itemWebLink);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
