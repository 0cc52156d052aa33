/*
 * Drives the app's chat screens under Robolectric against a stub server. A user is seeded and
 * signed in through the map screen, and the dialogs list is opened from the chat badge. A second
 * user talks over its own socket.io client, so its messages and typing reach the screens as live
 * events. Helpers lay recycler lists out at a fixed 1080 by 1920 size to read rows, and walk view
 * trees for snackbar texts and popup lists. The app's shared socket is dropped before each
 * sign-in, and peer sockets are disconnected after each test. Mingle checks compare the toggle
 * icon, the app's client value and the stored customer record together.
 */
package com.ralrerex.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.ralrerex.android.App;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The chat (dialogs, messages) with a second user on a socket of its own, and the mingle toggle. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Every socket made by peer is kept here so closePeers can disconnect it; without that it
     * would stay connected after its test ends.
     */
    private final List<Socket> peers = new ArrayList<>();

    @After
    public void closePeers() {
        // Runs after each test, pass or fail, so peers never outlive the test that opened them.
        for (Socket s : peers) s.disconnect();
    }

    /** A second chat user: a socket.io client of its own, authenticated with its token. */
    private Socket peer(String token) throws Exception {
        IO.Options own = new IO.Options();
        // forceNew makes IO.socket open a separate connection instead of reusing the one kept per
        // address, so the peer never shares the app's socket.
        own.forceNew = true;
        Socket socket = IO.socket(StubServer.url(), own);
        // Set by the server's "authenticated" reply; the method blocks on it, so callers may emit
        // as soon as it returns.
        AtomicBoolean in = new AtomicBoolean();
        socket.on("authenticated", a -> in.set(true));
        // The token is emitted from the connect handler, so it goes out only once the socket is
        // connected. JSONException is checked and cannot leave a listener, so it is rethrown as an
        // AssertionError.
        socket.on(Socket.EVENT_CONNECT, a -> {
            try {
                socket.emit("authentication", new JSONObject().put("token", token));
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        socket.connect();
        // Registered before the wait, so closePeers disconnects it even when authentication never
        // arrives and Wait.until fails.
        peers.add(socket);
        Wait.until(in::get);
        return socket;
    }

    /**
     * socket.io keeps one socket per server address for the whole JVM, so the app's service would
     * inherit the one an earlier test signed in; a phone starts with none.
     */
    private static void appStartsAfresh() {
        // Called without forceNew, so it reaches the cached socket for that address rather than
        // creating a new one.
        IO.socket(java.net.URI.create(StubServer.url())).disconnect();
    }

    private static String token(String seedAnswer) throws Exception {
        // The seed endpoints answer with a JSON object whose "token" field is used to authenticate
        // a peer.
        return new JSONObject(seedAnswer).getString("token");
    }

    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // With the clock standing still a changed row's animation never ends, and its old view stays.
        rv.setItemAnimator(null);
        // Measuring and laying out at a fixed 1080 by 1920 pixels makes the recycler bind its
        // visible rows, so a holder can be returned. A position that falls off that area gives
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // A list whose adapter is not set yet counts as empty, so callers can poll before the
        // screen has one.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Signs in in a role and taps its map's dialogs item once the badge shows the unread count. */
    private static CustomHolderDialogsActivity openDialogs(int role, String phone, String unread) throws Exception {
        // Done before signing in, so the app's service opens and authenticates a connection of its
        // own.
        appStartsAfresh();
        AMainActivity map = AccountAndModeTest.signIn(role, phone);
        Wait.until(() -> map.findViewById(R.id.chat_badge) != null);
        TextView badge = map.findViewById(R.id.chat_badge);
        // With unread null it waits only for the badge to exist. Otherwise it waits until the
        // badge is visible and shows exactly that text, for example "1" after one seeded message.
        if (unread != null) Wait.until(() -> badge.getVisibility() == View.VISIBLE && unread.equals(badge.getText().toString()));
        ((View) badge.getParent().getParent()).performClick();
        return (CustomHolderDialogsActivity) AccountAndModeTest.follow(map);
    }

    /** Taps the mingle toggle and waits for the snackbar with the answer. */
    private static void toggleMingle(Activity dialogs, int snackbar) {
        dialogs.findViewById(R.id.toggle_mingle).performClick();
        // The whole window is searched because the snackbar is not inside the toggle's layout. It
        // waits until some snackbar text equals the given string.
        Wait.until(() -> snackbars(dialogs.getWindow().getDecorView()).contains(dialogs.getString(snackbar)));
    }

    private static List<String> snackbars(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first, every view with the snackbar_text id adds its text, so several shown
        // snackbars all appear in the result.
        if (view.getId() == R.id.snackbar_text) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(snackbars(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static int shownIcon(Activity dialogs) {
        // The shadow records which resource the drawable was made from, so the icon can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) dialogs.findViewById(R.id.toggle_mingle)).getDrawable()).getCreatedFromResId();
    }

    /** The list of a shown popup menu. */
    private static ListView listIn(View view) {
        // Depth-first, the first ListView found is returned, and null when the tree holds none.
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
        // The message endpoint answers with the dialog's id, which the peer later sends as the
        // start-typing argument.
        String dialog = new JSONObject(StubServer.post("/_test/message", "from=" + other + "&to=" + me + "&body=Салем")).getString("dialog");

        // "1" is the badge text expected for the single seeded unread message.
        CustomHolderDialogsActivity dialogs = openDialogs(R.id.btn_client_fragment, me, "1");
        Wait.until(() -> count(dialogs, R.id.dialogsList) == 1);
        View dialogRow = row(dialogs, R.id.dialogsList, 0).itemView;
        assertEquals("Данияр", text(dialogRow, R.id.dialogName));
        assertEquals("Салем", text(dialogRow, R.id.dialogLastMessage));

        dialogRow.findViewById(R.id.dialogContainer).performClick();
        CustomHolderMessagesActivity chat = (CustomHolderMessagesActivity) AccountAndModeTest.follow(dialogs);
        // Messages count with the day's header.
        Wait.until(() -> count(chat, R.id.messagesList) == 2);
        View bar = chat.getWindow().getDecorView();
        assertEquals("Данияр", text(bar, R.id.profile_nav_name));
        // The status turns online because the peer's socket is connected and authenticated.
        Wait.until(() -> chat.getString(R.string.online).equals(text(bar, R.id.profile_nav_status)));
        peer.emit("start-typing", dialog);
        Wait.until(() -> chat.getString(R.string.typing).equals(text(bar, R.id.profile_nav_status)));

        // Sent text shows once the server echoes it; the peer's reply arrives live.
        ViewGroup input = chat.findViewById(R.id.input);
        ((EditText) input.getChildAt(1)).setText("Привет");
        // In the input view, child 1 is the text field and child 2 the send button.
        input.getChildAt(2).performClick();
        Wait.until(() -> count(chat, R.id.messagesList) == 3);
        List<MediaPlayer> sounds = new ArrayList<>();
        // Every created player gets a 500 ms media info, so the shadow player accepts any source.
        // Each player is recorded, so the wait below can see a sound playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        AudioManager audio = (AudioManager) chat.getSystemService(Context.AUDIO_SERVICE);
        // Both the notification and ring streams are raised to 5, so neither one is muted for the
        // sound check.
        for (int stream : new int[] {AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING}) audio.setStreamVolume(stream, 5, 0);
        peer.emit("send-message", new JSONObject().put("phone", me).put("body", "Как дела?").put("type", 1));
        Wait.until(() -> count(chat, R.id.messagesList) == 4);
        Wait.until(() -> sounds.stream().anyMatch(MediaPlayer::isPlaying));
        // Position 0 holds the newest message: the peer's reply, sent last, is read from there.
        assertEquals("Как дела?", text(row(chat, R.id.messagesList, 0).itemView, R.id.messageText));
        // A quarter of 1920 is 480 pixels; a row at least that tall would mean it stretched
        // instead of fitting its text.
        assertTrue("a row is as tall as its message", row(chat, R.id.messagesList, 0).itemView.getHeight() < 1920 / 4);

        // Selected messages are copied, then deleted.
        row(chat, R.id.messagesList, 0).itemView.performLongClick();
        // The long press selects the row, and the copy item is then dispatched on the activity.
        shadowOf(chat).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Как дела?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(chat, R.id.messagesList, 0).itemView.performLongClick();
        shadowOf(chat).clickMenuItem(R.id.action_delete);
        // The count falls from 4 to 3: only the selected message goes, and the header and the
        // other two stay.
        Wait.until(() -> count(chat, R.id.messagesList) == 3);

        // Back to the dialogs; a long press deletes the dialog; back returns to the client's map.
        chat.onBackPressed();
        row(dialogs, R.id.dialogsList, 0).itemView.findViewById(R.id.dialogContainer).performLongClick();
        // No view is passed; the click goes through the popup's ListView to item 0, the entry that
        // deletes the dialog.
        listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        Wait.until(() -> count(dialogs, R.id.dialogsList) == 0);
        dialogs.onBackPressed();
        // Back from the dialogs starts the client's screen, which is read as the next started
        // activity.
        assertEquals(ClientActivity.class.getName(), shadowOf(dialogs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mingleToggleTurnsChatStatusOffAndOn() throws Exception {
        String me = "77015551411";
        // mingle=1 seeds the status as on, matching the mingle_on icon checked next.
        StubServer.post("/_test/seed-client", "phone=" + me + "&name=Айгуль&city_id=1&mingle=1");
        CustomHolderDialogsActivity dialogs = openDialogs(R.id.btn_client_fragment, me, null);
        assertEquals(R.drawable.mingle_on, shownIcon(dialogs));

        toggleMingle(dialogs, R.string.mingle_off);
        assertEquals(R.drawable.mingle_stop, shownIcon(dialogs));
        // Turning it off sets 2 both in the app's client object and in the stored customer; the
        // last block shows 1 for on.
        assertEquals(2, App.getClient().getMingle());
        assertEquals(2, AccountAndModeTest.kept(me).getInt("mingle"));
        // Locked until a second after the answer.
        assertEquals(View.VISIBLE, dialogs.findViewById(R.id.mingle_pb).getVisibility());
        dialogs.findViewById(R.id.toggle_mingle).performClick();
        // Advancing the main looper by one second ends the lock, after which the toggle is visible
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, dialogs.findViewById(R.id.toggle_mingle).getVisibility());
        assertEquals(2, AccountAndModeTest.kept(me).getInt("mingle"));

        toggleMingle(dialogs, R.string.mingle_on);
        assertEquals(R.drawable.mingle_on, shownIcon(dialogs));
        assertEquals(1, App.getClient().getMingle());
        assertEquals(1, AccountAndModeTest.kept(me).getInt("mingle"));
    }

    @Test
    public void mingleRefusalsAndFailureKeepTheStatus() throws Exception {
        String me = "77015551412";
        // The seeded driver status makes the first toggle refused with the shift error; changing
        // driver_status below lifts that, so the next refusal comes from the draw.
        StubServer.post("/_test/seed-driver", "phone=" + me + "&name=Ерлан&city_id=1&services=2&plate_number=A141BC&status=222&mingle=1");
        CustomHolderDialogsActivity dialogs = openDialogs(R.id.car_wash_fragment_btn, me, null);

        // A driver on shift, then a draw winner turning it off, then an advertiser: refused, nothing changes.
        // The draw and the announcement are in a city no screen lists, so other tests' lists stay as they expect.
        toggleMingle(dialogs, R.string.error_is_shift_open);
        // A refused click also locks the toggle; idling one second frees it before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StubServer.post("/_test/customer", "phone=" + me + "&driver_status=111");
        // winner names this driver as the draw's winner, which gives the second refusal.
        StubServer.post("/_test/draw", "city_id=99&days=-1&winner=" + me);
        toggleMingle(dialogs, R.string.error_is_winner);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StubServer.post("/_test/announce", "city_id=99&chat_phone=" + me);
        toggleMingle(dialogs, R.string.error_is_pr);
        assertEquals(R.drawable.mingle_on, shownIcon(dialogs));
        assertEquals(1, App.getClient().getMingle());
        assertEquals(1, AccountAndModeTest.kept(me).getInt("mingle"));

        // Without network: the error toast, and the toggle stays locked for ten seconds (after the
        // earlier clicks' own ten seconds, which would free it sooner).
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ConnectivityManager cm = (ConnectivityManager) dialogs.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the request fails locally with
        // the error toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        dialogs.findViewById(R.id.toggle_mingle).performClick();
        Wait.until(() -> dialogs.getString(R.string.error_request).equals(ShadowToast.getTextOfLatestToast()));
        // Nine seconds after the failed click the toggle is still gone; one more second brings it
        // back, so the lock lasts ten seconds.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(View.GONE, dialogs.findViewById(R.id.toggle_mingle).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, dialogs.findViewById(R.id.toggle_mingle).getVisibility());
        assertEquals(1, App.getClient().getMingle());

        dialogs.onBackPressed();
        // Back from the driver's dialogs starts the driver screen, not the client's.
        assertEquals(DriverActivity.class.getName(), shadowOf(dialogs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialogsFollowLiveEventsAndAChatOpensByPhone() throws Exception {
        String me = "77015551421", other = "77015551422", third = "77015551423";
        StubServer.post("/_test/seed-client", "phone=" + me + "&name=Айгуль&city_id=1");
        StubServer.post("/_test/seed-client", "phone=" + third + "&name=Алия&city_id=1");
        Socket peer = peer(token(StubServer.post("/_test/seed-client", "phone=" + other + "&name=Данияр&city_id=1")));
        CustomHolderDialogsActivity dialogs = openDialogs(R.id.btn_client_fragment, me, null);

        // New dialogs arrive live; a new message moves its dialog to the top.
        peer.emit("send-message", new JSONObject().put("phone", me).put("body", "Салем").put("type", 1));
        Wait.until(() -> count(dialogs, R.id.dialogsList) == 1);
        StubServer.post("/_test/message", "from=" + third + "&to=" + me + "&body=Привет");
        // The third user's message puts its dialog at position 0, above the earlier one.
        Wait.until(() -> count(dialogs, R.id.dialogsList) == 2 && "Алия".equals(text(row(dialogs, R.id.dialogsList, 0).itemView, R.id.dialogName)));
        peer.emit("send-message", new JSONObject().put("phone", me).put("body", "Ты здесь?").put("type", 1));
        Wait.until(() -> "Ты здесь?".equals(text(row(dialogs, R.id.dialogsList, 0).itemView, R.id.dialogLastMessage)));
        assertEquals("Данияр", text(row(dialogs, R.id.dialogsList, 0).itemView, R.id.dialogName));
        // The unread bubble counts both of the peer's messages.
        assertEquals("2", text(row(dialogs, R.id.dialogsList, 0).itemView, R.id.dialogUnreadBubble));

        // A deleted dialog comes back with the next message.
        row(dialogs, R.id.dialogsList, 0).itemView.findViewById(R.id.dialogContainer).performLongClick();
        listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        Wait.until(() -> count(dialogs, R.id.dialogsList) == 1);
        peer.emit("send-message", new JSONObject().put("phone", me).put("body", "Ответь").put("type", 1));
        // The message re-creates the deleted dialog, and it comes first with the new text.
        Wait.until(() -> count(dialogs, R.id.dialogsList) == 2
                && "Ответь".equals(text(row(dialogs, R.id.dialogsList, 0).itemView, R.id.dialogLastMessage)));

        // The chat button of a profile opens the chat by phone: its history, then a message sent to it.
        dialogs.callMessagesActivity(third, "Алия", "");
        CustomHolderMessagesActivity chat = (CustomHolderMessagesActivity) AccountAndModeTest.follow(dialogs);
        // Two items: the day's header and the one earlier message.
        Wait.until(() -> count(chat, R.id.messagesList) == 2);
        View bar = chat.getWindow().getDecorView();
        assertEquals("Алия", text(bar, R.id.profile_nav_name));
        // The third user has no socket connected, so the status reads offline.
        assertEquals(chat.getString(R.string.offline), text(bar, R.id.profile_nav_status));
        ViewGroup input = chat.findViewById(R.id.input);
        ((EditText) input.getChildAt(1)).setText("Здравствуйте");
        input.getChildAt(2).performClick();
        Wait.until(() -> count(chat, R.id.messagesList) == 3);
        assertEquals("Здравствуйте", text(row(chat, R.id.messagesList, 0).itemView, R.id.messageText));

        // Another dialog's message and typing leave this chat as it is.
        String dialog = new JSONObject(StubServer.post("/_test/message", "from=" + other + "&to=" + me + "&body=Ещё")).getString("dialog");
        peer.emit("start-typing", dialog);
        // dialogId addresses the dialog with the other user directly. The dialogs list shows it,
        // while the open chat keeps its three rows and its offline status.
        peer.emit("send-message", new JSONObject().put("dialogId", dialog).put("body", "Всё").put("type", 1));
        Wait.until(() -> "Всё".equals(text(row(dialogs, R.id.dialogsList, 0).itemView, R.id.dialogLastMessage)));
        assertEquals(3, count(chat, R.id.messagesList));
        assertEquals(chat.getString(R.string.offline), text(bar, R.id.profile_nav_status));
    }
}
