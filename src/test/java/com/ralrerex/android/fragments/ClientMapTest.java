/*
 * Drives the client's ordering of a taxi under Robolectric against the stub server. openClientMap
 * seeds a client, signs in through the launcher screens, builds ClientActivity from the intent
 * that sign-in started and keeps its controller in clientScreen. moveTo then feeds a GPS fix to
 * the app. The test opens the purchase sheet, checks that incomplete forms are refused, sends a
 * full one and compares the screen, the stored order and the server's order list. ClientOrderTest
 * reuses moveTo.
 */
package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.Marker;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.order.TaxiOrderItem;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Ordering a taxi from the client's map. */
@RunWith(RobolectricTestRunner.class)
public class ClientMapTest {

    /**
     * Coordinates in degrees, latitude first, for the fix that moveTo simulates in the test below.
     */
    static final double LAT = 43.2389, LON = 76.8897;

    /** Signs a seeded client in through the app's screens and opens the client screen it starts. */
    /** The controller of the screen openClientMap() opened last. */
    static ActivityController<ClientActivity> clientScreen;

    /**
     * Permissions are granted before any screen starts, so the location and call checks made at
     * start pass. The client must be seeded on the stub server before sign-in so that its phone is
     * known.
     */
    static ClientActivity openClientMap(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        // Binding reaches the real services, as on a phone.
        Launcher.bindAppServices();
        StubServer.post("/_test/seed-client", "phone=" + phone + "&name=Айгуль&city_id=1");
        Activity launcher = Launcher.start().get();
        Launcher.signIn(launcher, R.id.btn_client_fragment, phone);
        // Robolectric records the intent the sign-in screen starts rather than launching it, so
        // the client screen is built here from that intent and taken through its lifecycle by
        // setup().
        clientScreen = Robolectric.buildActivity(ClientActivity.class, Launcher.waitForStart(launcher)).setup();
        ClientActivity activity = clientScreen.get();
        // The map fragment can still be null when setup returns, and callers read it straight
        // away.
        Wait.until(() -> activity.clientMapFragment != null);
        return activity;
    }

    /**
     * The fix is stamped with the current time and handed to the shadow location manager, which
     * delivers it to the app's registered listeners as a GPS update.
     */
    static void moveTo(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(location);
    }

    /**
     * Collects the title of every map marker except those titled "Вы", keeping the map's order.
     */
    static List<String> driverMarkers(ClientActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Marker m : activity.clientMapFragment.googleMap.getMarkers()) {
            if (!"Вы".equals(m.getTitle())) titles.add(m.getTitle());
        }
        return titles;
    }

    @Test
    public void clientOrdersATaxiAndTheMapShowsIt() throws Exception {
        // Replaces any order stored by an earlier test with a new item, so the wait on the order
        // id below can only end once the purchase has stored its own order.
        App.saveTaxiOrder(new TaxiOrderItem());
        ClientActivity activity = openClientMap("77015551200");
        moveTo(LAT, LON);

        activity.findViewById(R.id.btn_order).performClick();
        // The sheet is a child fragment of the map fragment, so it is looked up by its tag in the
        // child manager once its transaction has run.
        Wait.until(() -> activity.clientMapFragment.getChildFragmentManager().findFragmentByTag("PurchaseDialog") != null);
        View sheet = ((DialogFragment) activity.clientMapFragment.getChildFragmentManager().findFragmentByTag("PurchaseDialog")).requireView();
        View send = sheet.findViewById(R.id.btn_purchase);

        // Empty from, to or price: the form says so and sends nothing.
        send.performClick();
        // On the first tap all three required fields are empty.
        assertEquals("Заполните данные", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.from_where)).setText("Абая 10");
        ((EditText) sheet.findViewById(R.id.to_where)).setText("Достык 5");
        // Clears the first toast, so the next assertion passes only on a toast from the second
        // tap, which still has no price.
        ShadowToast.reset();
        send.performClick();
        assertEquals("Заполните данные", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.price)).setText("1500");
        ((EditText) sheet.findViewById(R.id.comment)).setText("С ребёнком");
        send.performClick();

        TextView status = activity.findViewById(R.id.order_status);
        // Both conditions are needed: an id in the stored order and the status line on screen.
        Wait.until(() -> App.getTaxiOrder().getId() != null && status.isShown());
        assertEquals("Заказ оформлен, ищем водителя", status.getText().toString());
        assertEquals("Отменить заказ", ((TextView) activity.findViewById(R.id.btn_order)).getText().toString());
        assertEquals(Integer.valueOf(0), App.getTaxiOrder().getOrder_state());
        String orders = StubServer.get("/_test/orders");
        // The server's order list is the failure message, so a missing id, destination or comment
        // prints what the server holds.
        assertTrue(orders, orders.contains("\"id\":" + App.getTaxiOrder().getId()) && orders.contains("Достык 5") && orders.contains("С ребёнком"));
    }
}
