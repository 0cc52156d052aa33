/*
 * Runs as a bound Android service that holds one Socket.IO connection to the chat server and
 * passes incoming chat events to an RxSocketDataBus that bound screens observe. Before each
 * connect, the connection listeners (connect, authenticated, disconnect) are attached. On connect,
 * the customer's token is sent as "authentication"; only when the server replies "authenticated"
 * are the chat listeners attached and an "authenticated" model posted. The public emit methods
 * send requests whose replies come back through those listeners. Unbinding schedules a disconnect
 * after 15 seconds, and a new start command cancels it.
 */
package com.ralrerex.android.services;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.engineio.client.Transport;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Manager;
import com.github.nkzawa.socketio.client.Socket;
import com.ralrerex.android.App;
import com.ralrerex.android.data.rxmodel.RxSocketDataBus;
import com.ralrerex.android.data.rxmodel.SocketDataRxModel;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketIoService extends Service {

    private final String TAG = "SocketIoService";

    /**
     * Created in the instance initializer before onCreate runs; every method below uses it without
     * a null check.
     */
    private Socket mSocket;
    private Handler idleHandler;
    /**
     * Makes onAuthListener attach the chat listeners only once per authenticated connection; it is
     * set back to false on every disconnect.
     */
    private Boolean authenticated = false;
    private Boolean dialogsActive = false;
    private RxSocketDataBus rxSocketDataBus;

    /**
     * Each listener below takes the first event argument as a JSONObject and posts it to the bus
     * inside a SocketDataRxModel, whose name tells subscribers which event it came from.
     */
    private Emitter.Listener onShowDialogsListener, onUpdateDialogListener, onNewDialogListener, onDeletedDialogListener,
    onShowMessages, onNewMessage, onDeletedMessages, onUpdateStatus, onShowCountListener;
    {
        try {
            // The server address comes from the "ralrerex.server" system property, with a fixed
            // default when the property is unset.
            mSocket = IO.socket(System.getProperty("ralrerex.server", "https://chat.app-backend.example/"));
            Log.d(TAG, "instance initializer: connecting");
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Toast.makeText(this, "Ошибка авторизации, проверьте интернет соединение", Toast.LENGTH_LONG).show();
            Log.d(TAG, "instance initializer: error");
        }

        onShowDialogsListener = args -> {
            JSONObject respObj = (JSONObject) args[0];

            SocketDataRxModel socketDataRxModel = new SocketDataRxModel("show-dialogs", respObj);
            rxSocketDataBus.setDataModel(socketDataRxModel);

            Log.d(TAG, "showDialogs: ");
        };

        // An update carries only the dialog id, so the whole dialog is requested again with
        // "get-dialog"; the reply arrives later as a separate event.
        onUpdateDialogListener = args -> {
            JSONObject respObj = (JSONObject) args[0];
            try {
                String dialogId = respObj.getString("id");
                mSocket.emit("get-dialog", dialogId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        };

        onNewDialogListener = args -> {
            JSONObject respObj = (JSONObject) args[0];

            try {
                // Only the inner "data" object is posted, while most other listeners pass on the
                // whole response.
                JSONObject dialogObj = respObj.getJSONObject("data");
                SocketDataRxModel socketDataRxModel = new SocketDataRxModel("new-dialog", dialogObj);
                rxSocketDataBus.setDataModel(socketDataRxModel);

                Log.d(TAG, "newDialog: ");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, "run: onNewDialogs emitter error");
            }
        };

        onDeletedDialogListener = args -> {
            JSONObject respObj = (JSONObject) args[0];
            SocketDataRxModel socketDataRxModel = new SocketDataRxModel("deleted-dialog", respObj);
            rxSocketDataBus.setDataModel(socketDataRxModel);
        };

        onShowMessages = args -> {
            JSONObject respObj = (JSONObject) args[0];
            if (respObj != null) {
                SocketDataRxModel socketDataRxModel = new SocketDataRxModel("show-messages", respObj);
                rxSocketDataBus.setDataModel(socketDataRxModel);

                Log.d(TAG, "showMessages: ");
            }
        };

        onNewMessage = args -> {
            JSONObject respObj = (JSONObject) args[0];

            SocketDataRxModel socketDataRxModel = new SocketDataRxModel("new-message", respObj);
            rxSocketDataBus.setDataModel(socketDataRxModel);

            // Play a sound for messages written by someone else
            if(App.isActivityVisible()) {
                try {
                    if (!respObj.getJSONObject("data").getString("author").equals(App.getCustomer().getPhone())) {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                        r.play();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        onDeletedMessages = args -> {
            JSONObject respObj = (JSONObject) args[0];
            // The whole response reaches the bus before the id array below is read, so a JSON
            // error there does not stop the update.
            SocketDataRxModel socketDataRxModel = new SocketDataRxModel("del-messages", respObj);
            rxSocketDataBus.setDataModel(socketDataRxModel);
            try {
                JSONArray array = respObj.getJSONArray("messageIds");
                List<String> list = new ArrayList<String>();
                for(int i=0; i<array.length();i++) {
                    list.add(array.getString(i));
                }
                System.out.print("JSONArray: "+array);
                System.out.print("\n");
                String[] strArr = list.toArray(new String[list.size()]);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        onUpdateStatus = args -> {
            JSONObject respObj = (JSONObject) args[0];
            if (respObj != null) {
                SocketDataRxModel socketDataRxModel = new SocketDataRxModel("u-status", respObj);
                rxSocketDataBus.setDataModel(socketDataRxModel);
            }
        };

        onShowCountListener = args -> {
            JSONObject respObj = (JSONObject) args[0];
            SocketDataRxModel socketDataRxModel = new SocketDataRxModel("show-count", respObj);
            rxSocketDataBus.setDataModel(socketDataRxModel);
        };


    }

    private final IBinder mBinder = new SocketBinder();
    /**
     * One Runnable instance is kept so that removeCallbacks in onStartCommand cancels exactly the
     * one that onUnbind posted.
     */
    private Runnable disconnectRunnable = this::disconnect;


    public class SocketBinder extends Binder {
        public SocketIoService getService() {
            // Return this instance of LocalService so clients can call public methods
            return SocketIoService.this;
        }
    }


    /**
     * Runs on every connect and reconnect, sending the stored customer token; the server's
     * "authenticated" reply then triggers onAuthListener. If adding the token fails, an empty
     * object is still emitted.
     */
    private Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", App.getCustomer().getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("authentication", jsonObject);
            Log.d(TAG, "call: authenticating");
        }
    };

    /**
     * A second "authenticated" event on the same connection only logs, so the chat listeners are
     * never attached twice.
     */
    private Emitter.Listener onAuthListener = args -> {
        if(!authenticated) {
            attachHandlers();
            SocketDataRxModel model = new SocketDataRxModel("authenticated");
            rxSocketDataBus.setDataModel(model);
            authenticated = true;
        }else {
            Log.d(TAG, "authentication: already authenticated");
        }
    };

    /**
     * Detaches every listener. After a dropped connection the client reconnects by itself, so the
     * connection ones come back and the new connection authenticates once more; a disconnect
     * that either side asked for stays final.
     */
    private Emitter.Listener onDisconnectListener = args -> {
        Log.d(TAG, "onDiscon: trying recon[not really)]");
        authenticated = false;
        detachHandlers();
        // If the event arrives with no reason argument, the connection listeners are not attached
        // again.
        if (args.length > 0 && !"io client disconnect".equals(args[0]) && !"io server disconnect".equals(args[0]))
            attachConnectionHandlers();
    };



    /**
     * Writes body and type into the caller's object, so the JSONObject passed in is changed in
     * place.
     */
    public void sendMessage(JSONObject data, String body, int type) {
        try {
            data.put("body", body);
            data.put("type", type);
            mSocket.emit("send-message", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Addresses an existing dialog by id, while sendMessageWithPeerId below addresses a peer by
     * phone under the "phone" key.
     */
    public void sendMessage(String dialogId, String body, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dialogId", dialogId);
            jsonObject.put("body", body);
            jsonObject.put("type", type);
            mSocket.emit("send-message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendMessageWithPeerId(String peerId, String body, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", peerId);
            jsonObject.put("body", body);
            jsonObject.put("type", type);
            mSocket.emit("send-message", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Note: if you add new events make sure to add it to all methods as well

    public void getCount() { mSocket.emit("get-count"); }

    public void getDialogs() {
        mSocket.emit("get-dialogs");
    }

    public void getDialog(String dialogId) {
        mSocket.emit("get-dialog", dialogId);
    }

    public void readDialog(String dialogId) {
        mSocket.emit("read-dialog", dialogId);
    }

    public void deleteDialog(String dialogId) {
        mSocket.emit("delete-dialog", dialogId);
    }

    /**
     * Sends one "delete-dialog" per id; an empty list sends nothing.
     */
    public void deleteDialogs(ArrayList<String> selectedDialogs) {
        for (String dId : selectedDialogs) {
            mSocket.emit("delete-dialog", dId);
        }
    }

    public void getMessages(JSONObject argObj) {
        mSocket.emit("get-messages", argObj);
    }

    /**
     * The ids go under "messages" as one string, not as a JSON array.
     */
    public void deleteMessages(String ids, String dialogId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dialogId", dialogId);
            jsonObject.put("messages", ids);
            mSocket.emit("delete-messages", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void beginTyping(String dialogId) { mSocket.emit("start-typing", dialogId); }

    public void endTyping(String dialogId) { mSocket.emit("stop-typing", dialogId); }


    /**
     * Removes any earlier copy of these listeners before adding them, so each is attached once
     * per connection.
     */
    private void attachConnectionHandlers() {
        mSocket.off(Socket.EVENT_CONNECT, onConnectListener);
        mSocket.off("authenticated", onAuthListener);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnectListener);
        mSocket.on(Socket.EVENT_CONNECT, onConnectListener);
        mSocket.on("authenticated", onAuthListener);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnectListener);
    }

    /**
     * The chat listeners are added without first being removed. Adding them twice is prevented by
     * the authenticated flag together with detachHandlers running on every disconnect.
     */
    private void attachHandlers() {
        mSocket.on("show-dialogs", onShowDialogsListener);
        mSocket.on("update-dialog", onUpdateDialogListener);
        mSocket.on("new-dialog", onNewDialogListener);
        mSocket.on("deleted-dialog", onDeletedDialogListener);
        mSocket.on("show-messages", onShowMessages);
        mSocket.on("new-message", onNewMessage);
        mSocket.on("u-status", onUpdateStatus);
        mSocket.on("deleted-messages", onDeletedMessages);
        mSocket.on("show-count", onShowCountListener);
    }

    /**
     * Also removes the connection listeners, so nothing reacts to a new connect until
     * attachConnectionHandlers runs again, from reconnect or after a dropped connection.
     */
    private void detachHandlers() {
        mSocket.off(Socket.EVENT_CONNECT, onConnectListener);
        mSocket.off("authenticated", onAuthListener);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnectListener);
        mSocket.off("show-dialogs", onShowDialogsListener);
        mSocket.off("update-dialog", onUpdateDialogListener);
        mSocket.off("new-dialog", onNewDialogListener);
        mSocket.off("deleted-dialog", onDeletedDialogListener);
        mSocket.off("show-messages", onShowMessages);
        mSocket.off("new-message", onNewMessage);
        mSocket.off("u-status", onUpdateStatus);
        mSocket.off("deleted-messages", onDeletedMessages);
        mSocket.off("show-count", onShowCountListener);
    }

    /**
     * Runs directly or through the delayed disconnectRunnable; after it, reconnect must run to
     * attach listeners and open the socket again.
     */
    public void disconnect() {
        mSocket.disconnect();
        authenticated = false;
        detachHandlers();
        Log.d(TAG, "disconnect: ");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public Socket getSocket() {
        return mSocket;
    }

    public Boolean isAuthenticated() {
        return this.authenticated;
    }

    public Boolean getDialogsActive() { return dialogsActive; }

    private void setAuthenticated(Boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setDialogsActive(Boolean dialogsActive) { this.dialogsActive = dialogsActive; }

    public RxSocketDataBus getRxSocketDataBus() {
        return rxSocketDataBus;
    }

    @Override
    public void onCreate() {
        // Connects before idleHandler and rxSocketDataBus are created in the lines below.
        reconnect();
        // For each transport the manager opens, an error listener logs the exception and its
        // cause; it only logs and does not change the connection state.
        mSocket.io().on(Manager.EVENT_TRANSPORT, args -> {
            ((Transport) args[0]).on(Transport.EVENT_ERROR, newArgs -> {
                Exception e = (Exception) newArgs[0];
                Log.e(TAG, "Transport error " + e);
                e.printStackTrace();
                if (e.getCause() != null) {
                    e.getCause().printStackTrace();
                }
        });
        });
        Log.d(TAG, "onCreate: ");
        idleHandler = new Handler();
        rxSocketDataBus = new RxSocketDataBus();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Received start id " + startId + ": " + intent);
        Log.d(TAG, "onStartCommand: ");
        // A new start cancels a pending idle disconnect from onUnbind. START_NOT_STICKY keeps the
        // system from recreating the service after it has been killed.
        idleHandler.removeCallbacks(disconnectRunnable);
        reconnect();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Only closes the socket; the listeners stay attached.
        mSocket.disconnect();
        Log.d(TAG, "onDestroy: destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d(TAG, "onTaskRemoved: stoppedSelf");
        // Stops the started service when the app's task is removed, instead of keeping the
        // connection alive.
        stopSelf();

    }

    public void reconnect() {
        Log.d(TAG, "reconnect: fired method");
        // Does nothing while already connected, so repeated starts do not stack connects; the
        // connection listeners are removed and added again before connecting.
        if(!mSocket.connected()){
            attachConnectionHandlers();
            mSocket.connect();
            Log.d(TAG, "socket: connecting");
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Disconnect after a grace period unless the service is started again
        idleHandler.postDelayed(disconnectRunnable, 15000);
        Log.d(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }
}
