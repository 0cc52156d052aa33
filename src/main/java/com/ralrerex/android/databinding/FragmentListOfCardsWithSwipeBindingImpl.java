/*
 * Pushes the msg string and a button label into the included view_empty_action binding. setMsg and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits, then writes only what the set bits call
 * for. A null msg falls back to the msg_create_order string, and the btn_create_order label is
 * written only on a full invalidation. Lifecycle owner, invalidation and pending-binding checks
 * are forwarded to the included binding so the two refresh together.
 */
package com.ralrerex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.R;

public class FragmentListOfCardsWithSwipeBindingImpl extends FragmentListOfCardsWithSwipeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: slot 1, the empty container, hosts the view_empty_action include,
        // whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"view_empty_action"},
            new int[] {2},
            new int[] {R.layout.view_empty_action});
        // Views found by id rather than by tag go into slots 3 to 6; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.swiper, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.btn_action, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Child binding for the empty-state view; it receives the message and the button name during
     * each binding pass.
     */
    @NonNull
    private final com.ralrerex.android.databinding.ViewEmptyActionBinding mboundView1;

    public FragmentListOfCardsWithSwipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-element array indexed by the slots declared in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentListOfCardsWithSwipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observables, because msg is a plain String with no listener to register.
        super(bindingComponent, root, 0
            , (com.github.clans.fab.FloatingActionButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Tags used only to find views during mapping are cleared once the views are held in
        // fields.
        this.empty.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralrerex.android.databinding.ViewEmptyActionBinding) bindings[2];
        // Links the child to this binding so it is treated as part of this binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Makes the first binding pass fill both the message and the button label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it also falls inside the 0x3 mask, so a full
                // pass writes both the label and the message.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so its own views are rebound alongside this
        // one.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the generated id of the msg variable
        if (11 == variableId) {
            setMsg((String) variable);
        }
        else {
            // Any other variable id does not belong to this layout, and false tells the caller it
            // was not stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMsg(@Nullable String Msg) {
        // Stores the value, sets bit 0x1 and requests a rebind; notifyPropertyChanged(11) informs
        // listeners of the msg property.
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both follow one lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String msgOrDefault = null;
        java.lang.String mMsg = this.mMsg;
        boolean msgIsNull = false;

        // 0x3 covers a msg change (0x1) and a full invalidation (0x2). For example, after only
        // setMsg, dirtyFlags is 0x1, so the message is recomputed but the label step under 0x2 is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                msgIsNull = mMsg == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(msgIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // fall back to the default message when none is set
                msgOrDefault = ((msgIsNull) ? (getRoot().getResources().getString(R.string.msg_create_order)) : (mMsg));
        }
        // The button label depends on no variable, so it is written only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setBtnName(getRoot().getResources().getString(R.string.btn_create_order));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same 0x3 mask, so msgOrDefault has always been computed in this pass before
            // it is sent to the child.
            this.mboundView1.setMsg(msgOrDefault);
        }
        // Runs the child's pending updates now, so its views match this pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): null
        flag 2 (0x4L): msg != null
        flag 3 (0x8L): msg == null
    flag mapping end*/
}
