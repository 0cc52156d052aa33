/*
 * Binds the gift layout, whose root is a ShimmerLayout holding an ImageView with the gift ID, and
 * gives typed access to both. inflate builds the view tree and hands it to bind, which looks up
 * the image and throws with the resource name if it is absent.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class GiftBinding implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;

    @NonNull
    public final ImageView gift;

    @NonNull
    public final ShimmerLayout shimmerText;

    private GiftBinding(@NonNull ShimmerLayout rootView, @NonNull ImageView gift,
            @NonNull ShimmerLayout shimmerText) {
        this.rootView = rootView;
        this.gift = gift;
        this.shimmerText = shimmerText;
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the single error path below; a found view
        // returns from inside the block.
        missingId: {
            id = R.id.gift;
            ImageView gift = rootView.findViewById(id);
            if (gift == null) {
                break missingId;
            }

            // shimmerText is the root view itself, so rootView must be a ShimmerLayout or this
            // cast throws ClassCastException.
            ShimmerLayout shimmerText = (ShimmerLayout) rootView;

            return new GiftBinding((ShimmerLayout) rootView, gift, shimmerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
