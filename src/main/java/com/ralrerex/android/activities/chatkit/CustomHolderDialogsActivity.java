/*
 * Shows the chat dialog list and keeps it in sync with a socket service, and lets the user switch
 * a "mingle" setting through a network call. Each onResume starts and binds the socket service
 * through the view model's ServiceConnection, and onPause disposes the socket subscription and
 * unbinds. The view model's binder LiveData hands the service to a single observer, which
 * subscribes to the service's event bus. Each event action is applied to the view model first, and
 * the resulting position or dialog is then pushed into the inherited dialogsAdapter on the UI
 * thread. The mingle toggle posts a request through the network repository and shows the outcome
 * as a snackbar pinned to the top of the screen.
 */
package com.ralrerex.android.activities.chatkit;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.stfalcon.chatkit.dialogs.DialogsList;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.activities.DriverActivity;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.data.model.Dialog;
import com.ralrerex.android.data.rxmodel.SocketDataRxModel;
import com.ralrerex.android.data.view_model.DialogsViewModel;
import com.ralrerex.android.databinding.ActivityCustomHolderDialogsBinding;
import com.ralrerex.android.holders.dialogs.CustomDialogViewHolder;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.services.SocketIoService;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CustomHolderDialogsActivity extends DialogsActivity {

    private final String TAG = "CHolderDialogs";
    ActivityCustomHolderDialogsBinding dialogsBinding;

    /**
     * Holds the current socket event subscription so that onPause, onDestroy and the unbind branch
     * of the binder observer can dispose it. Each new binder value replaces it with a fresh
     * subscription.
     */
    Disposable disposable;
    DialogsViewModel dialogsViewModel;
    /**
     * Holds the in-flight mingle requests. onDestroy clears it so that their callbacks stop
     * touching the binding.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Response<ApiResponse> response;
    /**
     * Clears the mingle loading flag on the binding. It is posted 10 seconds after a click and
     * again 1 second after each response, so whichever comes first ends the spinner and the later
     * run just sets false again.
     */
    private Runnable stopMingleLoading;
    private Handler handler;
    ImageButton toggleMingle;
    private NotificationManager mNM;
    private DialogsList dialogsList;
    private TextView navTitle;
    /**
     * Set only after bindService is called and reset on unbind, so onPause never unbinds a
     * connection that was never bound.
     */
    private boolean socketBound;

    public static void open(Context context) {
        context.startActivity(new Intent(context, CustomHolderDialogsActivity.class));
    }

    private void startSocketService() {
        // Starting the service as well as binding it keeps it running after the unbind in onPause,
        // because a started service outlives its bindings until it is stopped.
        startService(new Intent(this, SocketIoService.class));
        bindSocketService();
    }

    private void bindSocketService() {
        bindService(new Intent(this, SocketIoService.class),
                dialogsViewModel.getServiceConnection(),
                Context.BIND_AUTO_CREATE);
        socketBound = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogsBinding = DataBindingUtil.setContentView(this, R.layout.activity_custom_holder_dialogs);
        // Created on the main thread in onCreate, so stopMingleLoading always runs on the UI
        // thread that owns the binding.
        handler = new Handler();

        Toolbar toolbar = findViewById(R.id.nav_bar);
        navTitle = findViewById(R.id.nav_title);

        toggleMingle = findViewById(R.id.toggle_mingle);

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null ) {
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        // Seeds the toggle from the state stored on App's client. Only a successful update request
        // changes it afterwards.
        dialogsBinding.setMingleState(App.getClient().getMingle());
        dialogsBinding.setMingleLoading(false);


        stopMingleLoading = () -> {
            dialogsBinding.setMingleLoading(false);
        };

        toggleMingle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!dialogsBinding.getMingleLoading()) {//Если Не Грузет.

                    dialogsBinding.setMingleLoading(true);

                    int mingle = App.getClient().getMingle();

                    // Flips between the two values: a current value of 2 requests 1, and any other
                    // value, including 1, requests 2. For example, a stored value of 1 sends
                    // setMingle(2).
                    if (mingle == 2) {
                        updateMingle(1);

                    } else {

                        updateMingle(2);

                    }

                    // Acts as a fallback, so the toggle becomes clickable again after 10 seconds
                    // even if the request never calls back.
                    handler.postDelayed(stopMingleLoading, 10_000);

                }
            }
        });

        dialogsList = findViewById(R.id.dialogsList);
        //Init ViewModels
        dialogsViewModel = new ViewModelProvider(this).get(DialogsViewModel.class);

        // Must run after dialogsList is looked up, because it sets the adapter on that view. It
        // must also run before the binder observer fires, because every event branch writes to
        // dialogsAdapter.
        initAdapter();

        // The observation is tied to this activity's lifecycle, so binder changes are delivered
        // only while the activity is active. A null binder means the connection was lost.
        dialogsViewModel.getSocketBinder().observe(this, socketIoServiceBinder -> {
            if (socketIoServiceBinder != null) {
                Log.d(TAG, "onChanged: connected to service");

                socketIoService = socketIoServiceBinder.getService();

                // Dialogs are requested right away only if the service is already authenticated.
                // Otherwise the "authenticated" event below triggers the request.
                if (socketIoService.isAuthenticated()) {
                    socketIoService.getDialogs();
                }

                socketIoService.reconnect();

                // Events arrive on an io thread, which is why every branch that touches the
                // adapter or the view model wraps its work in runOnUiThread.
                socketIoService.getRxSocketDataBus().getDataModel()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<SocketDataRxModel>() {

                            @Override
                            public void onSubscribe(Disposable disposableSocket) {
                                disposable = disposableSocket;
                                Log.d(TAG, "onSubscribe: subscribed" +
                                        "\n Auth:" +
                                        socketIoService.isAuthenticated());
                            }

                            @Override
                            public void onNext(SocketDataRxModel socketDataRxModel) {
                                switch (socketDataRxModel.getAction()) {

                                    case "authenticated": {
                                        // Skips the request when the view model already holds
                                        // dialogs, so a re-authentication does not reload a list
                                        // that is already shown.
                                        if (dialogsViewModel.getDialogs().isEmpty()) {
                                            socketIoService.getDialogs();
                                        }
                                        break;
                                    }

                                    case "new-dialog": {
                                        runOnUiThread(() -> {

                                            // The view model returns a map with "updated",
                                            // "dialog" and "position". When updated is true, the
                                            // existing row at position is moved to the top and
                                            // then replaced with the returned dialog. Otherwise,
                                            // the view model's dialog at index 0 is inserted as a
                                            // new top row.
                                            ArrayMap<String, Object> arrayMap = dialogsViewModel
                                                    .upsertDialog(socketDataRxModel.getData());

                                            boolean updated = (boolean) arrayMap.get("updated");
                                            Dialog dialog = (Dialog) arrayMap.get("dialog");
                                            int position = (int) arrayMap.get("position");

                                            if (updated) {

                                                // The move must happen before updateItem(0, ...),
                                                // because index 0 refers to the moved row only after
                                                // the move.
                                                dialogsAdapter.moveItem(position, 0);
                                                dialogsAdapter.updateItem(0, dialog);

                                                for (Dialog dialog1 : dialogsViewModel.getDialogs()) {
                                                    Log.d(TAG,"dialog " + dialog1.getId() + ":" +
                                                            "\n" + dialog1.getDialogName());
                                                }

                                            } else {

                                                Log.d(TAG, "ADDED: DIALOG");

                                                dialogsAdapter.addItem(0, dialogsViewModel.getDialog(0));

                                            }
                                        });
                                        break;
                                    }

                                    case "new-message": {

                                        runOnUiThread(() -> {

                                            // The map carries "position" and "updated", plus "id"
                                            // when the message's dialog is not in the list.
                                            ArrayMap<String, Object> arrayMap = dialogsViewModel
                                                    .newMessage(socketDataRxModel.getData());

                                            int position = (int) arrayMap.get("position");
                                            boolean updated = (boolean) arrayMap.get("updated");

                                            if (updated) {

                                                // Refreshes the row at its old position with the
                                                // view model's dialog at index 0, then moves that
                                                // row to the top of the adapter.
                                                dialogsAdapter.updateItem(position, dialogsViewModel.getDialog(0));
                                                dialogsAdapter.moveItem(position, 0);

                                            } else {

                                                String id = (String) arrayMap.get("id");

                                                // The message belongs to a dialog the list does not
                                                // hold, so the service is asked for that dialog by
                                                // the returned id instead of changing the adapter.
                                                socketIoService.getDialog(id);

                                            }


                                        });

                                        break;
                                    }

                                    case "show-dialogs": {
                                        Log.d(TAG, "onNext: " + socketDataRxModel.getAction() + socketDataRxModel.getData().toString());

                                        // Replaces the whole adapter content with the list
                                        // returned by the view model's setDialogs, so the adapter
                                        // and the view model start from the same list.
                                        runOnUiThread(() -> dialogsAdapter.setItems(
                                                dialogsViewModel.setDialogs(
                                                        socketDataRxModel.getData())));

                                        break;
                                    }

                                    case "del-messages": {
                                        runOnUiThread(() -> {
                                            //Обработка пришедшего соб-я
                                            ArrayMap<String, Object> arrayMap = dialogsViewModel
                                                    .delMessages(socketDataRxModel.getData());

                                            int position = (int) arrayMap.get("position");
                                            Boolean updated = (boolean) arrayMap.get("updated");

                                            if (updated) {
                                                // Only the affected row is refreshed, reading the
                                                // view model's dialog at that same position. No row
                                                // moves.
                                                dialogsAdapter.updateItem(position,dialogsViewModel.getDialog(position));
                                            }
                                        });
                                        break;
                                    }

                                    case "u-status": {
                                        runOnUiThread(() -> {
                                            //Обработка пришедшего соб-я
                                            ArrayMap<String, Object> arrayMap = dialogsViewModel
                                                    .uStatus(socketDataRxModel.getData());

                                            // The view model reports the row whose user status
                                            // changed. That row is refreshed in place only when
                                            // "updated" is true.
                                            final int pos = (int) arrayMap.get("position");
                                            Log.d(TAG, "onNext: ustatus pos" + pos);

                                            boolean updated = (boolean) arrayMap.get("updated");

                                            if (updated) {
                                                Log.d(TAG, "onNext: updated");

                                                dialogsAdapter.updateItem(pos, dialogsViewModel.getDialog(pos));
                                            }
                                        });

                                        break;
                                    }

                                    case "deleted-dialog": {
                                        runOnUiThread(() -> {

                                            // Returns the removed dialog's id, or null when
                                            // nothing was removed. The adapter deletes by id only
                                            // in the non-null case.
                                            String dialogid = dialogsViewModel.deletedDialog(socketDataRxModel.getData());
                                            if (dialogid != null) {
                                                dialogsAdapter.deleteById(dialogid);
                                            }
                                        });
                                        break;

                                    }

                                    // Any other action is ignored.
                                    default: {

                                        break;

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }

                        });

            } else {
                Log.d(TAG, "onChanged: unbound from service");
                // Ends the event subscription made for the lost binder and drops the service
                // reference, so later code sees no service.
                disposable.dispose();
                socketIoService = null;
            }
        });
    }

    /**
     * The subscription is disposed and the service is unbound on every pause. onResume rebinds and
     * subscribes again. Unbinding happens only while a bind made in onResume is still held, because
     * unbinding a connection that is not bound throws IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if ( disposable != null ) {
            disposable.dispose();
        }
        if (socketBound) {
            unbindService(dialogsViewModel.getServiceConnection());
            socketBound = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds on every resume, because onPause unbinds. The binder observer then sets up a new
        // event subscription.
        startSocketService();

        clearNotificationBy("chat_tag");
    }

    private void updateMingle(int mingle) {
        // Requests on a new thread and handles the result on the main thread. doOnSubscribe marks
        // the response as loading before the request is sent.
        compositeDisposable.add(App.getNetworkRepository()
                .setMingle(mingle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposableresp -> response = Response.Companion.loading(false))
                .subscribe((apiResponseResponse, throwable) -> {
                    // A transport failure records the error in response, logs the stack trace and
                    // shows a toast. It does not post stopMingleLoading, so the 10-second fallback
                    // from the click clears the spinner.
                    if (throwable != null) {
                        response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        AppUtils.Companion.showToast(R.string.error_request, true);

                    } else {

                        // A 406 reply carries an ApiResponse JSON in its error body. Its error
                        // string chooses one of three specific snackbar messages, and any other
                        // string falls back to the generic one.
                        if (apiResponseResponse.code() == 406) {

                            switch (new Gson().fromJson(apiResponseResponse.errorBody().charStream(), ApiResponse.class).getError()) {
                                case "is shift open": {

                                    showSnackBar(R.string.error_is_shift_open);
                                    break;

                                }

                                case "is winner": {

                                    showSnackBar(R.string.error_is_winner);
                                    break;

                                }

                                case "is pr": {
                                    showSnackBar(R.string.error_is_pr);
                                    break;

                                }

                                default: {

                                    showSnackBar(R.string.error_not_update_data);
                                    break;

                                }
                            }
                            handler.postDelayed(stopMingleLoading, 1000);

                        } else if (!apiResponseResponse.isSuccessful()) {

                            showSnackBar(R.string.error_not_update_data);
                            handler.postDelayed(stopMingleLoading, 1000);

                        } else {

                            // The binding takes the status reported in the body, while
                            // saveMingleState stores the requested value.
                            dialogsBinding.setMingleState(apiResponseResponse.body().getStatus());

                            handler.postDelayed(stopMingleLoading, 1000);

                            // Requesting 2 pairs with the mingle_off message and requesting 1 with
                            // mingle_on.
                            if (mingle == 2) {
                                showSnackBar(R.string.mingle_off);

                            } else {
                                showSnackBar(R.string.mingle_on);
                            }

                            saveMingleState(mingle);

                            Log.d(TAG, response.toString());

                        }
                    }
                })
        );
    }

    /**
     * Anchors the snackbar to the dialg_view_layout view. It then overrides the gravity of the
     * snackbar view's layout params to TOP, so the message appears at the top instead of the
     * bottom.
     */
    private void showSnackBar(int messageId) {

        final Snackbar snackbar = Snackbar.make(this.findViewById(R.id.dialg_view_layout),
                messageId, Snackbar.LENGTH_SHORT)
                .setAnimationMode(Snackbar.ANIMATION_MODE_FADE);

        View view = snackbar.getView();

        TextView txtv = view.findViewById(R.id.snackbar_text);

        // The cast assumes the snackbar view sits in a FrameLayout parent. The gravity field used
        // on the next line exists only on those params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams() ;

        params.gravity = Gravity.TOP ;

        view.setLayoutParams(params);

        snackbar.show();
    }

    /**
     * Returns true for every item, so every menu selection counts as handled here. Only the home
     * item acts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int idbtn = item.getItemId();

        if (idbtn == android.R.id.home) {

            // The app mode string decides where "up" goes. In "drv" mode the existing
            // DriverActivity is brought to front, and in "cln" mode ClientActivity is started for
            // a result. In any other mode no activity is started and this one just finishes.
            if (App.getAppMode().equals("drv")) {

                Intent intent = new Intent(App.getAppContext(), DriverActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);

            } else if (App.getAppMode().equals("cln")) {

                Intent intent = new Intent(App.getAppContext(), ClientActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                startActivityForResult(intent, 0);

            }
            finish();
        }
        return true;
    }

    /**
     * Replaces the default back behaviour without calling super. It routes by app mode like the
     * home button, except that ClientActivity is started with plain startActivity, and then it
     * finishes.
     */
    @Override
    public void onBackPressed() {

        if (App.getAppMode().equals("drv")) {

            Intent intent = new Intent(App.getAppContext(), DriverActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else if (App.getAppMode().equals("cln")) {

            Intent intent = new Intent(App.getAppContext(), ClientActivity.class);
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);

        }

        finish();

        Log.d(TAG, "onBackPressed: cHDialogs");

    }

    @Override
    protected void onDestroy() {
        // Disposes the socket subscription in case destruction happens without a preceding onPause
        // having disposed it.
        if (disposable != null) {
            disposable.dispose();
        }
        // Clearing cancels any mingle request still running, so its callback cannot update the
        // binding or show a snackbar on a destroyed activity.
        compositeDisposable.clear();
        // Removing all callbacks drops any pending stopMingleLoading, so it cannot write to the
        // binding after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A tapped dialog is passed as is to the message screen.
     */
    @Override
    public void onDialogClick(Dialog dialog) {
        //Передаем Сообщению Диалог.
        CustomHolderMessagesActivity.open(this, dialog);
    }

    private void initAdapter() {
        // Builds the adapter with the custom item layout and CustomDialogViewHolder, using the
        // inherited imageLoader for avatars.
        dialogsAdapter = new DialogsListAdapter<>(R.layout.item_custom_dialog_view_holder,
                CustomDialogViewHolder.class,
                imageLoader);

        // This activity receives both click and long-click events. Long clicks are handled by the
        // inherited implementation, since this class does not override them.
        dialogsAdapter.setOnDialogClickListener(this);
        dialogsAdapter.setOnDialogLongClickListener(this);


        dialogsList.setAdapter(dialogsAdapter);
    }
}
