/*
 * Shows one user's name, avatar and status in a dialog, with a button that opens a chat with that
 * user. The user travels in the fragment arguments as a JSON string, and the boolean flag travels
 * there too. onCreate reads both back, so any values the constructor put in the fields are
 * replaced from the bundle before the view is built. onCreateView marks the photo view as open in
 * a view model shared with the host activity, and onDestroy clears that mark, so other screens can
 * tell whether the dialog is showing.
 */
package com.ralrerex.android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.chatkit.CustomHolderMessagesActivity;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.data.view_model.ASharedViewModel;

public class PhotoViewFragment extends DialogFragment {

    private static final String TAG = "PhotoViewFragment";
    private static final String ARG_USER = "user";
    private static final String ARG_INIT = "init";

    User user;
    boolean simpleStatus;
    private ASharedViewModel aSharedViewModel;

    /**
     * This constructor sets no arguments, so onCreate's requireArguments throws an
     * IllegalStateException unless a bundle holding the user key was set first.
     */
    public PhotoViewFragment() {
    }

    //Контруктор
    public PhotoViewFragment(User user, boolean init) {
        this.user = user;
        this.simpleStatus = init;
        // Kept in the arguments too, so a dialog the system makes again shows the same user.
        Bundle args = new Bundle();
        args.putString(ARG_USER, new Gson().toJson(user));
        args.putBoolean(ARG_INIT, init);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new Gson().fromJson(requireArguments().getString(ARG_USER), User.class);
        simpleStatus = requireArguments().getBoolean(ARG_INIT);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is scoped to the activity, so the activity and its other fragments get
        // this same instance and can see the open flag.
        aSharedViewModel = new ViewModelProvider(getActivity()).get(ASharedViewModel.class);
        aSharedViewModel.updatePhotoViewState(true);

        View v = inflater.inflate(R.layout.dialog_photo_view, container, false);
        ImageView closeButton = v.findViewById(R.id.closePhotoView);
        Button gotoChat = v.findViewById(R.id.btn_chat_phview);
        final TextView tvName = v.findViewById(R.id.pvname);
        final ImageView profileImage = v.findViewById(R.id.pvphoto);
        final ImageView tvStatus = v.findViewById(R.id.pvstatus);



            tvName.setText(user.getName());
        // Statuses 0 and 1 both show the "on" icon, and enable chat only when the id is non-empty.
        // Status 2 shows the "stop" icon and does not touch the button. Any other value leaves the
        // status icon as the layout has it.
        switch (user.getStatus()){
            case 0:
                if(!user.getId().isEmpty())
                {
                    gotoChat.setEnabled(true);
                }
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setImageResource(R.drawable.mingle_on);
                break;
            case 1:
                if(!user.getId().isEmpty())
                {
                    gotoChat.setEnabled(true);
                }
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setImageResource(R.drawable.mingle_on);
                break;
            case 2:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setImageResource(R.drawable.mingle_stop);
                Log.d(TAG, "mingle off");
                break;

        }


        // The avatar value is appended to a fixed upload path. A placeholder animates while the
        // image loads, and a fallback avatar appears if the load fails.
        Picasso.with(getContext()).load("https://api.app.example/uploads/userProfiles/" + user.getAvatar()).placeholder(R.drawable.progress_animation).error(R.drawable.driver_empty_avatar).into(profileImage);


        gotoChat.setOnClickListener(v1 -> {
            // With an empty id the chat button only closes the dialog.
            if(user.getId().isEmpty())
            {
                dismiss();
            }
            else {
                CustomHolderMessagesActivity.open(getContext(), user.getId(), user.getName(), user.getAvatar());
            }

        }
        );

        // When the shown user's id equals the current customer's phone, the chat button is removed
        // from the layout altogether.
        if(user.getId().equals(App.getCustomer().getPhone())) {
            gotoChat.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(v12 -> dismiss());
        // A tap anywhere on the root view also closes the dialog.
        v.setOnClickListener(v13 -> dismiss());
        return v;
    }// end onCreateView


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared flag that onCreateView raised, so observers see the dialog as gone.
        aSharedViewModel.updatePhotoViewState(false);
    }
}
