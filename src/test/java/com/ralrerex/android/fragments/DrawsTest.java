/*
 * Exercises the draws screens from both the client's and the driver's map: a city's list of draws
 * and its refresh, a draw's participants, winner, sponsor and photo view, the month's winners, and
 * the reveal sheet shown when the signed-in user has won. Users, draws and winners are seeded on
 * the stub server before a screen opens. Screens are reached by tapping toolbar action views, and
 * timed work is run by advancing the main looper's clock. Tests that need a reveal reset the app's
 * once-per-process win check through checkWinsAgain and restore it in a finally block. The client
 * screen from clientMap is kept in map, so the @After method can stop it.
 */
package com.ralrerex.android.fragments;

import static com.ralrerex.android.fragments.ClassifiedsTest.row;
import static com.ralrerex.android.fragments.ClassifiedsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.services.MessageService;
import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The draws, a draw's participants and winner, the month's winners, the won-draw reveal. */
@RunWith(RobolectricTestRunner.class)
public class DrawsTest {

    /** The controller of the screen clientMap() opened last. */
    static ActivityController<ClientActivity> map;

    /** A draw screen left open would go on ticking its auto-scroll into the next test. */
    @After
    public void leaveTheMap() {
        // Only the screen opened by clientMap is stopped here; a test that opens the driver's
        // screen stops that screen itself.
        if (map != null) map.pause().stop();
        // Cleared so that a later test which opens no client screen does not stop this one a
        // second time.
        map = null;
    }

    /** A client of the city signs in through the app's screens; ClientActivity opens on its map. */
    static ClientActivity clientMap(String phone, int city) throws Exception {
        // Permissions are granted before any screen starts, as in ClientMapTest.openClientMap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Launcher.bindAppServices();
        // Tests seed their draws for the same city id they pass here, and the draws list shows
        // that city's draws.
        StubServer.post("/_test/seed-client", "phone=" + phone + "&name=Дана&city_id=" + city);
        ActivityController<Activity> auth = Launcher.start();
        Launcher.signIn(auth.get(), R.id.btn_client_fragment, phone);
        // The intent is taken before the sign-in screen is destroyed, because it is built from
        // that screen's record of started intents.
        Intent started = Launcher.waitForStart(auth.get());
        // The sign-in screen finished itself; it goes as on a phone (it too would take the "draw" broadcast).
        auth.pause().stop().destroy();
        map = Robolectric.buildActivity(ClientActivity.class, started).setup();
        ClientActivity activity = map.get();
        // The toolbar's action view exists only once the menu has been built, so its presence
        // means openDraws can tap it.
        Wait.until(() -> activity.findViewById(R.id.shimmer_text) != null);
        return activity;
    }

    /** Taps the map's toolbar item "draws" (the first action view of the menu, laid out from layout/gift). */
    static void openDraws(AMainActivity activity) {
        activity.findViewById(R.id.shimmer_text).performClick();
        // The wait ends when the fragment that ClassifiedsTest.shown returns is the draws list.
        Wait.until(() -> shown(activity) instanceof ClientDrawsFragment);
    }

    static String draw(int city, String prize, String more) {
        // more is appended as it stands, so it must begin with "&". For example, draw(3,
        // "Велосипед", "&days=5") posts
        // city_id=3&draw_name=Розыгрыш&prize_description=Велосипед&days=5. The server's reply is
        // returned so that wonBy can parse it.
        return StubServer.post("/_test/draw", "city_id=" + city + "&draw_name=Розыгрыш&prize_description=" + prize + more);
    }

    @Test
    public void drawsOfTheCityAreListedAndRefreshed() throws Exception {
        draw(3, "Велосипед", "&price_amount=50000&days=5");
        ClientActivity activity = clientMap("77015552001", 3);
        openDraws(activity);
        View row = row(activity, ClientDrawsFragment.class, "Описание: Велосипед");
        // A price is shown with the "тг" suffix, so 50000 becomes "50000 тг".
        assertTrue(ClassifiedsTest.hasText(row, "50000 тг"));

        // This draw is added after the list has loaded, so it can only appear through the refresh.
        draw(3, "Самокат", "&days=6");
        Fragment draws = shown(activity);
        SwipeRefreshLayout swiper = draws.getView().findViewById(R.id.swiper);
        pull(swiper);
        RecyclerView list = draws.getView().findViewById(R.id.list);
        // Waits for both rows and for the spinner to stop, so the refresh has ended before the
        // rows are looked up.
        Wait.until(() -> list.getAdapter().getItemCount() == 2 && !swiper.isRefreshing());
        row(activity, ClientDrawsFragment.class, "Описание: Самокат");
        row(activity, ClientDrawsFragment.class, "Описание: Велосипед");
    }

