/*
 * Robolectric tests check the drivers a client sees on the map and a driver's profile, using
 * drivers seeded on the stub server near given coordinates. openClientMap and moveTo from
 * ClientMapTest open the map and centre it, and after a recreate the tests reach the activity
 * through the controller that ClientMapTest keeps in clientScreen. refreshUntil advances the main
 * looper in 30-second steps until the markers match, and counter reads the views and calls the
 * stub server recorded for a driver. The tests cover periodic refresh, camera moves, a service
 * filter from the drawer, calling and chatting, restoring after recreate, GPS being off, and a
 * denied call permission.
 */
package com.ralrerex.android.fragments;

import static com.ralrerex.android.fragments.ClientMapTest.driverMarkers;
import static com.ralrerex.android.fragments.ClientMapTest.moveTo;
import static com.ralrerex.android.fragments.ClientMapTest.openClientMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.activities.chatkit.CustomHolderMessagesActivity;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Nearby drivers on the client's map, filtered by service; a driver's profile. */
@RunWith(RobolectricTestRunner.class)
public class ClientDriversTest {

    static String seedDriver(String phone, String name, String services, double lat, double lon) throws Exception {
        // Every seeded driver is in city 1 with the same status and plate; services is a
        // comma-separated list of service ids.
        StubServer.post("/_test/seed-driver", "phone=" + phone + "&name=" + name + "&city_id=1&services=" + services
                + "&status=222&plate_number=777AAA02&latitude=" + lat + "&longitude=" + lon);
        return phone;
    }

    static int counter(String phone, String key) {
        try {
            // optInt yields 0 when the key is missing, and a malformed answer becomes an
            // AssertionError carrying the JSON error.
            return new JSONObject(StubServer.get("/_test/customer/" + phone)).optInt(key);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    static Marker markerOf(ClientActivity activity, String title) {
        // Linear scan by marker title; returns null when no marker has that title.
        for (Marker m : activity.clientMapFragment.googleMap.getMarkers()) {
            if (title.equals(m.getTitle())) return m;
        }
        return null;
    }

    /**
     * Waits for the map to show just these drivers, letting the 30-s refresh run while it does not.
     * The first fix asks twice at once (with the radius of the map's first, whole-world view, then
     * for the zoomed-in view): the stand-in map animates at once, so the two answers may come in
     * either order, where on a phone the animation keeps them apart.
     */
    static void refreshUntil(ClientActivity activity, String... titles) {
        Wait.until(() -> {
            // List equality is order-sensitive, so the markers must match both the names and the
            // order given.
            if (driverMarkers(activity).equals(Arrays.asList(titles))) return true;
            // Advancing the main looper's clock by 30 s lets the map's timed refresh fire before
            // the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            return false;
        });
    }

    static List<String> startedActions(Activity activity) {
        List<String> actions = new ArrayList<>();
        // Drains the queue, so the started activities cannot be read a second time.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) actions.add(next.getAction());
        return actions;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the texts of TextViews in pre-order, descending only into ViewGroups.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void clientSeesNearbyDriversAndFiltersThemByService() throws Exception {
        // Offsets of 0.002 degrees put drivers about 220 m away in latitude, or about 160 m in
        // longitude at this latitude.
        double lat = 43.30, lon = 76.95;
        seedDriver("77015552101", "Тимур", "2", lat + 0.002, lon);
        seedDriver("77015552102", "Болат", "5", lat, lon + 0.002);
        ClientActivity activity = openClientMap("77015552100");

        moveTo(lat, lon);
        // Болат is nearby but offers only service "5", and only Тимур with service "2" is
        // expected.
        refreshUntil(activity, "Тимур");

        // The map asks again every 30 s: a driver who came on shift meanwhile appears.
        seedDriver("77015552103", "Марат", "2", lat - 0.002, lon);
        refreshUntil(activity, "Тимур", "Марат");

        // Moving the map 3 km away asks for the drivers around its new centre.
        seedDriver("77015552104", "Арман", "2", lat + 0.03, lon);
        // 0.03 degrees of latitude is about 3.3 km north, far enough that the earlier drivers drop
        // out of the answer.
        activity.clientMapFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat + 0.03, lon), 15F));
        // No looper advance is needed here, because the camera move itself triggers the new query.
        Wait.until(() -> driverMarkers(activity).equals(Arrays.asList("Арман")));

        // A service from the drawer: its drivers around the client.
        activity.getDrawer().setSelection(-(5 + 1), true);
        // After the drawer selection only Болат, whose service is "5", is expected, and the action
        // bar takes the service's title.
        refreshUntil(activity, "Болат");
        assertEquals("Грузовые", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void clientOpensADriverProfileCallsAndChats() throws Exception {
        double lat = 43.33, lon = 76.98;
        String phone = seedDriver("77015552201", "Ерлан", "1,2", lat + 0.001, lon);
        ClientActivity activity = openClientMap("77015552200");
        moveTo(lat, lon);
        refreshUntil(activity, "Ерлан");

        activity.clientMapFragment.googleMap.clickMarker(markerOf(activity, "Ерлан"));
        // The wait also needs the views counter at 1, so opening the profile must record one view
        // on the server.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DriverViewFragment
                && counter(phone, "views") == 1);
        View profile = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // Services "1,2" appear as one line of names after a "Услуги:" header.
        assertTrue(texts(profile).containsAll(Arrays.asList("Ерлан", "777AAA02", "Услуги:\nМежгород, Такси")));

        profile.findViewById(R.id.callDriverBtn).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI puts a plus sign before the stored phone.
        assertEquals("tel:+" + phone, call.getDataString());
        // The call is also counted on the server, once.
        Wait.until(() -> counter(phone, "calls") == 1);

        profile.findViewById(R.id.chatDriverBtn).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomHolderMessagesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(phone, chat.getStringExtra("phone"));

        // Tapping the photo area adds the fragment tagged "photoView".
        profile.findViewById(R.id.ellipseLayout).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("photoView") instanceof PhotoViewFragment);
    }

