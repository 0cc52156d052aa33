/*
 * Binds a chat dialog row, letting the base holder fill the standard fields first and then
 * colouring the round avatar's border by the dialog status.
 */
package com.ralrerex.android.holders.dialogs;

import android.view.View;

import com.stfalcon.chatkit.dialogs.DialogsListAdapter;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.Dialog;
import com.ralrerex.android.utils.Const;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomDialogViewHolder extends DialogsListAdapter.DialogViewHolder<Dialog> {
    private CircleImageView photo;

    public CustomDialogViewHolder(View itemView) {
        super(itemView);
        photo = itemView.findViewById(R.id.dialogAvatar);
    }

    @Override
    public void onBind(Dialog dialog) {
        super.onBind(dialog);
        // Any non-zero status counts as online and zero as offline.
        if(dialog.getStatus() != 0)
            photo.setBorderColor(Const.ONLINE_COLOR);
        else
            photo.setBorderColor(Const.OFFLINE_COLOR);
    }
}
