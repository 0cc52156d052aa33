/*
 * Shows one chat conversation and keeps it in sync through a bound SocketIoService. Either open
 * overload packs the dialog's details into the intent, and onCreate builds the toolbar and adapter
 * and seeds a MessagesViewModel with a Dialog made from those extras. onStart starts and binds the
 * service. When the view model's binder LiveData delivers a binder, the activity requests messages
 * and subscribes to the service's data bus, whose actions list, add and delete messages or change
 * the contact's status. Submitting text, typing and deleting from the menu go back out through the
 * same service, and onStop unbinds and disposes the subscription.
 */
package com.ralrerex.android.activities.chatkit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.Dialog;
import com.ralrerex.android.data.model.Message;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.data.rxmodel.SocketDataRxModel;
import com.ralrerex.android.data.view_model.MessagesViewModel;
import com.ralrerex.android.fragments.PhotoViewFragment;
import com.ralrerex.android.holders.messages.CustomIncomingImageMessageViewHolder;
import com.ralrerex.android.holders.messages.CustomIncomingTextMessageViewHolder;
import com.ralrerex.android.holders.messages.CustomOutcomingImageMessageViewHolder;
import com.ralrerex.android.holders.messages.CustomOutcomingTextMessageViewHolder;
import com.ralrerex.android.services.SocketIoService;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;
import com.ralrerex.android.utils.Const;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class CustomHolderMessagesActivity extends MessagesActivity
        implements MessageInput.InputListener,
        MessageInput.AttachmentsListener {

    private final String TAG = "CHolderMessages";
    private MessagesList messagesList;
    private MessagesViewModel messagesViewModel;
    private CircleImageView profileNavPhoto;
    private TextView profileNavName;
    private TextView profileNavStatus;
    /**
     * Subscription to the service's data bus. It is replaced on each new binder and disposed on
     * unbind and in onStop, so only one handler at a time updates the screen.
     */
    private Disposable disposable;

    /**
     * Opens the chat for an existing dialog. The status extra lets the header show the contact's
     * state as soon as the view model's dialog is observed.
     */
    public static void open(Context context, Dialog dialog) {
        Intent intent = new Intent(context, CustomHolderMessagesActivity.class);
        intent.putExtra("dialogId", dialog.getId());
        intent.putExtra("dialogName", dialog.getDialogName());
        intent.putExtra("dialogPhoto", dialog.getDialogPhoto());
        intent.putExtra("status", dialog.getStatus());
        context.startActivity(intent);
    }

    /**
     * Opens a chat known only by phone number. No dialogId or status extra is set, so onCreate
     * reads a null id and the status default of 0, which setStatus shows as offline.
     */
    public static void open(Context context, String phone, String dialogName, String dialogPhoto) {
        Intent intent = new Intent(context, CustomHolderMessagesActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("dialogName", dialogName);
        intent.putExtra("dialogPhoto", dialogPhoto);
        context.startActivity(intent);
    }

    /**
     * Starting the service before binding keeps it alive after onStop unbinds. A service bound
     * only with BIND_AUTO_CREATE is destroyed when its last client unbinds.
     */
    private void startSocketService() {
        startService(new Intent(this, SocketIoService.class));
        bindSocketService();
    }

    /**
     * The ServiceConnection comes from the view model, so the bind result reaches this activity
     * only through the binder LiveData observed in onCreate.
     */
    private void bindSocketService() {
        bindService(
                new Intent(this, SocketIoService.class),
                messagesViewModel.getServiceConnection(),
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (messagesViewModel.getSocketBinder() != null)
            unbindService(messagesViewModel.getServiceConnection());
        // Stops socket events from touching views while the activity is stopped. The next onStart
        // rebinds, and the binder observer then attaches a fresh subscription.
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_holder_messages);
        final Toolbar toolbar = findViewById(R.id.profile_nav_bar);
        profileNavPhoto = findViewById(R.id.profile_nav_photo);
        profileNavName = findViewById(R.id.profile_nav_name);
        profileNavStatus = findViewById(R.id.profile_nav_status);

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        messagesList = findViewById(R.id.messagesList);
        MessageInput input = findViewById(R.id.input);
        // Must run after messagesList is looked up, because initAdapter sets the adapter on that
        // view.
        this.initAdapter();

        // Scoped to this activity, so the dialog, the message list and the adapter-set flag live
        // in the view model rather than in fields here.
        messagesViewModel = new ViewModelProvider(this).get(MessagesViewModel.class);
        // Runs on every bind and unbind. If the service is already authenticated, messages are
        // requested at once; otherwise the "authenticated" event requests them later.
        // socketIoService is assigned first because attachSocketDataHandler reads it. Any earlier
        // subscription is disposed before the new one is attached, so events are not handled
        // twice.
        messagesViewModel.getSocketBinder().observe(this, binder -> {
            if (binder != null) {
                Log.d(TAG, "onChanged: connected to service");
                socketIoService = binder.getService();
                if (socketIoService.isAuthenticated())
                    socketIoService.getMessages(messagesViewModel.getDialog().getValue().getQueryId());
                if (disposable != null)
                    disposable.dispose();
                attachSocketDataHandler();
                socketIoService.reconnect();
            } else {
                Log.d(TAG, "onChanged: unbound from service");
                socketIoService = null;
                if (disposable != null)
                    disposable.dispose();
            }
        });
        // Keeps the header status in step with the view model's dialog. It first fires once the
        // activity starts, after setDialog below has stored a value.
        messagesViewModel.getDialog().observe(this, dialog -> {
            Log.d(TAG, "onDialogChanged: " + dialog.getId());
            if (dialog != null)
                this.setStatus(dialog.getStatus());
        });

        final String dialogId = getIntent().getStringExtra("dialogId");
        final String phone = getIntent().getStringExtra("phone");
        final String dialogName = getIntent().getStringExtra("dialogName");
        final String dialogPhoto = getIntent().getStringExtra("dialogPhoto");
        // Falls back to 0, shown as offline, when no status extra was passed, as in the phone-only
        // open overload.
        final int status = getIntent().getIntExtra("status", 0);

        // The dialog stored here supplies the ids used later: getQueryId for fetching and sending
        // messages, and getId for typing, read receipts and deletes.
        messagesViewModel.setDialog(new Dialog(dialogId, phone, dialogName, dialogPhoto, status));
        // Loads the contact's thumbnail by appending the photo name to the profile thumbnail path.
        // A progress animation shows while it loads, and an empty avatar shows on error.
        Picasso.with(this).
                load("https://api.chatapp.example/uploads/userProfiles/thumb/" + dialogPhoto).
                placeholder(R.drawable.progress_animation).
                error(R.drawable.driver_empty_avatar).
                into(profileNavPhoto);
        // Uses the phone number as the title when no name was passed.
        if (dialogName != null) {
            profileNavName.setText(dialogName);
        } else {
            profileNavName.setText(phone);
        }
        // Opens the photo viewer only when a photo name exists, passing a User that carries the
        // dialog's name and photo.
        profileNavPhoto.setOnClickListener(view -> {
            if (dialogPhoto != null) {
                showPhotoView(new User("", dialogName, dialogPhoto, -104));
            }
        });
        input.setInputListener(this);
        input.setAttachmentsListener(this);
        // Typing events reach onStartTyping and onStopTyping below, which relay them to the
        // service with the dialog id.
        input.setTypingListener(this);
        if (savedInstanceState != null) {
            AppLog.Companion.error(TAG, savedInstanceState.toString());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onStartTyping() {
        socketIoService.beginTyping(messagesViewModel.getDialog().getValue().getId());
    }

    @Override
    public void onStopTyping() {
        socketIoService.endTyping(messagesViewModel.getDialog().getValue().getId());
    }

    /**
     * Binding on every start pairs with the unbind in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startSocketService();
    }

    /**
     * The subscription is set up on the io scheduler and no observeOn is applied. For that reason
     * every branch that touches the adapter or the header is wrapped in runOnUiThread. onSubscribe
     * stores the Disposable so the binder observer and onStop can cancel it.
     */
    private void attachSocketDataHandler() {
        socketIoService.getRxSocketDataBus().getDataModel()
                .subscribeOn(Schedulers.io())
                /*subscribe to the observable*/
                .subscribe(new Observer<SocketDataRxModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(SocketDataRxModel socketDataRxModel) {
                        // Actions not listed here are ignored.
                        switch (socketDataRxModel.getAction()) {
                            // Covers the case where the binder arrived before authentication
                            // finished, so the immediate request in the binder observer was
                            // skipped.
                            case "authenticated":
                                socketIoService.getMessages(messagesViewModel.getDialog().getValue().getQueryId());
                                break;
                            case "show-messages":
                                runOnUiThread(() -> {
                                    // The adapter is filled only on the first history reply,
                                    // tracked by the view model's flag. This way a repeat reply,
                                    // for example after reconnect, adds no duplicates. After
                                    // filling, the header status is refreshed and the dialog is
                                    // marked read.
                                    final ArrayList<Message> messages = messagesViewModel.setMessages(socketDataRxModel.getData());
                                    if (messages != null && !messagesViewModel.isMessageAdapterSet()) {
                                        for (Message message : messages) {
                                            messagesAdapter.addToStart(message, true);
                                        }
                                        setStatus(messagesViewModel.getDialog().getValue().getStatus());
                                        messagesViewModel.setMessageAdapterSet(true);
                                        socketIoService.readDialog(messagesViewModel.getDialog().getValue().getId());
                                    }
                                });
                                break;
                            case "del-messages":
                                runOnUiThread(() -> {
                                    // The view model returns a map with the removed ids under
                                    // "messages" and a flag under "updated". The adapter is
                                    // changed only when that flag is true.
                                    ArrayMap<String, Object> map = messagesViewModel.delMessages(socketDataRxModel.getData());
                                    String[] messages = (String[]) map.get("messages");
                                    if ((boolean) map.get("updated"))
                                        messagesAdapter.deleteByIds(messages);
                                });
                                break;
                            case "new-message":

                                runOnUiThread(() -> {
                                    // A null result skips both the adapter update and the read
                                    // receipt. This block already runs on the UI thread, so the
                                    // inner runOnUiThread executes immediately.
                                    Message message = messagesViewModel.addMessage(socketDataRxModel.getData());
                                    if (message != null) {
                                        runOnUiThread(() -> {
                                            messagesAdapter.addToStart(message, true);
                                        });
                                        // Marks the dialog read, because the new message has just
                                        // been shown in the open chat.
                                        socketIoService.readDialog(messagesViewModel.getDialog().getValue().getId());
                                    }
                                });
                                break;
                            case "u-status":
                                runOnUiThread(() -> {
                                    // The map carries an "updated" flag and the new "status" code,
                                    // and the header changes only when the flag is set.
                                    ArrayMap<String, Object> map = messagesViewModel.uStatus(socketDataRxModel.getData());
                                    Boolean updated = (Boolean) map.get("updated");
                                    if (updated) setStatus((int) map.get("status"));
                                });
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed. After onError the Rx contract delivers no more
                        // events until a new binder causes a fresh subscription.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void showPhotoView(User user) {
        PhotoViewFragment photoViewFragment = new PhotoViewFragment(user, false);
        photoViewFragment.show(getSupportFragmentManager(), "MessagesPhotoView");
    }

    // 0 = offline, 1 = online, 2 = typing
    private void setStatus(int status) {
        // Codes other than 0, 1 or 2 leave the header unchanged. Typing uses the same border color
        // as online, so only the text distinguishes the two.
        switch (status) {
            case 2:
                profileNavStatus.setText(R.string.typing);
                profileNavPhoto.setBorderColor(Const.ONLINE_COLOR);
                break;
            case 1:
                profileNavStatus.setText(R.string.online);
                profileNavPhoto.setBorderColor(Const.ONLINE_COLOR);
                break;
            case 0:
                profileNavStatus.setText(R.string.offline);
                profileNavPhoto.setBorderColor(Const.OFFLINE_COLOR);
                break;
        }
    }

    @Override
    public boolean onSubmit(CharSequence input) {

        String message = input.toString();
        // Sent with the query id and a type of 1. Nothing is added to the adapter here, so the
        // text appears only when a "new-message" event arrives for it. Returning true lets
        // MessageInput clear the field.
        socketIoService.sendMessage(messagesViewModel.getDialog().getValue().getQueryId(), message, 1);
        Log.d(TAG, "onSubmit: Emitting message");
        return true;
    }

    @Override
    public void onAddAttachments() {
        Log.d(TAG, "onAddAttachments: run");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so selections with unhandled ids are consumed as well.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_copy:
                messagesAdapter.copySelectedMessagesText(this, this.getMessageStringFormatter(), true);
                AppUtils.Companion.showToast(R.string.copied_message, true);
                break;
            case R.id.action_delete:
                // Joins the selected messages using the ids formatter. The service therefore
                // receives their ids rather than their text, along with the dialog id.
                final String messages = messagesAdapter.getSelectedMessagesText(getMessageIdsFormatter(), true);
                socketIoService.deleteMessages(messages, messagesViewModel.getDialog().getValue().getId());
                break;
        }
        return true;
    }

    /*
    Init message adapter
     */
    private void initAdapter() {
        // The avatar click listener only logs. It reaches incoming text messages through the
        // payload.
        final CustomIncomingTextMessageViewHolder.Payload payload = new CustomIncomingTextMessageViewHolder.Payload();
        payload.avatarClickListener = () -> {
            Log.d(TAG, "onAvatarClick: ");
        };

        // Uses custom holders and layouts for incoming and outgoing text and image messages, and
        // only the incoming text holder receives the payload.
        final MessageHolders holdersConfig = new MessageHolders()
                .setIncomingTextConfig(
                        CustomIncomingTextMessageViewHolder.class,
                        R.layout.item_custom_incoming_text_message, payload)
                .setOutcomingTextConfig(
                        CustomOutcomingTextMessageViewHolder.class,
                        R.layout.item_custom_outcoming_text_message)
                .setIncomingImageConfig(
                        CustomIncomingImageMessageViewHolder.class,
                        R.layout.item_custom_incoming_image_message)
                .setOutcomingImageConfig(
                        CustomOutcomingImageMessageViewHolder.class,
                        R.layout.item_custom_outcoming_image_message);

        // The adapter compares senderId with each message's author to choose incoming or outgoing
        // holders. No image loader is given here.
        messagesAdapter = new MessagesListAdapter<>(this.senderId, holdersConfig, null);
        // Long-press selection and load-more both call back into this activity.
        messagesAdapter.enableSelectionMode(this);
        messagesAdapter.setLoadMoreListener(this);
        messagesList.setAdapter(messagesAdapter);
    }
}
