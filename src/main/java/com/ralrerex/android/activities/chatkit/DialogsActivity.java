/*
 * Abstract base for the dialogs list screen. It creates a MainPresenter, an image loader that
 * fetches dialog avatars, and a local broadcast receiver for authentication status. The receiver
 * is registered only between onStart and onStop and forwards the status code to onAuthBReceived,
 * which subclasses can override. A long press on a dialog opens a popup menu, and clicking its
 * item asks the socket service, when one is set, to delete that dialog.
 */
package com.ralrerex.android.activities.chatkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.data.model.Dialog;
import com.ralrerex.android.presenters.MainPresenter;
import com.ralrerex.android.services.SocketIoService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class DialogsActivity extends AMainActivity
        implements DialogsListAdapter.OnDialogClickListener<Dialog>,
        DialogsListAdapter.OnDialogLongClickListener<Dialog> {
    private final String TAG = "DialogsActivityLOG";
    protected DialogsListAdapter<Dialog> dialogsAdapter;
    protected ImageLoader imageLoader;
    protected SocketIoService socketIoService;
    private LocalBroadcastManager localBroadcastManager;
    private Dialog selectedDialog;
    /**
     * Shared with the presenter and cleared in onDestroy, which cancels its subscriptions without
     * preventing later reuse.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private BroadcastReceiver authBReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to 0 when the broadcast carries no status extra.
            final int action = intent.getIntExtra("com.ralrerex.android.AUTH_STATUS", 0);
            onAuthBReceived(action);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MainPresenter(this, compositeDisposable);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        verifyStoragePermissions(this);


        // Avatar URLs are the profile thumbnail path plus the dialog photo name, with the empty
        // avatar used both while loading and on error.
        this.imageLoader = ((imageView, url, payload) -> {
            Picasso.with(this)
                    .load("https://api.chatapp.example/uploads/userProfiles/thumb/" + url)
                    .placeholder(R.drawable.driver_empty_avatar)
                    .error(R.drawable.driver_empty_avatar)
                    .into(imageView);
        });

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        checkUpdates();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so authentication broadcasts are received only
        // while the activity is started.
        final IntentFilter intentFilter = new IntentFilter("com.ralrerex.android.AUTHENTICATED_ACTION");
        localBroadcastManager.registerReceiver(authBReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        localBroadcastManager.unregisterReceiver(authBReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Default handler only logs, and subclasses override it to react to authentication changes.
     */
    protected void onAuthBReceived(int action) {
        Log.d(TAG, "onAuthBReceived: " + action);
    }

    @Override
    public void onDialogLongClick(Dialog dialog) {
        // The dialog is stored so the menu callback can read it later, and it is cleared after a
        // click. When socketIoService is null, the click only clears the selection.
        selectedDialog = dialog;
        Log.d(TAG, "onDialogLongClick: " + dialog.getId());
        // The menu is anchored to the dialogs list view rather than the row that was pressed.
        PopupMenu popupMenu = new PopupMenu(this, findViewById(R.id.dialogsList));
        popupMenu.getMenuInflater().inflate(R.menu.dialog_context_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.d("mytag", "You Clicked delete: " + selectedDialog.getId());
                if (socketIoService != null) {
                    socketIoService.deleteDialog(selectedDialog.getId());
                }
                selectedDialog = null;
                return true;
            }
        });
        popupMenu.show();
    }
}
