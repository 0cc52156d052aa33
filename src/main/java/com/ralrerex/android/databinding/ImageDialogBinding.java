/*
 * Binds the image_dialog layout, a LinearLayout root holding one ImageView found by ID. inflate
 * builds the tree and passes it to bind, which returns the typed binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class ImageDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogImageview;

    private ImageDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogImageview) {
        this.rootView = rootView;
        this.dialogImageview = dialogImageview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.image_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageDialogBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of the block to the shared error path; a found view returns
        // from inside it.
        missingId: {
            id = R.id.dialog_imageview;
            ImageView dialogImageview = rootView.findViewById(id);
            if (dialogImageview == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException.
            return new ImageDialogBinding((LinearLayout) rootView, dialogImageview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
