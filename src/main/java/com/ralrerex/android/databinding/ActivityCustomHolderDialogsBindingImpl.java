/*
 * Applies the two mingle values to the dialogs screen's views: mingle state picks the toggle
 * button's icon, and mingle loading swaps the toggle button for a progress bar. Each setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots
 * and clears those bits, then updates only the views the bits cover. Bit 0x1 marks state, 0x2
 * marks loading, and 0x4, set by invalidateAll, forces both. Reads and writes of mDirtyFlags are
 * done under the instance lock, so a setter racing a rebind lands either in the current snapshot
 * or the next.
 */
package com.ralrerex.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.stfalcon.chatkit.dialogs.DialogsList;
import com.ralrerex.android.R;

public class ActivityCustomHolderDialogsBindingImpl extends ActivityCustomHolderDialogsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps the three id-bearing views to slots 3, 4 and 5 of the bindings array; slots 0 to 2 are
    // filled by mapBindings without entries here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_bar, 3);
    sViewsWithIds.put(R.id.nav_title, 4);
    sViewsWithIds.put(R.id.dialogsList, 5);
  }

  // number of changes
  private long mDirtyFlags = -1;

  /**
   * mapBindings walks the root into an array of 6 views, indexed by the slot numbers that the
   * private constructor's casts use.
   */
  public ActivityCustomHolderDialogsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityCustomHolderDialogsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (DialogsList) bindings[5]
        , (ProgressBar) bindings[1]
        , (Toolbar) bindings[3]
        , (TextView) bindings[4]
        , (ImageButton) bindings[2]
        );
    // The tags on these three views are cleared once they have been found, and setRootTag stores
    // this binding on the root view.
    this.dialgViewLayout.setTag(null);
    this.minglePb.setTag(null);
    this.toggleMingle.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings sets both the icon and the
    // visibilities.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Id 10 routes to mingle state and id 9 to mingle loading; a null value for either throws
    // NullPointerException on unboxing, and any other id returns false.
    if (10 == variableId) {
      setMingleState((int) variable);
    }
    else if (9 == variableId) {
      setMingleLoading((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMingleState(int MingleState) {
    this.mMingleState = MingleState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setMingleLoading(boolean MingleLoading) {
    this.mMingleLoading = MingleLoading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a setter called during this pass sets a
    // bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean mingleState = false;
    int mMingleState = this.mMingleState;
    Drawable toggleMingleAndroidDrawableMingleStopToggleMingleMingleStateV = null;
    boolean mMingleLoading = this.mMingleLoading;
    int toggleMingleMingleStateV = 0;
    int minglePbInDialogsActivityMingleStateV = 0;

    // Example: setMingleLoading(true) leaves the flags at 0x2, so 0x2 & 0x5 is zero and the icon
    // is not reloaded, while 0x2 & 0x6 is nonzero and the visibility branch runs.
    if ((dirtyFlags & 0x5L) != 0) {
      mingleState = (mMingleState) == (2);
      if(mingleState) {
        dirtyFlags |= 0x10L;
      }
      else {
        dirtyFlags |= 0x8L;
      }

      // state 2 shows the stop icon
      if(mingleState) {
          toggleMingleAndroidDrawableMingleStopToggleMingleMingleStateV = AppCompatResources.getDrawable(toggleMingle.getContext(), R.drawable.mingle_stop);
      }
      else {
          toggleMingleAndroidDrawableMingleStopToggleMingleMingleStateV = AppCompatResources.getDrawable(toggleMingle.getContext(), R.drawable.mingle_on);
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      if(mMingleLoading) {
        dirtyFlags |= 0x40L;
        dirtyFlags |= 0x100L;
      }
      else {
        dirtyFlags |= 0x20L;
        dirtyFlags |= 0x80L;
      }

      // while loading, the progress bar replaces the toggle button
      toggleMingleMingleStateV = mMingleLoading ? (View.GONE) : (View.VISIBLE);
      minglePbInDialogsActivityMingleStateV = mMingleLoading ? (View.VISIBLE) : (View.GONE);
    }

    if ((dirtyFlags & 0x6L) != 0) {
      this.minglePb.setVisibility(minglePbInDialogsActivityMingleStateV);
      this.toggleMingle.setVisibility(toggleMingleMingleStateV);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.toggleMingle, toggleMingleAndroidDrawableMingleStopToggleMingleMingleStateV);
    }
  }
}
