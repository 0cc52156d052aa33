package com.ralrerex.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 27-29: switching mode, signing out, the update check at start-up. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /** Signs in through the app's own screens and returns the mode's screen it opens. */
    static AMainActivity signIn(int roleButton, String phone) throws Exception {
        Launcher.bindAppServices();
        Activity auth = Launcher.start().get();
        Launcher.signIn(auth, roleButton, phone);
        return (AMainActivity) follow(auth);
    }

    /** The controller of the screen follow() started last. */
    static ActivityController<? extends Activity> last;

    /** Starts the next screen the activity asks for (permission requests have no component). */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity activity) throws Exception {
        Intent started = Launcher.waitForStart(activity);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        last = Robolectric.buildActivity(type, started).setup();
        Wait.until(() -> true);
        return last.get();
    }

    static void select(AMainActivity activity, long identifier) {
        Wait.until(() -> activity.getDrawer() != null);
        activity.getDrawer().setSelection(identifier, true);
        Wait.until(() -> true);
    }

    static JSONObject kept(String phone) {
        try {
            return new JSONObject(StubServer.get("/_test/customer/" + phone));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> true);
    }

    static void assertNothingStored() {
        assertTrue(App.getCustomer().getToken() == null || App.getCustomer().getToken().isEmpty());
        assertNull(App.getClient());
        assertNull(App.getDriver());
    }

    @Test
    public void clientSignsOutFromTheDrawer() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015551301&name=Айгуль&city_id=1");
        AMainActivity client = signIn(R.id.btn_client_fragment, "77015551301");
        ActivityController<? extends Activity> controller = last;
        Wait.until(() -> !kept("77015551301").isNull("pushToken"));

        select(client, 6);
        controller.pause().stop().destroy();

        Activity auth = follow(client);
        assertEquals(AuthActivity.class, auth.getClass());
        assertTrue(auth.findViewById(R.id.btn_client_fragment) != null);
        assertNothingStored();
        Wait.until(() -> kept("77015551301").isNull("pushToken"));
    }

    @Test
    public void clientSwitchesToDriverModeAndBack() throws Exception {
        StubServer.post("/_test/seed-driver", "phone=77015551303&name=Ерлан&city_id=1&services=2&plate_number=A131BC&status=111");
        AMainActivity driver = signIn(R.id.car_wash_fragment_btn, "77015551303");

        select(driver, 4);
        confirm();
        AMainActivity client = (AMainActivity) follow(driver);
        assertEquals(ClientActivity.class, client.getClass());
        assertEquals("cln", App.getAppMode());

        select(client, 25);
        assertEquals(DriverActivity.class, follow(client).getClass());
        assertEquals("drv", App.getAppMode());
    }

    @Test
    public void clientWithoutDriverGoesToRegistration() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015551304&name=Айгуль&city_id=1");
        AMainActivity client = signIn(R.id.btn_client_fragment, "77015551304");

        select(client, 25);

        AuthActivity auth = (AuthActivity) follow(client);
        assertEquals("drv", App.getAppMode());
        Wait.until(() -> auth.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.ralrerex.android.fragments.RegisterFragment));
    }

    @Test
    public void newerVersionOpensTheUpdaterAndSkipGoesOn() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015551305&name=Айгуль&city_id=1");
        java.lang.reflect.Field checked = App.class.getDeclaredField("isUpdatesChecked");
        checked.setAccessible(true);
        try {
            StubServer.post("/_test/version", "version=2.2.0&minimum_version=2.1.4&changelist=Новое");
            checked.set(null, false);
            AMainActivity client = signIn(R.id.btn_client_fragment, "77015551305");

            Activity updater = follow(client);
            assertEquals(UpdaterActivity.class, updater.getClass());
            assertEquals("Новое", ((android.widget.TextView) updater.findViewById(R.id.changelist)).getText().toString());
            updater.findViewById(R.id.skipBtn).performClick();
            assertEquals("2.2.0", App.getSkippedVersion());
            assertEquals(ClientActivity.class, follow(updater).getClass());

            // A minimum version above the app's: no Skip.
            StubServer.post("/_test/version", "version=2.3.0&minimum_version=2.3.0");
            checked.set(null, false);
            updater = follow(Robolectric.buildActivity(ClientActivity.class).setup().get());
            assertEquals(View.GONE, updater.findViewById(R.id.skipBtn).getVisibility());
        } finally {
            StubServer.post("/_test/version", "version=2.1.4&minimum_version=2.1.4");
            checked.set(null, true);
        }
    }
}