    @Test
    public void profileAndPhotoComeBackWhenTheScreenIsMadeAgain() throws Exception {
        double lat = 43.39, lon = 77.04;
        seedDriver("77015552401", "Нурлан", "2", lat + 0.001, lon);
        ClientActivity activity = openClientMap("77015552400");
        moveTo(lat, lon);
        refreshUntil(activity, "Нурлан");
        activity.clientMapFragment.googleMap.clickMarker(markerOf(activity, "Нурлан"));
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DriverViewFragment);
        activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.ellipseLayout).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("photoView") != null);

        // After recreate, the activity variable points at the destroyed instance, so the new
        // FragmentManager is read from the controller.
        ClientMapTest.clientScreen.recreate();
        FragmentManager fm = ClientMapTest.clientScreen.get().getSupportFragmentManager();
        // Waits until the restored photo fragment has its view again.
        Wait.until(() -> fm.findFragmentByTag("photoView") != null && fm.findFragmentByTag("photoView").getView() != null);
        assertEquals("Нурлан", ((TextView) fm.findFragmentByTag("photoView").requireView().findViewById(R.id.pvname)).getText().toString());
        assertTrue(texts(fm.findFragmentById(R.id.container).requireView()).contains("Нурлан"));
    }

    @Test
    public void gpsOffAndNoCallPermissionAreShown() throws Exception {
        double lat = 43.36, lon = 77.01;
        String phone = seedDriver("77015552301", "Дамир", "2", lat + 0.001, lon);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before the map opens, so the first start hits the off path.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ClientActivity activity = openClientMap("77015552300");

        // GPS off: the map gives way to the reload button, and a dialog offers the location settings.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Отслеживание местоположения выключено\nперейти в настройки?", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.map).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reloader).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the button's handler, which starts the location settings screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedActions(activity).contains(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        // GPS on again: the reload button brings a fresh map with the drivers, one marker each.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The old fragment is kept, so the wait below can tell when reload has put a new map in
        // place.
        ClientMapFragment first = activity.clientMapFragment;
        activity.findViewById(R.id.reloader).performClick();
        Wait.until(() -> activity.clientMapFragment != null && activity.clientMapFragment != first);
        moveTo(lat, lon);
        // Exact list equality also proves the fresh map adds no duplicate marker for Дамир.
        refreshUntil(activity, "Дамир");

        // No CALL_PHONE permission: the profile says so and neither calls nor counts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // CALL_PHONE is denied before the profile opens.
        activity.clientMapFragment.googleMap.clickMarker(markerOf(activity, "Дамир"));
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DriverViewFragment);
        Fragment profile = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        profile.requireView().findViewById(R.id.callDriverBtn).performClick();
        assertEquals("Ошибка, не даны права на звонок", ShadowToast.getTextOfLatestToast());
        assertFalse(startedActions(activity).contains(Intent.ACTION_CALL));
        // The calls counter stays at 0, because without the permission nothing is sent.
        assertEquals(0, counter(phone, "calls"));
    }
}
