/*
 * Holds direct references to the seven views of the activity_custom_holder_messages layout: the
 * root, the message list, the message input, and the profile toolbar with its name, photo and
 * status. inflate builds the tree and passes its root to bind. bind looks up each view by id in a
 * fixed order and throws NullPointerException naming the first one it cannot find, so a returned
 * instance never has a null field. The root is cast to RelativeLayout, so a layout whose root is
 * another type fails with ClassCastException.
 */
package com.ralrerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.ralrerex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCustomHolderMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final Toolbar profileNavBar;

  @NonNull
  public final TextView profileNavName;

  @NonNull
  public final CircleImageView profileNavPhoto;

  @NonNull
  public final TextView profileNavStatus;

  private ActivityCustomHolderMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageInput input, @NonNull MessagesList messagesList,
      @NonNull Toolbar profileNavBar, @NonNull TextView profileNavName,
      @NonNull CircleImageView profileNavPhoto, @NonNull TextView profileNavStatus) {
    this.rootView = rootView;
    this.input = input;
    this.messagesList = messagesList;
    this.profileNavBar = profileNavBar;
    this.profileNavName = profileNavName;
    this.profileNavPhoto = profileNavPhoto;
    this.profileNavStatus = profileNavStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomHolderMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomHolderMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflation never adds the view; the addView below does that
    // only when asked, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_custom_holder_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomHolderMessagesBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree and returns the first view with this id; a view of a
    // different class there fails with ClassCastException at this assignment.
    MessageInput input = rootView.findViewById(R.id.input);
    if (input == null) {
      // getResourceName turns the numeric id into its package:type/entry name so the exception
      // message names the missing view; it runs only on the failure path.
      String missingId = rootView.getResources().getResourceName(R.id.input);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MessagesList messagesList = rootView.findViewById(R.id.messagesList);
    if (messagesList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.messagesList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Toolbar profileNavBar = rootView.findViewById(R.id.profile_nav_bar);
    if (profileNavBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.profile_nav_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView profileNavName = rootView.findViewById(R.id.profile_nav_name);
    if (profileNavName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.profile_nav_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CircleImageView profileNavPhoto = rootView.findViewById(R.id.profile_nav_photo);
    if (profileNavPhoto == null) {
      String missingId = rootView.getResources().getResourceName(R.id.profile_nav_photo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView profileNavStatus = rootView.findViewById(R.id.profile_nav_status);
    if (profileNavStatus == null) {
      String missingId = rootView.getResources().getResourceName(R.id.profile_nav_status);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityCustomHolderMessagesBinding((RelativeLayout) rootView, input, messagesList,
        profileNavBar, profileNavName, profileNavPhoto, profileNavStatus);
  }
}