    /**
     * Drags the list down as a finger pulls to refresh. The layout then calls its listener when its
     * spinner's animation ends, which needs drawn frames Robolectric does not draw: the end is done here.
     */
    static void pull(SwipeRefreshLayout swiper) throws Exception {
        // Every event shares the down time t, and event times grow with y, so the gesture spans
        // 1.6 s of event time.
        long t = SystemClock.uptimeMillis();
        swiper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Moves from y=60 to y=1500 in steps of 60, which is 25 moves, so that on release the
        // layout is refreshing, as the assert checks.
        for (int y = 60; y <= 1500; y += 60)
            swiper.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swiper.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 100, 1500, 0));
        assertTrue(swiper.isRefreshing());
        // The private listener field is read by reflection and onRefresh is called directly. The
        // name must match the library's field, or getDeclaredField throws.
        Field listener = swiper.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
    }

    /** Lets the main looper's clock run on too (the screens post delayed work and scroll by animation frames). */
    static void waitUntil(BooleanSupplier condition) {
        Wait.until(() -> {
            // Each poll moves the main looper's clock on by 200 ms before testing, so that delayed
            // posts and animation frames run while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void drawShowsParticipantsWinnerAndSponsor() throws Exception {
        // Eight more clients of city 2, with phones 77015552101 to 77015552108. Together with the
        // user they are the nine participants expected below.
        for (int i = 1; i <= 8; i++)
            StubServer.post("/_test/seed-client", "phone=7701555210" + i + "&name=Участник" + i + "&city_id=2");
        // days=-1 gives a finished draw, so the winner button shows and the draw time is hidden.
        draw(2, "Телевизор", "&days=-1&winner=77015552101&announce_id=1");
        ClientActivity activity = clientMap("77015552100", 2);
        openDraws(activity);
        row(activity, ClientDrawsFragment.class, "Описание: Телевизор").performClick();
        Wait.until(() -> shown(activity) instanceof DrawViewFragment);
        assertEquals("Телевизор", activity.getSupportActionBar().getTitle().toString());

        // Nine take part (the user too): pages of six, and the list scrolls by itself.
        RecyclerView participants = activity.findViewById(R.id.participants);
        // Waits, with the looper clock running, for at least nine rows and for a forward scroll
        // the list made by itself.
        waitUntil(() -> participants.getAdapter().getItemCount() >= 9 && scrolls(participants));
        View first = participants.getChildAt(0);
        // A row at most half the list's width means that at least two rows fit side by side.
        assertTrue("several participants show at once", first.getWidth() * 2 < participants.getWidth());
        // The tapped row's name is kept to compare with the photo view it opens.
        String name = ((TextView) first.findViewById(R.id.name)).getText().toString();
        first.performClick();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("photoView") != null
                && activity.getSupportFragmentManager().findFragmentByTag("photoView").getView() != null);
        // The photo view is a dialog fragment tagged photoView on the activity's fragment manager.
        View photo = activity.getSupportFragmentManager().findFragmentByTag("photoView").getView();
        assertEquals(name, ((TextView) photo.findViewById(R.id.pvname)).getText().toString());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("photoView")).dismiss();

        // Finished: the winner's button opens the winner, whose chat button opens the chat.
        assertEquals(View.GONE, activity.findViewById(R.id.drawtime).getVisibility());
        activity.findViewById(R.id.btnWinner).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The winner's phone 77015552101 is masked down to its last five digits, 52101, under the
        // name.
        assertEquals("Участник1\n+7 XXX XX52101", ((TextView) dialog.findViewById(R.id.winnerTv)).getText().toString());
        dialog.findViewById(R.id.btn_chat_fdraw).performClick();
        // The intent the chat button started is only read for its phone extra; no chat screen is
        // built.
        Intent chat = Launcher.waitForStart(activity);
        assertEquals("77015552101", chat.getStringExtra("phone"));

        // The sponsor opens its announcement; back from it, the participants scroll on.
        activity.findViewById(R.id.sponsor_photo).performClick();
        Wait.until(() -> shown(activity) instanceof AnnounceDetailsFragment);
        activity.onBackPressed();
        // After back, the list is looked up again, and scrolls() is asked of that instance, which
        // gets its own listener if it is a new view.
        Wait.until(() -> shown(activity) instanceof DrawViewFragment && activity.findViewById(R.id.participants) != null);
        RecyclerView again = activity.findViewById(R.id.participants);
        waitUntil(() -> scrolls(again));
    }

    /** Whether the list has scrolled forward since the last call (a listener records it). */
    static boolean scrolls(RecyclerView list) {
        // The flag array is kept in the list's tag under R.id.participants, so the listener is
        // added once for each list instance, and a new instance starts without one.
        if (list.getTag(R.id.participants) == null) {
            boolean[] scrolled = new boolean[1];
            list.setTag(R.id.participants, scrolled);
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Only a rightward scroll sets the flag. It is never cleared, so once it is
                    // set every later call returns true.
                    if (dx > 0) scrolled[0] = true;
                }
            });
        }
        // The first call on a list returns false, because its listener has not seen a scroll yet.
        return ((boolean[]) list.getTag(R.id.participants))[0];
    }

    @Test
    public void monthWinnersOpenTheirDraw() throws Exception {
        // The winner is seeded as a client of city 4 before the draw names his phone.
        StubServer.post("/_test/seed-client", "phone=77015552201&name=Алмас&city_id=4");
        draw(4, "Часы", "&days=-2&winner=77015552201");
        // From the driver's map this time.
        StubServer.post("/_test/seed-driver", "phone=77015552200&name=Марат&city_id=4&services=2&plate_number=B914KZ&status=111");
        // The draws list is reached from the driver's toolbar in the same way as from the
        // client's.
        AMainActivity activity = DriverMapTest.openDriverScreen("77015552200");
        Wait.until(() -> activity.findViewById(R.id.shimmer_text) != null);
        openDraws(activity);
        openWinners(activity);
        row(activity, WinnermonthFragment.class, "Алмас").performClick();

        AlertDialog dialog = latestDialog();
        assertEquals("Алмас\n+7 XXX XX52201", ((TextView) dialog.findViewById(R.id.winnerTv)).getText().toString());
        // The description is the prize followed by a colon.
        assertEquals("Часы:", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        dialog.findViewById(R.id.dialog_imageview).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("photoView") != null
                && activity.getSupportFragmentManager().findFragmentByTag("photoView").getView() != null);
        assertEquals("Алмас", ((TextView) activity.getSupportFragmentManager().findFragmentByTag("photoView")
                .getView().findViewById(R.id.pvname)).getText().toString());
        dialog.findViewById(R.id.btn_chat_fdraw).performClick();
        // The chat button starts an intent carrying the winner's full phone.
        assertEquals("77015552201", Launcher.waitForStart(activity).getStringExtra("phone"));
    }

    /** Taps the draws screen's menu item (its action view, laid out from layout/gift). */
    static void openWinners(AMainActivity activity) {
        // The draws fragment has its own view with the toolbar's id, shimmer_text, so the lookup
        // is made in the fragment's view, not the activity's.
        Wait.until(() -> shown(activity).getView() != null
                && shown(activity).getView().findViewById(R.id.shimmer_text) != null);
        shown(activity).getView().findViewById(R.id.shimmer_text).performClick();
        Wait.until(() -> shown(activity) instanceof WinnermonthFragment);
    }

    static AlertDialog latestDialog() {
        // Requiring isShowing keeps a dialog that has already been dismissed from being taken.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String wonBy(String phone, int city, String prize) throws Exception {
        // The reply carries the new draw under "draw". Its id string is used in the winner route
        // and returned so it can be compared with the app's last shown draw id.
        String id = new JSONObject(draw(city, prize, "&days=-1")).getJSONObject("draw").getString("id");
        StubServer.post("/_test/draw/" + id + "/winner", "phone=" + phone);
        return id;
    }

    /** The winner sheet plays for 7 s, shows the number's last five digits, then the winner dialog. */
    static void assertRevealed(AMainActivity activity, String prize, String name, String digits) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The reveal is a dialog fragment tagged winnerView on the activity's fragment manager.
        Wait.until(() -> fm.findFragmentByTag("winnerView") != null && fm.findFragmentByTag("winnerView").getView() != null);
        View sheet = fm.findFragmentByTag("winnerView").getView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.faker1).getVisibility());
        // Advances the looper's clock by the sheet's 7 s of play, after which the digits must be
        // filled in and faker1 hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        StringBuilder shown = new StringBuilder();
        // The five digit views are read in order. For 77015552300 they show 5, 2, 3, 0, 0, joined
        // as "52300".
        for (int id : new int[]{R.id.textnum1, R.id.textnum2, R.id.textnum3, R.id.textnum4, R.id.textnum5})
            shown.append(((TextView) sheet.findViewById(id)).getText());
        assertEquals(digits, shown.toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.faker1).getVisibility());
        // A further 2.5 s lets the winner dialog open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(name + "\n+7 XXX XX" + digits, ((TextView) latestDialog().findViewById(R.id.winnerTv)).getText().toString());
        assertEquals(prize + ":", ((TextView) latestDialog().findViewById(R.id.description)).getText().toString());
        // The stored client's mingle count must read 1 after the reveal.
        assertEquals(1, App.getClient().getMingle());
        ((DialogFragment) fm.findFragmentByTag("winnerView")).dismiss();
        latestDialog().dismiss();
        // Both the sheet and the dialog are dismissed, and the wait ensures that a following
        // reveal is found as a new fragment.
        Wait.until(() -> fm.findFragmentByTag("winnerView") == null);
    }

    /**
     * The app looks for a won draw once a process: this lets the next screen look again. Robolectric's
     * media player plays only sources it is told about: the coin sound, here. Returns the flag to set back.
     */
    static Field checkWinsAgain() throws Exception {
        // isUpdatesChecked is a private static field of App, hence the null receiver.
        Field checked = App.class.getDeclaredField("isUpdatesChecked");
        checked.setAccessible(true);
        checked.set(null, false);
        // The provider ignores the source, so any source is 1000 ms long and has no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return checked;
    }

    @Test
    public void wonDrawIsRevealedAtStartAndOnThePush() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015552300&name=Дана&city_id=4&mingle=2");
        // The draw is won before the screen opens, so the check at start finds it.
        wonBy("77015552300", 4, "Путёвка");
        Field checked = checkWinsAgain();
        try {
            ClientActivity activity = clientMap("77015552300", 4);
            // The digits are the last five of the phone 77015552300.
            assertRevealed(activity, "Путёвка", "Дана", "52300");

            wonBy("77015552300", 4, "Кофеварка");
            // A draw push received while the screen is in the foreground makes the app check
            // again, which plays the second reveal.
            Robolectric.buildService(MessageService.class).create().get().onMessageReceived(
                    new RemoteMessage.Builder("ralrerex").setNotification("Розыгрыш", "Итоги розыгрыша", "draw").build());
            assertRevealed(activity, "Кофеварка", "Дана", "52300");
        } finally {
            // The flag is set back so that later screens in the process do not look for wins
            // again.
            checked.set(null, true);
        }
    }

    @Test
    public void drawScreensComeBackWhenTheScreenIsMadeAgain() throws Exception {
        StubServer.post("/_test/seed-driver", "phone=77015552600&name=Марат&city_id=4&services=2&plate_number=B926KZ&status=111");
        StubServer.post("/_test/seed-client", "phone=77015552601&name=Айдар&city_id=4");
        wonBy("77015552600", 4, "Чайник");
        Field checked = checkWinsAgain();
        try {
            FragmentManager fm = DriverMapTest.openDriverScreen("77015552600").getSupportFragmentManager();
            Wait.until(() -> fm.findFragmentByTag("winnerView") != null && fm.findFragmentByTag("winnerView").getView() != null);
            // The activity is recreated during the reveal, and the new activity must show the
            // sheet again and finish it.
            DriverMapTest.driverScreen.recreate();
            // driverScreen now holds the recreated activity.
            assertRevealed(DriverMapTest.driverScreen.get(), "Чайник", "Марат", "52600");
        } finally {
            checked.set(null, true);
        }

        AMainActivity activity = DriverMapTest.driverScreen.get();
        openDraws(activity);
        row(activity, ClientDrawsFragment.class, "Описание: Чайник").performClick();
        Wait.until(() -> shown(activity) instanceof DrawViewFragment);
        RecyclerView participants = activity.findViewById(R.id.participants);
        // At least the driver and the seeded client of city 4 are listed.
        waitUntil(() -> participants.getAdapter().getItemCount() >= 2);
        participants.getChildAt(0).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("photoView") != null);
        // A second recreation, with the photo view open. The restored manager must hold the photo
        // view again, with a name in it.
        DriverMapTest.driverScreen.recreate();
        FragmentManager again = DriverMapTest.driverScreen.get().getSupportFragmentManager();
        Wait.until(() -> again.findFragmentByTag("photoView") != null && again.findFragmentByTag("photoView").getView() != null);
        assertTrue(((TextView) again.findFragmentByTag("photoView").requireView().findViewById(R.id.pvname)).getText().length() > 0);
        // The driver's screen opens on its map when made again; the draw lies beneath it.
        ((DialogFragment) again.findFragmentByTag("photoView")).dismiss();
        // Back from the map shows the draw's view beneath it, with its title restored.
        DriverMapTest.driverScreen.get().onBackPressed();
        Wait.until(() -> shown(DriverMapTest.driverScreen.get()) instanceof DrawViewFragment);
        assertEquals("Чайник", DriverMapTest.driverScreen.get().getSupportActionBar().getTitle().toString());
        // The @After method stops only the client screen, so the driver's screen is stopped here.
        DriverMapTest.driverScreen.pause().stop();
    }

    @Test
    public void noDrawsOwnWinAndNoSponsorAnnouncement() throws Exception {
        // Nothing is seeded for city 5 before it opens, so the draws list and the month's winners
        // are both empty, and each says so by toast.
        ClientActivity activity = clientMap("77015552500", 5);
        openDraws(activity);
        Wait.until(() -> "Нет розыгрышей".equals(ShadowToast.getTextOfLatestToast()));
        openWinners(activity);
        Wait.until(() -> "Нет победителей".equals(ShadowToast.getTextOfLatestToast()));
        activity.onBackPressed();
        Wait.until(() -> shown(activity) instanceof ClientDrawsFragment && shown(activity).getView() != null);

        // The user wins a finished draw himself, and the refresh brings it into the list.
        draw(5, "Кружка", "&days=-1&winner=77015552500");
        pull(shown(activity).getView().findViewById(R.id.swiper));
        row(activity, ClientDrawsFragment.class, "Описание: Кружка").performClick();
        Wait.until(() -> shown(activity) instanceof DrawViewFragment);
        activity.findViewById(R.id.btnWinner).performClick();
        View chat = latestDialog().findViewById(R.id.btn_chat_fdraw);
        // The chat button is disabled for one's own win, yet performClick still runs its click
        // listener, which answers with a toast.
        assertTrue(!chat.isEnabled());
        chat.performClick();
        assertEquals("Это ваш номер", ShadowToast.getTextOfLatestToast());
        // Reads every intent started so far; none may carry a phone, so no chat was opened.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
            assertTrue(next.getStringExtra("phone") == null);
        latestDialog().dismiss();

        // Without an announcement the sponsor opens nothing.
        activity.findViewById(R.id.sponsor_photo).performClick();
        Wait.until(() -> true);
        // This draw has no announce_id, so the sponsor tap must leave the draw's view on display.
        assertTrue(shown(activity) instanceof DrawViewFragment);
    }

    @Test
    public void winWhileAwayAndOwnWinAmongTheMonthWinners() throws Exception {
        // Seeded with mingle=2, as in the start-up reveal test.
        StubServer.post("/_test/seed-client", "phone=77015552400&name=Дана&city_id=2&mingle=2");
        String id = wonBy("77015552400", 2, "Плед");
        Field checked = checkWinsAgain();
        try {
            ClientActivity activity = clientMap("77015552400", 2);
            FragmentManager fm = activity.getSupportFragmentManager();
            Wait.until(() -> fm.findFragmentByTag("winnerView") != null && fm.findFragmentByTag("winnerView").getView() != null);

            // The app goes to the background before the reveal: the draw is only noted as shown.
            map.pause();
            // 10 s is longer than the 7 s of play plus the 2.5 s before the dialog. faker1 still
            // shows, so the reveal did not play while paused, yet the draw's id is stored as the
            // last one shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(View.VISIBLE, fm.findFragmentByTag("winnerView").getView().findViewById(R.id.faker1).getVisibility());
            assertEquals(Long.parseLong(id), App.getLastShowedDrawId());

            // A "draw" push while away is a system notification, not a check.
            Robolectric.buildService(MessageService.class).create().get().onMessageReceived(
                    new RemoteMessage.Builder("ralrerex").setNotification("Розыгрыш", "Итоги розыгрыша", "draw").build());
            NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is read back from the shadow manager by its tag "draw" and its id
            // 3.
            assertEquals("Итоги розыгрыша", shadowOf(nm).getNotification("draw", 3).extras.getString(Notification.EXTRA_TEXT));

            // Back in the app: one's own win among the month's winners has no chat button.
            map.resume();
            ((DialogFragment) fm.findFragmentByTag("winnerView")).dismiss();
            openDraws(activity);
            openWinners(activity);
            row(activity, WinnermonthFragment.class, "Дана").performClick();
            // Among the month's winners one's own row hides the chat button, whereas a draw's
            // winner dialog only disables it.
            assertEquals(View.GONE, latestDialog().findViewById(R.id.btn_chat_fdraw).getVisibility());
        } finally {
            checked.set(null, true);
        }
    }
}
