/*
 * Drives the app end to end under Robolectric against the stub server. Each test seeds a customer
 * through a /_test endpoint under its own phone number and signs in through the real screens with
 * signIn. It moves through drawer items and selectors with select, pick and shown. It then checks
 * both what App holds and what the server stored, read back through kept. follow builds whatever
 * screen the previous one asked for and keeps its controller in last; the sign-out tests need that
 * controller to tear the old screen down.
 */
package com.ralrerex.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.fragments.BrandSelectorFragment;
import com.ralrerex.android.fragments.CitySelectorFragment;
import com.ralrerex.android.fragments.ClientMapFragment;
import com.ralrerex.android.fragments.ClientSettingsFragment;
import com.ralrerex.android.fragments.CountrySelectorFragment;
import com.ralrerex.android.fragments.DriverMapFragment;
import com.ralrerex.android.fragments.SettingsFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Editing the client profile and the driver settings, switching mode, signing out, the update check. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndModeTest {

    /** Signs in through the app's own screens and returns the mode's screen it opens. */
    static AMainActivity signIn(int roleButton, String phone) throws Exception {
        Launcher.bindAppServices();
        Activity auth = Launcher.start().get();
        // Sign-in ends with the auth screen asking for the mode's screen. follow builds that
        // screen, and the cast fails if it is not an AMainActivity.
        Launcher.signIn(auth, roleButton, phone);
        return (AMainActivity) follow(auth);
    }

    /** The controller of the screen follow() started last. */
    static ActivityController<? extends Activity> last;

    /** Starts the next screen the activity asks for (permission requests have no component). */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity activity) throws Exception {
        Intent started = Launcher.waitForStart(activity);
        // The class is loaded by name from the started intent's component. The same intent goes to
        // buildActivity, so its extras reach the new screen.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        // setup takes the screen through create, start, postCreate, resume and visible. The
        // controller stays in last so a test can destroy the screen later.
        last = Robolectric.buildActivity(type, started).setup();
        // Wait.until is given an always-true condition here and below; it is called after an
        // action, not to wait for a particular state.
        Wait.until(() -> true);
        return last.get();
    }

    static void select(AMainActivity activity, long identifier) {
        // getDrawer returns null until the drawer exists, so the selection waits for it.
        Wait.until(() -> activity.getDrawer() != null);
        // The numbers are drawer identifiers as these tests use them: 26 opens client settings, 3
        // driver settings, 4 and 25 switch mode, and 5 and 6 sign out.
        activity.getDrawer().setSelection(identifier, true);
        Wait.until(() -> true);
    }

    static JSONObject kept(String phone) {
        try {
            // The stub server returns what it stored for that phone as JSON. The tests read its
            // client or driver object and its pushToken.
            return new JSONObject(StubServer.get("/_test/customer/" + phone));
        } catch (org.json.JSONException e) {
            // A malformed body becomes an AssertionError instead of a checked exception, so kept
            // can be called inside Wait.until lambdas, as the sign-out tests do.
            throw new AssertionError(e);
        }
    }

    static void confirm() {
        // Takes the latest AlertDialog that Robolectric saw, so the caller must have just opened
        // one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> true);
    }

    static void assertNothingStored() {
        // A null token and an empty token both count as signed out.
        assertTrue(App.getCustomer().getToken() == null || App.getCustomer().getToken().isEmpty());
        assertNull(App.getClient());
        assertNull(App.getDriver());
    }

    /** The fragment of that class once it is resumed with its content shown. */
    static <T extends Fragment> T shown(AMainActivity activity, Class<T> type) {
        // A one-slot array lets the lambda pass the fragment out, because captured locals must be
        // effectively final.
        Object[] found = new Object[1];
        Wait.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment counts once it is resumed and has a view. If that view holds lin_lay,
                // lin_lay must also be VISIBLE. When several fragments match, the last one in the
                // list wins.
                if (type.isInstance(f) && f.isResumed() && f.getView() != null
                        && (f.getView().findViewById(R.id.lin_lay) == null || f.getView().findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE)) found[0] = f;
            }
            return found[0] != null;
        });
        // type.cast returns the match typed, with no unchecked cast.
        return type.cast(found[0]);
    }

    /** The rey EditText whose inner field has that hint. */
    static com.rey.material.widget.EditText field(View view, String hint) {
        if (view instanceof com.rey.material.widget.EditText && hint.contentEquals(((com.rey.material.widget.EditText) view).getHint()))
            return (com.rey.material.widget.EditText) view;
        // The search is depth first, and the first match in child order wins. For a leaf the loop
        // ends at once because the instanceof test fails.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            com.rey.material.widget.EditText e = field(((ViewGroup) view).getChildAt(i), hint);
            if (e != null) return e;
        }
        return null;
    }

    /** Taps the card at that place in a selector's list. */
    static void pick(AMainActivity activity, Class<? extends Fragment> selector, int index) {
        // Waiting for the selector to be shown first ensures its view and list exist.
        RecyclerView list = shown(activity, selector).getView().findViewById(R.id.list);
        // Rows appear only after the adapter has data, so the wait needs more children than index;
        // index 0 needs one.
        Wait.until(() -> list.getChildCount() > index);
        View card = list.getChildAt(index);
        while (!card.hasOnClickListeners()) card = ((ViewGroup) card).getChildAt(0);
        card.performClick();
    }

    /** Hands the fragment what the gallery gives back: a file Uri of a small JPEG. */
    static void pickPhoto(Fragment fragment, int requestCode) throws Exception {
        // The JPEG is a real file, so the fragment can open it through the file Uri.
        File jpeg = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result arrives with RESULT_OK and the Uri as data. The request code picks the slot:
        // 100 is the client photo, and 1 and 2 together fill the driver's user and car photos.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity activity, int id) {
        // getError returns null when no error is set.
        return ((TextView) activity.findViewById(id)).getError();
    }

    @Test
    public void clientEditsTheProfile() throws Exception {
        // Seeding the client before sign-in makes the profile form load this name.
        StubServer.post("/_test/seed-client", "phone=77015551306&name=Айгуль&city_id=1");
        AMainActivity client = signIn(R.id.btn_client_fragment, "77015551306");

        select(client, 26);
        ClientSettingsFragment settings = shown(client, ClientSettingsFragment.class);
        // Fields are found by hint text, so changing a hint in the layout breaks this lookup.
        com.rey.material.widget.EditText name = field(settings.getView(), "Имя");
        assertEquals("Айгуль", name.getText().toString());
        pickPhoto(settings, 100);
        // form is private, so reflection reads it. The picked photo is not in the form at once, so
        // the test waits until userphoto is set.
        java.lang.reflect.Field form = ClientSettingsFragment.class.getDeclaredField("form");
        form.setAccessible(true);
        Wait.until(() -> {
            try { return ((com.ralrerex.android.pojo.ClientSettingsForm) form.get(settings)).userphoto != null; }
            catch (IllegalAccessException e) { throw new AssertionError(e); }
        });
        name.setText("Дана");
        // Saving returns to the map screen. shown waits for that screen before the stored record
        // is read.
        client.findViewById(R.id.mainButton).performClick();

        shown(client, ClientMapFragment.class);
        JSONObject kept = kept("77015551306").getJSONObject("client");
        assertEquals("Дана", kept.getString("firstname"));
        // The photo only has to be non-empty, but the app's copy must equal the server's.
        assertTrue(kept.getString("photo").length() > 0);
        assertEquals("Дана", App.getClient().getFirstname());
        assertEquals(kept.getString("photo"), App.getClient().getPhoto());
    }

    @Test
    public void clientProfileFormShowsItsChecks() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015551307&name=Айгуль&city_id=1");
        AMainActivity client = signIn(R.id.btn_client_fragment, "77015551307");
        select(client, 26);
        ClientSettingsFragment settings = shown(client, ClientSettingsFragment.class);
        com.rey.material.widget.EditText name = field(settings.getView(), "Имя");

        // An empty name is rejected on the device with a toast.
        name.setText("");
        client.findViewById(R.id.mainButton).performClick();
        assertEquals("Имя обязательно", ShadowToast.getTextOfLatestToast());

        // Blanks pass the form; the server answers 400.
        name.setText("   ");
        client.findViewById(R.id.mainButton).performClick();
        // The 400 answer comes later, so the test waits for its toast instead of checking at once.
        Wait.until(() -> "Проверьте правилность заполнения данных".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the server nor App changed, and the same fragment instance is still on screen.
        assertEquals("Айгуль", kept("77015551307").getJSONObject("client").getString("firstname"));
        assertEquals("Айгуль", App.getClient().getFirstname());
        assertEquals(settings, shown(client, ClientSettingsFragment.class));
    }

    @Test
    public void driverEditsTheSettings() throws Exception {
        // Seeding city 2 and brand 2 shows Астана and Lada. Picking index 0 in each selector
        // changes both to id 1, as the checks below confirm.
        StubServer.post("/_test/seed-driver", "phone=77015551308&name=Ерлан&city_id=2&brand_id=2&services=2&plate_number=A138BC&status=111");
        AMainActivity driver = signIn(R.id.car_wash_fragment_btn, "77015551308");

        select(driver, 3);
        SettingsFragment settings = shown(driver, SettingsFragment.class);
        assertEquals("Ерлан", field(settings.getView(), "Имя").getText().toString());
        assertEquals("A138BC", field(settings.getView(), "Госномер").getText().toString());
        assertEquals("Казахстан", text(driver, R.id.field_country));
        assertEquals("Астана", text(driver, R.id.field_city));
        assertEquals("Lada", text(driver, R.id.field_brand));

        driver.findViewById(R.id.field_city).performClick();
        // Each pick returns to settings, and shown waits for that before the next field is opened.
        pick(driver, CitySelectorFragment.class, 0);
        shown(driver, SettingsFragment.class);
        driver.findViewById(R.id.field_brand).performClick();
        pick(driver, BrandSelectorFragment.class, 0);
        shown(driver, SettingsFragment.class);
        assertEquals("Алматы", text(driver, R.id.field_city));
        ViewGroup grid = driver.findViewById(R.id.checkbox_grid);
        Wait.until(() -> grid.getChildCount() > 0);
        // After this tap the stored service list must be exactly [1], as asserted below.
        grid.getChildAt(0).findViewById(R.id.check).performClick();
        pickPhoto(settings, 1);
        pickPhoto(settings, 2);
        // form is read directly here, so SettingsFragment.form must be accessible from this
        // package.
        Wait.until(() -> settings.form.userphoto != null && settings.form.carphoto != null);
        field(settings.getView(), "Имя").setText("Ербол");
        field(settings.getView(), "Госномер").setText("B138BC");
        driver.findViewById(R.id.mainButton).performClick();

        // The test polls App.getDriver until the new plate appears, and only then checks the other
        // fields.
        Wait.until(() -> "B138BC".equals(App.getDriver().getPlateNumber()));
        shown(driver, DriverMapFragment.class);
        assertEquals("Ербол", App.getDriver().getUsername());
        assertEquals(1, App.getDriver().getCity().getId());
        assertEquals(1, App.getDriver().getBrand().getId());
        assertEquals(java.util.Arrays.asList(1L), App.getDriver().getServices());
        JSONObject kept = kept("77015551308").getJSONObject("driver");
        assertEquals("Ербол", kept.getString("username"));
        assertEquals("B138BC", kept.getString("plate"));
        assertEquals(1, kept.getInt("brandId"));
        assertEquals(1, kept.getInt("cityId"));
        assertEquals("[1]", kept.getJSONArray("services").toString());
        assertTrue(kept.getString("userPhoto").length() > 0 && kept.getString("carPhoto").length() > 0);
    }

    @Test
    public void driverSettingsShowRequiredFieldErrors() throws Exception {
        StubServer.post("/_test/seed-driver", "phone=77015551309&name=Ерлан&city_id=2&services=2&plate_number=A139BC&status=111");
        AMainActivity driver = signIn(R.id.car_wash_fragment_btn, "77015551309");
        select(driver, 3);
        shown(driver, SettingsFragment.class);

        // A new country clears the city.
        driver.findViewById(R.id.field_country).performClick();
        // A new country empties the city field, so the save below finds city, name and plate all
        // blank.
        pick(driver, CountrySelectorFragment.class, 0);
        SettingsFragment settings = shown(driver, SettingsFragment.class);
        assertEquals("", text(driver, R.id.field_city));
        field(settings.getView(), "Имя").setText("");
        field(settings.getView(), "Госномер").setText("");
        driver.findViewById(R.id.mainButton).performClick();

        // The expected text comes from the string resource, so the check holds in any locale.
        String required = driver.getString(R.string.error_required);
        // String.valueOf turns a missing error into "null", which never matches, so the wait keeps
        // polling.
        Wait.until(() -> required.contentEquals(String.valueOf(error(driver, R.id.field_city))));
        assertEquals(required, String.valueOf(field(settings.getView(), "Имя").getError()));
        assertEquals(required, String.valueOf(field(settings.getView(), "Госномер").getError()));
        // The server still holds the seeded name, so nothing was saved.
        assertEquals("Ерлан", kept("77015551309").getJSONObject("driver").getString("username"));
        assertEquals(settings, shown(driver, SettingsFragment.class));
    }

    @Test
    public void driverSignsOutFromTheDrawer() throws Exception {
        StubServer.post("/_test/seed-driver", "phone=77015551310&name=Ерлан&city_id=1&services=2&plate_number=A130BC&status=111");
        AMainActivity driver = signIn(R.id.car_wash_fragment_btn, "77015551310");
        ActivityController<? extends Activity> controller = last;
        // Sign-out is tested only once a push token is registered, so its removal can be seen
        // below.
        Wait.until(() -> !kept("77015551310").isNull("pushToken"));

        // The old screen's controller was taken from last before follow replaces it. After the
        // dialog is confirmed, the controller runs through pause, stop and destroy.
        select(driver, 5);
        confirm();
        controller.pause().stop().destroy();

        Activity auth = follow(driver);
        assertEquals(AuthActivity.class, auth.getClass());
        assertTrue(auth.findViewById(R.id.btn_client_fragment) != null);
        assertNothingStored();
        // No mode is kept: the launcher reads "" and shows the first screen.
        assertEquals("", App.getAppMode());
        // The server may clear the token after the local state is cleared, hence the wait.
        Wait.until(() -> kept("77015551310").isNull("pushToken"));
    }

    @Test
    public void clientSignsOutFromTheDrawer() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015551301&name=Айгуль&city_id=1");
        AMainActivity client = signIn(R.id.btn_client_fragment, "77015551301");
        ActivityController<? extends Activity> controller = last;
        Wait.until(() -> !kept("77015551301").isNull("pushToken"));

        // Item 6 signs the client out without the confirmation dialog that the driver's item 5
        // needs.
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

        // From driver mode, item 4 asks for confirmation, then opens the client screen and stores
        // mode "cln".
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

        // This client has no driver record, so item 25 stores mode "drv" but leads to the auth
        // screen with registration.
        select(client, 25);

        AuthActivity auth = (AuthActivity) follow(client);
        assertEquals("drv", App.getAppMode());
        Wait.until(() -> auth.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.ralrerex.android.fragments.RegisterFragment));
    }

    @Test
    public void newerVersionOpensTheUpdaterAndSkipGoesOn() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015551305&name=Айгуль&city_id=1");
        // isUpdatesChecked is a static flag on App. Setting it to false makes the next main screen
        // check the version again.
        java.lang.reflect.Field checked = App.class.getDeclaredField("isUpdatesChecked");
        checked.setAccessible(true);
        try {
            // The minimum of 2.1.4 lets the updater offer Skip.
            StubServer.post("/_test/version", "version=2.2.0&minimum_version=2.1.4&changelist=Новое");
            checked.set(null, false);
            AMainActivity client = signIn(R.id.btn_client_fragment, "77015551305");

            Activity updater = follow(client);
            assertEquals(UpdaterActivity.class, updater.getClass());
            assertEquals("Новое", ((android.widget.TextView) updater.findViewById(R.id.changelist)).getText().toString());
            updater.findViewById(R.id.skipBtn).performClick();
            // Skip stores 2.2.0 as the skipped version, and the client screen opens next.
            assertEquals("2.2.0", App.getSkippedVersion());
            assertEquals(ClientActivity.class, follow(updater).getClass());

            // A minimum version above the app's: no Skip.
            StubServer.post("/_test/version", "version=2.3.0&minimum_version=2.3.0");
            checked.set(null, false);
            // A new client screen is built directly with no intent, so the version check runs
            // again.
            updater = follow(Robolectric.buildActivity(ClientActivity.class).setup().get());
            assertEquals(View.GONE, updater.findViewById(R.id.skipBtn).getVisibility());
        } finally {
            // Restoring the version and the flag in finally keeps a failed check from bringing the
            // updater into other tests.
            StubServer.post("/_test/version", "version=2.1.4&minimum_version=2.1.4");
            checked.set(null, true);
        }
    }
}
