package com.ralrerex.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.chatkit.CustomHolderDialogsActivity;
import com.ralrerex.android.activities.chatkit.CustomHolderMessagesActivity;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 20 and 16: the chat (dialogs, messages) with a second user on a socket of its own, and the mingle toggle. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final List<Socket> peers = new ArrayList<>();

    @After
    public void closePeers() {
        for (Socket s : peers) s.disconnect();
    }

    /** A second chat user: a socket.io client of its own, authenticated with its token. */
    private Socket peer(String token) throws Exception {
        IO.Options own = new IO.Options();
        own.forceNew = true;
        Socket socket = IO.socket(StubServer.url(), own);
        AtomicBoolean in = new AtomicBoolean();
        socket.on("authenticated", a -> in.set(true));
        socket.on(Socket.EVENT_CONNECT, a -> {
            try {
                socket.emit("authentication", new JSONObject().put("token", token));
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        socket.connect();
        peers.add(socket);
        Wait.until(in::get);
        return socket;
    }

    /**
     * socket.io keeps one socket per server address for the whole JVM, so the app's service would
     * inherit the one an earlier test signed in; a phone starts with none.
     */
    private static void appStartsAfresh() {
        IO.socket(java.net.URI.create(StubServer.url())).disconnect();
    }

    private static String token(String seedAnswer) throws Exception {
        return new JSONObject(seedAnswer).getString("token");
    }

    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The list of a shown popup menu. */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void userReadsDialogsChatsAndDeletes() throws Exception {
        String me = "77015551401", other = "77015551402";
        StubServer.post("/_test/seed-client", "phone=" + me + "&name=Айгуль&city_id=1");
        Socket peer = peer(token(StubServer.post("/_test/seed-client", "phone=" + other + "&name=Данияр&city_id=1")));
        String dialog = new JSONObject(StubServer.post("/_test/message", "from=" + other + "&to=" + me + "&body=Салем")).getString("dialog");

        appStartsAfresh();
        ClientActivity map = (ClientActivity) AppJobsTest.signIn(R.id.btn_client_fragment, me);
        Wait.until(() -> map.findViewById(R.id.chat_badge) != null && map.findViewById(R.id.chat_badge).getVisibility() == View.VISIBLE);
        TextView badge = map.findViewById(R.id.chat_badge);
        assertEquals("1", badge.getText().toString());

        ((View) badge.getParent().getParent()).performClick();
        CustomHolderDialogsActivity dialogs = (CustomHolderDialogsActivity) AppJobsTest.follow(map);
        Wait.until(() -> count(dialogs, R.id.dialogsList) == 1);
        View dialogRow = row(dialogs, R.id.dialogsList, 0).itemView;
        assertEquals("Данияр", text(dialogRow, R.id.dialogName));
        assertEquals("Салем", text(dialogRow, R.id.dialogLastMessage));

        dialogRow.findViewById(R.id.dialogContainer).performClick();
        CustomHolderMessagesActivity chat = (CustomHolderMessagesActivity) AppJobsTest.follow(dialogs);
        // Messages count with the day's header.
        Wait.until(() -> count(chat, R.id.messagesList) == 2);
        assertEquals("Данияр", text(chat.getWindow().getDecorView(), R.id.profile_nav_name));
        View bar = chat.getWindow().getDecorView();
        Wait.until(() -> chat.getString(R.string.online).equals(text(bar, R.id.profile_nav_status)));
        peer.emit("start-typing", dialog);
        Wait.until(() -> chat.getString(R.string.typing).equals(text(bar, R.id.profile_nav_status)));

        // Sent text shows once the server echoes it; the peer's reply arrives live.
        ViewGroup input = chat.findViewById(R.id.input);
        ((EditText) input.getChildAt(1)).setText("Привет");
        input.getChildAt(2).performClick();
        Wait.until(() -> count(chat, R.id.messagesList) == 3);
        peer.emit("send-message", new JSONObject().put("phone", me).put("body", "Как дела?").put("type", 1));
        Wait.until(() -> count(chat, R.id.messagesList) == 4);
        assertEquals("Как дела?", text(row(chat, R.id.messagesList, 0).itemView, R.id.messageText));

        // Selected messages are copied, then deleted.
        row(chat, R.id.messagesList, 0).itemView.performLongClick();
        shadowOf(chat).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Как дела?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(chat, R.id.messagesList, 0).itemView.performLongClick();
        shadowOf(chat).clickMenuItem(R.id.action_delete);
        Wait.until(() -> count(chat, R.id.messagesList) == 3);

        // Back to the dialogs; a long press deletes the dialog; back returns to the client's map.
        chat.onBackPressed();
        row(dialogs, R.id.dialogsList, 0).itemView.findViewById(R.id.dialogContainer).performLongClick();
        Wait.until(() -> true);
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(null, 0, 0);
        Wait.until(() -> count(dialogs, R.id.dialogsList) == 0);
        dialogs.onBackPressed();
        assertEquals(ClientActivity.class.getName(), shadowOf(dialogs).getNextStartedActivity().getComponent().getClassName());
    }
}
