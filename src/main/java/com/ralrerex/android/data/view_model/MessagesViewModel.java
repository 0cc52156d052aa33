package com.ralrerex.android.data.view_model;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrerex.android.data.model.Dialog;
import com.ralrerex.android.data.model.Message;
import com.ralrerex.android.services.SocketIoService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State of one chat screen: the socket binder, the open dialog and its messages. The socket events
 * of every dialog arrive here, and only those of the open one change anything.
 */
public class MessagesViewModel extends ViewModel {
    private static final String TAG = "MessagesViewModel";

    private final MutableLiveData<SocketIoService.SocketBinder> socketBinder = new MutableLiveData<>();
    private final MutableLiveData<Dialog> dialog = new MutableLiveData<>();
    private final ArrayList<Message> messages = new ArrayList<>();
    private boolean messageAdapterSet = false;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected: connected");
            socketBinder.postValue((SocketIoService.SocketBinder) service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            socketBinder.postValue(null);
        }
    };

    public LiveData<SocketIoService.SocketBinder> getSocketBinder() {
        return socketBinder;
    }

    public ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    public LiveData<Dialog> getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog.setValue(dialog);
    }

    public boolean isMessageAdapterSet() {
        return messageAdapterSet;
    }

    public void setMessageAdapterSet(boolean messageAdapterSet) {
        this.messageAdapterSet = messageAdapterSet;
    }

    /**
     * "show-messages": {data: [Message], dialog: Dialog}. The dialog replaces the one built from the
     * intent, which gives a chat opened by phone its id and the authors their names and avatars.
     * Returns the messages oldest first, or null when the reply can't be read or names another dialog.
     */
    public ArrayList<Message> setMessages(JSONObject data) {
        try {
            final JSONObject dialogJSON = data.optJSONObject("dialog");
            if (dialogJSON != null) {
                final Dialog received = new Dialog(dialogJSON);
                // A chat opened by phone has no id yet and takes the one the reply names.
                if (dialog.getValue().getId() != null && !isOpenDialog(received.getId(), null)) {
                    return null;
                }
                dialog.setValue(received);
            }
            final JSONArray messagesJSON = data.getJSONArray("data");
            messages.clear();
            for (int i = 0; i < messagesJSON.length(); i++) {
                messages.add(toMessage(messagesJSON.getJSONObject(i)));
            }
            return messages;
        } catch (JSONException e) {
            Log.d(TAG, "setMessages: show-messages emitter error");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "new-message": {data: Message, dialog: {id, peer}}. Returns the message, or null when it
     * belongs to another dialog.
     */
    public Message addMessage(JSONObject data) {
        try {
            final JSONObject dialogJSON = data.getJSONObject("dialog");
            if (!isOpenDialog(dialogJSON.getString("id"), dialogJSON.optString("peer"))) {
                return null;
            }
            final Message message = toMessage(data.getJSONObject("data"));
            messages.add(message);
            return message;
        } catch (JSONException e) {
            Log.d(TAG, "addMessage: new-message emitter error");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "deleted-messages": {dialogId, messageIds: [String]}. The map holds "updated" (false for
     * another dialog) and, when updated, "messages" with the removed ids.
     */
    public ArrayMap<String, Object> delMessages(JSONObject data) {
        final ArrayMap<String, Object> res = new ArrayMap<>();
        res.put("updated", false);
        try {
            if (!isOpenDialog(data.getString("dialogId"), null)) {
                return res;
            }
            final JSONArray idsJSON = data.getJSONArray("messageIds");
            final String[] ids = new String[idsJSON.length()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = idsJSON.getString(i);
            }
            for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
                final String id = it.next().getId();
                for (String deleted : ids) {
                    if (deleted.equals(id)) {
                        it.remove();
                        break;
                    }
                }
            }
            res.put("messages", ids);
            res.put("updated", true);
        } catch (JSONException e) {
            Log.d(TAG, "delMessages: deleted-messages emitter error");
            e.printStackTrace();
        }
        return res;
    }

    /**
     * "u-status": {group: {id, peer}, status}. The map holds "updated" (false for another dialog)
     * and, when updated, the new "status".
     */
    public ArrayMap<String, Object> uStatus(JSONObject data) {
        final ArrayMap<String, Object> res = new ArrayMap<>();
        res.put("updated", false);
        try {
            final JSONObject group = data.getJSONObject("group");
            if (isOpenDialog(group.getString("id"), group.optString("peer"))) {
                final int status = data.getInt("status");
                dialog.getValue().setStatus(status);
                res.put("status", status);
                res.put("updated", true);
            }
        } catch (JSONException e) {
            Log.d(TAG, "uStatus: u-status emitter error");
            e.printStackTrace();
        }
        return res;
    }

    /**
     * By id; a chat opened by phone has no id until "show-messages" names it, so until then by the
     * peer's phone.
     */
    private boolean isOpenDialog(String id, String peer) {
        final Dialog current = dialog.getValue();
        if (current == null) {
            return false;
        }
        if (current.getId() != null) {
            return current.getId().equals(id);
        }
        return peer != null && peer.equals(current.getPeerId());
    }

    private Message toMessage(JSONObject messageJSON) {
        return new Message(messageJSON, dialog.getValue().getUser(messageJSON.optString("author")));
    }
}
