/*
 * Gives typed access to a layout whose root is itself a RecyclerView, so bind does no lookups and
 * stores the same view as both the root and dialogsList. inflate creates the view and passes it to
 * bind.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrerex.android.R;

public final class FragmentDialogsListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView dialogsList;

  private FragmentDialogsListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView dialogsList) {
    this.rootView = rootView;
    this.dialogsList = dialogsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the RecyclerView
    // itself. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialogs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogsListBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds and would otherwise build a
    // binding holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView dialogsList = (RecyclerView) rootView;

    return new FragmentDialogsListBinding((RecyclerView) rootView, dialogsList);
  }
}
