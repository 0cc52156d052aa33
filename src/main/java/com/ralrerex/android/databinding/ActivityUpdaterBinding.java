/*
 * Binds the activity_updater layout, which holds a changelist, a version label and value, and skip
 * and update buttons under a LinearLayout root. inflate produces the tree and hands it to bind.
 * bind resolves the five views by id in declaration order and throws NullPointerException with the
 * resource name of the first one missing. A root that is not a LinearLayout fails with
 * ClassCastException after all lookups pass.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class ActivityUpdaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changelist;

  @NonNull
  public final TextView newVLabel;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final Button updateBtn;

  /**
   * Private, so the only way in is bind, which ensures none of these arguments is null.
   */
  private ActivityUpdaterBinding(@NonNull LinearLayout rootView, @NonNull TextView changelist,
      @NonNull TextView newVLabel, @NonNull TextView newVersion, @NonNull Button skipBtn,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.changelist = changelist;
    this.newVLabel = newVLabel;
    this.newVersion = newVersion;
    this.skipBtn = skipBtn;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false and done by hand below; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_updater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterBinding bind(@NonNull View rootView) {
    TextView changelist = rootView.findViewById(R.id.changelist);
    if (changelist == null) {
      // getResourceName converts the numeric id to its full resource name for the message; it runs
      // only on the failure path.
      String missingId = rootView.getResources().getResourceName(R.id.changelist);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView newVLabel = rootView.findViewById(R.id.newVLabel);
    if (newVLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.newVLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView newVersion = rootView.findViewById(R.id.newVersion);
    if (newVersion == null) {
      String missingId = rootView.getResources().getResourceName(R.id.newVersion);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button skipBtn = rootView.findViewById(R.id.skipBtn);
    if (skipBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.skipBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button updateBtn = rootView.findViewById(R.id.updateBtn);
    if (updateBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.updateBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityUpdaterBinding((LinearLayout) rootView, changelist, newVLabel, newVersion,
        skipBtn, updateBtn);
  }
}
