/*
 * Drives DriverActivity in Robolectric against the stub server. Each test seeds a driver through
 * the server's test routes, signs in through Launcher and opens the driver screen with location
 * allowed and GPS on. It then taps the shift button and checks the button text, the server's
 * stored status and the app's cached driver. The helpers share one static controller,
 * driverScreen, which every openDriverScreen call overwrites. Time moves only when passTime idles
 * the main looper, so each wait on the app's delayed work pumps the looper inside its Wait.until
 * loop.
 */
package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AuthActivity;
import com.ralrerex.android.activities.DriverActivity;
import com.ralrerex.android.data.view_model.MainViewModel;
import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The driver's shift on DriverMapFragment, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DriverMapTest {

    /** The controller of the screen openDriverScreen() opened last. */
    static ActivityController<DriverActivity> driverScreen;

    /** Signs the driver in through the launcher and opens the screen it starts, with GPS on and location allowed. */
    static DriverActivity openDriverScreen(String phone) throws Exception {
        // Delegates with a no-op hook, so nothing happens between the sign-in and the screen's
        // start.
        return openDriverScreen(phone, () -> {});
    }

    /** afterSignIn runs between the sign-in and the driver screen's start. */
    static DriverActivity openDriverScreen(String phone, Runnable afterSignIn) throws Exception {
        Activity launcher = Launcher.start().get();
        Launcher.signIn(launcher, R.id.car_wash_fragment_btn, phone);
        // The intent the launcher started after sign-in is reused to build DriverActivity, so the
        // screen gets whatever extras the launcher put in it.
        Intent intent = Launcher.waitForStart(launcher);
        // Runs before the activity is built, so server changes made here, such as blocking or a
        // reset, are what the screen meets on its first requests.
        afterSignIn.run();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and the enabled GPS provider are set before setup(), so the screen finds
        // location allowed from its first lifecycle call.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Robolectric binds only services it is given: the app's own two services, as the system would start them.
        Launcher.bindAppServices();
        // setup() takes the activity through create, start, resume and visible; keeping the
        // controller static lets a test call recreate() on it later.
        driverScreen = Robolectric.buildActivity(DriverActivity.class, intent).setup();
        return driverScreen.get();
    }

    /** Lets the app's delayed work (the status request 200 ms after the map, the button's 2 s revert) run. */
    static void passTime(long millis) {
        // Moves the paused main looper's clock forward by the given time and runs every task due
        // by then; without this, posted delayed work never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sets the position through LocationManager until the driver's screen has it: its view model
     * subscribes to LocationService's stream on another thread, and a tap can come before that.
     */
    static void fixAt(DriverActivity activity, double latitude, double longitude) {
        // Taken with the activity as owner, this is the same MainViewModel instance the activity
        // holds, so its location LiveData shows what the screen received.
        MainViewModel model = new ViewModelProvider(activity).get(MainViewModel.class);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Wait.until(() -> {
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(latitude);
            here.setLongitude(longitude);
            // Each attempt builds a new Location stamped with the current times, so every
            // simulated position is newer than the one before.
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(here);
            // One simulated second lets main-thread callbacks deliver the position before the
            // check.
            passTime(1000);
            // Only the latitude is compared: when the second call targets 43.2567 after 43.2389,
            // success means the new position arrived and not the old one.
            return model.get_location().getValue() != null && model.get_location().getValue().getLatitude() == latitude;
        });
    }

    /**
     * Reads the driver object from the stub server's test view of the customer with that phone.
     */
    static JSONObject serverDriver(String phone) throws Exception {
        return new JSONObject(StubServer.get("/_test/customer/" + phone)).getJSONObject("driver");
    }

    /**
     * Each poll idles 2.1 s, so any pending 2 s revert has already run before the label is read.
     */
    static void waitForButton(DriverActivity activity, int text) {
        TextView stop = activity.findViewById(R.id.stop_btn);
        Wait.until(() -> {
            passTime(2100);
            return activity.getString(text).contentEquals(stop.getText());
        });
    }

    @Test
    public void driverOpensPausesAndResumesTheShift() throws Exception {
        String phone = "77015550901";
        // Seeded with status 111; the first label the test waits for is start_change.
        StubServer.post("/_test/seed-driver", "phone=" + phone + "&name=Марат&city_id=1&services=2&plate_number=B901KZ&status=111");
        DriverActivity activity = openDriverScreen(phone);
        waitForButton(activity, R.string.start_change);
        fixAt(activity, 43.2389, 76.8897);

        // After the first tap the test expects 222 both on the server and in App's cached driver,
        // the label end_shift and the order-list button shown.
        activity.findViewById(R.id.stop_btn).performClick();
        waitForButton(activity, R.string.end_shift);
        assertEquals(222, serverDriver(phone).getInt("status"));
        assertEquals(222, (int) App.getDriver().getStatus());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_order_list).getVisibility());
        View workTime = activity.findViewById(R.id.lay_work_time);
        // Waits until the work-time panel is visible and laid out, since its width means nothing
        // before layout.
        Wait.until(() -> workTime.getVisibility() == View.VISIBLE && !workTime.isLayoutRequested());
        assertTrue("the countdown has room", workTime.getWidth() > 0);
        // The order-list button's right edge must be at or left of the follow-me button's left
        // edge, so the two don't overlap across.
        assertTrue("the follow-me button stays uncovered", activity.findViewById(R.id.btn_order_list).getRight() <= activity.findViewById(R.id.btn_m_loc).getLeft());
        String left = ((TextView) activity.findViewById(R.id.change_end)).getText().toString();
        assertEquals("11:59", left);

        // Opening sent the first fix; the next goes out once the service's ten seconds have passed.
        passTime(10000);
        // A new position at another latitude; the loop below polls the server's stored position
        // until it matches, which shows the app sent it.
        fixAt(activity, 43.2567, 76.9286);
        Wait.until(() -> {
            try {
                return new JSONObject(StubServer.get("/_test/customer/" + phone)).getJSONObject("position").getDouble("latitude") == 43.2567;
            } catch (Exception e) {
                // A failed or incomplete read counts as not yet, and the wait tries again.
                return false;
            }
        });

        // The second tap is expected to give 333, the continue_shift label and a hidden order
        // list; the third brings back 222 and end_shift.
        activity.findViewById(R.id.stop_btn).performClick();
        waitForButton(activity, R.string.continue_shift);
        assertEquals(333, serverDriver(phone).getInt("status"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_order_list).getVisibility());

        activity.findViewById(R.id.stop_btn).performClick();
        waitForButton(activity, R.string.end_shift);
        assertEquals(222, serverDriver(phone).getInt("status"));
    }

    @Test
    public void mapComesBackWhenTheScreenIsMadeAgain() throws Exception {
        String phone = "77015550903";
        StubServer.post("/_test/seed-driver", "phone=" + phone + "&name=Ерлан&city_id=1&services=2&plate_number=B903KZ&status=111");
        waitForButton(openDriverScreen(phone), R.string.start_change);
        // recreate() destroys the activity and builds a new one on the same controller, so
        // driverScreen.get() is used from here on rather than the reference returned before.
        driverScreen.recreate();
        waitForButton(driverScreen.get(), R.string.start_change);
        // After recreation the fragment the screen shows must be a DriverMapFragment.
        assertTrue(ClassifiedsTest.shown(driverScreen.get()) instanceof DriverMapFragment);
    }

    @Test
    public void blockedOrUnknownDriverIsSignedOut() throws Exception {
        String phone = "77015550902";
        StubServer.post("/_test/seed-driver", "phone=" + phone + "&name=Данияр&city_id=1&services=2&plate_number=B902KZ&status=111");
        // Blocked by the administrator after signing in.
        DriverActivity blocked = openDriverScreen(phone, () -> StubServer.post("/_test/customer", "phone=" + phone + "&driver_status=666"));
        // The hook changes the driver status on the server after sign-in and before the screen
        // starts; each poll advances 300 ms until the screen finishes itself.
        Wait.until(() -> { passTime(300); return blocked.isFinishing(); });
        assertEquals("Вы заблокированы администратором", ShadowToast.getTextOfLatestToast());
        // The intent the blocked screen started must target AuthActivity.
        assertEquals(AuthActivity.class.getName(), Launcher.waitForStart(blocked).getComponent().getClassName());
        // Once signed out, the stored app mode must no longer be "drv".
        assertFalse("drv".equals(App.getAppMode()));

        // The server no longer knows the session (its users start over): 401.
        StubServer.post("/_test/seed-driver", "phone=" + phone + "&status=111");
        // The driver is seeded again first because openDriverScreen signs in anew; the reset then
        // runs after that sign-in, so the token the app holds is unknown to the server.
        DriverActivity unknown = openDriverScreen(phone, () -> StubServer.post("/_test/reset", ""));
        Wait.until(() -> { passTime(300); return unknown.isFinishing(); });
        // The toast for the 401 case differs from the blocked one, so each path is told apart by
        // its text.
        assertEquals("Приложение не авторизована", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthActivity.class.getName(), Launcher.waitForStart(unknown).getComponent().getClassName());
    }
}
