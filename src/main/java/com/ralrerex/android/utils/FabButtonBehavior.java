/*
 * Lets a FabButton inside a CoordinatorLayout react to two kinds of sibling: snackbar layouts,
 * which push it upward, and an app bar, whose collapse hides it and whose expansion shows it
 * again. The layout first asks layoutDependsOn which siblings to track, then calls
 * onDependentViewChanged whenever one of them moves. That call either sends snackbar moves to the
 * translation update or checks the app bar's bounds and chooses animateIn or animateOut. The last
 * applied offset, a reused rect and a flag that is set while the hide animation runs are kept on
 * the behavior instance and carry over between calls.
 */
package com.ralrerex.android.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import mbanje.kurt.fabbutton.AnimationUtils;
import mbanje.kurt.fabbutton.FabButton;
import mbanje.kurt.fabbutton.ViewGroupUtils;

public class FabButtonBehavior extends CoordinatorLayout.Behavior<FabButton> {

    /**
     * Created on the first app bar change and reused after that, so scrolling does not allocate a
     * new Rect on every callback.
     */
    private Rect mTmpRect;
    /**
     * Last translationY applied for snackbars, starting at 0; a new target equal to it skips all
     * work.
     */
    private float mTranslationY;
    /**
     * True from the start of the hide animation until it ends or is cancelled; while it is true
     * the button is still VISIBLE, so this flag keeps each scroll event from restarting the hide.
     */
    private boolean mIsAnimatingOut;
    /**
     * Evaluated once, when the class loads.
     */
    private static final boolean SNACKBAR_BEHAVIOR_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public FabButtonBehavior() {
        super();
    }

    /**
     * Two-argument form matching the constructor CoordinatorLayout uses when a behavior is named
     * in layout XML; both arguments are ignored.
     */
    public FabButtonBehavior(@Nullable Context context, @Nullable AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull FabButton child, @NonNull View dependency) {
        // Snackbar layouts are declared as dependencies only when the API level allows it; an
        // app bar always is.
        return (SNACKBAR_BEHAVIOR_ENABLED && (dependency instanceof Snackbar.SnackbarLayout))
                || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull FabButton child, @NonNull View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            updateFabTranslationForSnackbar(parent, child, dependency);
        } else if(dependency instanceof AppBarLayout){
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            if(mTmpRect == null){
                mTmpRect = new Rect();
            }
            // The app bar's bounds are written into the reused rect in the parent's coordinates,
            // so rect.bottom is how far down the parent the bar currently reaches.
            final Rect rect = mTmpRect;
            ViewGroupUtils.getDescendantRect(parent, dependency, rect);
            // Hide the FAB once the app bar is collapsed to a fixed pixel height
            if(rect.bottom <= 120){
                // Skipping a button that is already animating out or hidden avoids stacking hide
                // animations.
                if(!mIsAnimatingOut && child.getVisibility() == View.VISIBLE){
                    animateOut(child);
                }
            }
            else if(child.getVisibility() != View.VISIBLE){
                animateIn(child);
            }
        }
        // False tells the layout that this behavior did not change the child's size or position;
        // only translation, scale and alpha are touched.
        return false;
    }

    /**
     * Twice the app bar's minimum height, or, when that is 0, twice the minimum height of its last
     * child, or 0 with no children; topInset is fixed at 0, so a minimum height of 56 gives 112.
     */
    final int getMinimumHeightForVisibleOverlappingContent(AppBarLayout appBarLayout) {
        int topInset = 0;
        int minHeight = ViewCompat.getMinimumHeight(appBarLayout);
        if (minHeight != 0) {
            return (minHeight * 2) + topInset;
        }

        // If we don't have a minimum height, check the AppBarLayout's last child
        final int childCount = appBarLayout.getChildCount();
        return childCount >= 1
                ? ((ViewCompat.getMinimumHeight(appBarLayout.getChildAt(childCount - 1)) * 2)) + topInset
                : 0;
    }

    /**
     * Updates the child view's translation Y so that it does not overlap with the dependency view.
     */
    private void updateFabTranslationForSnackbar(CoordinatorLayout parent, FabButton child, View dependency) {
        final float targetTransY = getFabTranslationYForSnackbar(parent, child);
        if (targetTransY != mTranslationY) {
            // A translation still running is cancelled so that it cannot overwrite the new target.
            ViewCompat.animate(child).cancel();
            // Animate only when the FAB moves by exactly the snackbar height, otherwise move it directly
            if (Math.abs(targetTransY - mTranslationY) == dependency.getHeight()) {
                // Clearing the listener stops the hide listener set by animateOut from reacting to
                // this translation.
                ViewCompat.animate(child)
                        .translationY(targetTransY)
                        .setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                        .setListener(null);
            } else {
                ViewCompat.setTranslationY(child, targetTransY);
            }

            // Recorded in both branches, so the next call compares against the offset the button
            // is now heading to.
            mTranslationY = targetTransY;
        }
    }

    /**
     * Returns the most negative value of translationY minus height among overlapping snackbars, or
     * 0 when none overlap, which returns the button to rest; a 144px snackbar at translation 0
     * gives -144, and halfway in, at 72, gives -72.
     */
    private float getFabTranslationYForSnackbar(CoordinatorLayout parent, FabButton fab) {
        float minOffset = 0;
        final List<View> dependencies = parent.getDependencies(fab);
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            final View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(fab, view)) {
                minOffset = Math.min(minOffset,
                        ViewCompat.getTranslationY(view) - view.getHeight());
            }
        }

        return minOffset;
    }

    private void animateIn(FabButton fab) {
        // Visibility is set first so the scale-up is drawn; the animation starts from the zero
        // scale and alpha left by animateOut.
        fab.setVisibility(View.VISIBLE);
        ViewCompat.animate(fab).scaleX(1.0F).scaleY(1.0F).alpha(1.0F)
                .setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                .withLayer()
                .setListener(null)
                .start();
    }

    private void animateOut(final FabButton fab) {
        // withLayer renders through a hardware layer while the animation runs.
        ViewCompat.animate(fab).scaleX(0.0F).scaleY(0.0F).alpha(0.0F)
                .setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    public void onAnimationStart(View view) {
                        mIsAnimatingOut = true;
                    }

                    public void onAnimationCancel(View view) {
                        // A cancelled hide leaves the button VISIBLE at a partial scale, and
                        // clearing the flag lets a later collapse start the hide again.
                        mIsAnimatingOut = false;
                    }

                    public void onAnimationEnd(View view) {
                        mIsAnimatingOut = false;
                        // GONE at the end makes the app bar branch see a non-visible button, so a
                        // later expansion calls animateIn.
                        view.setVisibility(View.GONE);
                    }
                }).start();
    }
}
