/*
 * Base activity that swaps fragments into a container, pops the fragment back stack, and shows a
 * multi-line snackbar whose action calls the overridable actionRepeat hook. A back-stack listener
 * set up in onCreate ties these together: on every back-stack change it dismisses the last
 * snackbar and calls shown() on the second-to-last fragment in the manager's list when it
 * implements IShown. The base context is wrapped by ViewPump so inflation passes through its
 * interceptors, and the toolbar home item finishes the activity.
 */
package com.ralrerex.android.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalbetix.core.utils.IShown;
import com.rey.material.widget.SnackBar;
import com.ralrerex.android.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AActivity extends AppCompatActivity {

    /**
     * Only the snackbar most recently built by showMessage is kept; earlier ones are no longer
     * reachable for dismissal.
     */
    private SnackBar snackBar;
    private int newBackStackLength;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Fires only when the back stack itself changes, so a setFragment call with isBack false
        // does not trigger it, while pops and back-stack commits do.
        fragmentManager.addOnBackStackChangedListener(() -> {

            if(snackBar!=null) {
                snackBar.dismiss();
            }

            int lastFragmentPosition = fragmentManager.getBackStackEntryCount();
            // notify the fragment that becomes visible again
            if(fragmentManager.getFragments().size()>1) {
                // With three fragments in the list this picks index 1, the one just below the
                // newest.
                Fragment nextFragment = fragmentManager.getFragments().get(fragmentManager.getFragments().size()-2);
                if (nextFragment instanceof IShown) {
                    ((IShown)nextFragment).shown();
                }
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void setFragment(int container, Fragment frag, boolean isBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes whatever fragment currently sits in the container before adding the new
        // one.
        ft.replace(container,frag);
        if(isBack)
            ft.addToBackStack(null);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The commit is scheduled rather than run, so shown() below runs before the fragment is
        // actually added; state loss is accepted so this may be called after onSaveInstanceState
        // without throwing.
        ft.commitAllowingStateLoss();

        if(frag instanceof IShown) {
            ((IShown) frag).shown();
        }
    }

    public void clearFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for(int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            // The first call pops every entry synchronously, so the count drops to zero and the
            // loop ends after one pass; with an empty stack the body never runs.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void popBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Asynchronous; the back-stack listener above runs once the pop is executed.
        fragmentManager.popBackStack();
    }

    public void showMessage(String msg) {
        snackBar = SnackBar.make(this)
                .removeOnDismiss(true)
                .singleLine(false)
                .maxLines(5);

        snackBar.applyStyle(R.style.Material_Widget_SnackBar);
        snackBar.text(msg)
                .actionText(R.string.action_repeat)
                .actionClickListener((snackBar, x) -> actionRepeat());
        snackBar.show(this);
    }

    /**
     * Empty hook invoked by the snackbar's repeat action; subclasses override it to retry.
     */
    public void actionRepeat() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the whole activity instead of popping a fragment; the superclass
        // still receives the item.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
