package com.ralrerex.android.activities.chatkit;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AActivity;
import com.ralrerex.android.data.model.Message;
import com.ralrerex.android.services.SocketIoService;

/**
 * Base for chat screens. Subclasses create messagesAdapter with senderId, provide socketIoService
 * and handle typing. The copy and delete actions are shown only while messages are selected.
 */
public abstract class MessagesActivity extends AActivity
        implements MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener,
        MessageInput.TypingListener {
    private final String TAG = "MessagesActivityLOG";
    /**
     * The customer's phone. Messages whose author has this id are shown as outgoing.
     */
    protected String senderId;
    protected MessagesListAdapter<Message> messagesAdapter;
    protected SocketIoService socketIoService;
    private Menu menu;
    private int selectionCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        senderId = App.getCustomer().getPhone();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.chat_actions_menu, menu);
        onSelectionChanged(selectionCount);
        return true;
    }

    @Override
    public void onSelectionChanged(int count) {
        selectionCount = count;
        if (menu != null) {
            menu.findItem(R.id.action_copy).setVisible(count > 0);
            menu.findItem(R.id.action_delete).setVisible(count > 0);
        }
    }

    /**
     * The socket sends the whole history at once, so there are no older pages to ask for.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        Log.d(TAG, "onLoadMore: " + page + " " + totalItemsCount);
    }

    /**
     * Copying takes each selected message's text.
     */
    protected MessagesListAdapter.Formatter<Message> getMessageStringFormatter() {
        return Message::getText;
    }

    /**
     * Deleting sends the selected messages' ids, which the adapter joins into one string.
     */
    protected MessagesListAdapter.Formatter<Message> getMessageIdsFormatter() {
        return Message::getId;
    }
}
