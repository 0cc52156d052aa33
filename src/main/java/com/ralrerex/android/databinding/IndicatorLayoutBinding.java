/*
 * Binds indicator_layout, whose root LinearLayout is itself the indicator wrapper, so no child
 * lookup is needed. inflate builds the view detached, adds it to the parent when asked and passes
 * it to bind.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class IndicatorLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout daimajiaIndicatorWrapper;

    private IndicatorLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout daimajiaIndicatorWrapper) {
        this.rootView = rootView;
        this.daimajiaIndicatorWrapper = daimajiaIndicatorWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView is called on parent directly, so attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.indicator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorLayoutBinding bind(@NonNull View rootView) {
        // For a null view this check throws a NullPointerException with the message "rootView"
        // before any cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The wrapper and the root are the same object; a root that is not a LinearLayout fails
        // this cast.
        LinearLayout daimajiaIndicatorWrapper = (LinearLayout) rootView;

        return new IndicatorLayoutBinding((LinearLayout) rootView, daimajiaIndicatorWrapper);
    }
}
