/*
 * Covers a driver taking and serving taxi orders, with clients and orders created on the stub
 * server through test routes and plain HTTP posts. call() acts as another signed-in device by
 * posting a form with the user's token. purchase() uses it to place orders, and serverOrder() and
 * serverState() read the server's copy to check order_state. driverOnShift() opens DriverActivity
 * through DriverMapTest's helpers with a seeded driver and a cleared stored order. The list
 * helpers then find the "taxiOrderDialog" fragment, lay out its RecyclerView at a fixed size and
 * read or tap its rows. push() feeds built FCM messages straight into MessageService.
 */
package com.ralrerex.android.fragments;

import static com.ralrerex.android.fragments.DriverMapTest.openDriverScreen;
import static com.ralrerex.android.fragments.DriverMapTest.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.DriverActivity;
import com.ralrerex.android.data.model.order.TaxiOrderItem;
import com.ralrerex.android.data.view_model.MainViewModel;
import com.ralrerex.android.adapters.order.TaxiOrderAdapter;
import com.ralrerex.android.services.MessageService;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/** The on-shift driver takes an order a client placed and serves it. */
@RunWith(RobolectricTestRunner.class)
public class DriverOrdersTest {

    /** Calls the server as another device of a signed-in user does (X-AUTH-TOKEN). */
    static JSONObject call(String token, String route, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + route).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("X-AUTH-TOKEN", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // setDoOutput lets the connection send the form as the request body.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
        // getResponseCode sends the request and reads the status; for 400 and up the body comes
        // from getErrorStream, because getInputStream throws for those codes.
        int code = c.getResponseCode();
        // The "\\A" delimiter makes next() return the whole stream as one token; an empty body has
        // no token and is read as "{}".
        try (Scanner s = new Scanner(code < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8").useDelimiter("\\A")) {
            JSONObject answer = new JSONObject(s.hasNext() ? s.next() : "{}");
            // The HTTP status is added to the answer as "code" so callers can assert on it; a body
            // field of that name is overwritten.
            return answer.put("code", code);
        }
    }

    static String seedClient(String phone, String name) throws Exception {
        // The client is seeded close to the point driverOnShift places the driver at, and its
        // session token is returned for call().
        return new JSONObject(StubServer.post("/_test/seed-client",
                "phone=" + phone + "&name=" + name + "&city_id=1&latitude=43.2400&longitude=76.8900")).getString("token");
    }

    static long purchase(String token, String from, String to, int price) throws Exception {
        // Places the order as that client, with both addresses and the price as form fields.
        JSONObject answer = call(token, "purchase-taxi-order", "TaxiOrderClientForm[start_point_str]=" + from
                + "&TaxiOrderClientForm[end_point_str]=" + to + "&TaxiOrderClientForm[client_price]=" + price);
        // The list puts the newest first by its time to the second.
        Thread.sleep(1100);
        // If the purchase failed and the answer has no "data", this throws and the test stops
        // here.
        return answer.getJSONObject("data").getLong("id");
    }

    static JSONObject serverOrder(long id) throws Exception {
        JSONArray all = new JSONObject(StubServer.get("/_test/orders")).getJSONArray("data");
        // Linear search over every order on the server; when none has the id, the AssertionError
        // fails the test at that point.
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getLong("id") == id) return all.getJSONObject(i);
        throw new AssertionError("no order " + id);
    }

    /** The on-shift driver at the city centre, its map open and its first fix in. */
    static DriverActivity driverOnShift(String phone) throws Exception {
        // Seeded at 222, the status DriverMapTest reaches after the first shift tap, so the
        // order-list button shows without any tap.
        StubServer.post("/_test/seed-driver", "phone=" + phone + "&name=Асхат&city_id=1&services=2&plate_number=C100KZ&status=222");
        // Clearing the stored order in the hook keeps an order saved by an earlier test from
        // reaching the new screen.
        DriverActivity activity = openDriverScreen(phone, () -> App.saveTaxiOrderDriver(null));
        Wait.until(() -> { passTime(300); return activity.findViewById(R.id.btn_order_list).getVisibility() == View.VISIBLE; });
        DriverMapTest.fixAt(activity, 43.2389, 76.8897);
        return activity;
    }

    static void push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("fcm");
        // Arguments are key and value pairs, so their count must be even; a later value for the
        // same key replaces the earlier one.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        // Only a message whose status is "0" also gets a notification part; all others stay
        // data-only.
        if ("0".equals(message.build().getData().get("status"))) message.setNotification("Новый заказ", "Есть новый заказ", "taxiOrders");
        // The service is built through Robolectric so its lifecycle runs, and then gets the
        // message as if Firebase had delivered it.
        Robolectric.setupService(MessageService.class).onMessageReceived(message.build());
        Wait.until(() -> true);
    }

    static int serverState(long id) {
        try {
            // JSON errors and a missing order both become AssertionError, so this can be called
            // inside wait lambdas, which take no checked exceptions.
            return serverOrder(id).getInt("order_state");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the list, accepts the order on top and waits for the panel to show it. */
    static void acceptNewest(DriverActivity activity, long id) {
        activity.findViewById(R.id.btn_order_list).performClick();
        waitForOrders(activity, id);
        // Accepts row 0, which waitForOrders has just confirmed holds the given id.
        accept(activity, 0);
        // Done once the list dialog is gone and the accepted-order panel shows.
        Wait.until(() -> ordersDialog(activity) == null && activity.findViewById(R.id.lay_accepted).getVisibility() == View.VISIBLE);
    }

    static DialogFragment ordersDialog(DriverActivity activity) {
        // Null while no fragment with that tag is attached.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("taxiOrderDialog");
    }

    static RecyclerView ordersList(DriverActivity activity) {
        // Needs the dialog to be showing, so it is called only once waitForOrders has seen it.
        RecyclerView list = ordersDialog(activity).getDialog().findViewById(R.id.orders_recycler);
        // Measuring and laying out by hand at 1080 by 1920 makes the list create child views with
        // real sizes, which getChildAt and the height check need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static List<TaxiOrderItem> shownOrders(DriverActivity activity) {
        return ((TaxiOrderAdapter) ordersList(activity).getAdapter()).getCurrentList();
    }

    static void waitForOrders(DriverActivity activity, long... ids) {
        Wait.until(() -> {
            // Both are checked because the fragment can be attached before its dialog exists.
            if (ordersDialog(activity) == null || ordersDialog(activity).getDialog() == null) return false;
            // Orders other tests left open are older, so they come after these.
            List<TaxiOrderItem> shown = shownOrders(activity);
            // A prefix match: the ids must be the first rows in that order, and more rows may
            // follow. With (second, first), row 0 must hold second and row 1 first.
            if (shown.size() < ids.length) return false;
            for (int i = 0; i < ids.length; i++) if (shown.get(i).getId() != ids[i]) return false;
            return true;
        });
    }

    /** The order the app stores as the driver's (none: null, or the empty item). */
    static Long heldOrderId() {
        return App.getTaxiOrderDriver() == null ? null : App.getTaxiOrderDriver().getId();
    }

    static void accept(DriverActivity activity, int row) {
        // getChildAt counts attached children, which match adapter positions only while the list
        // is unscrolled.
        ordersList(activity).getChildAt(row).findViewById(R.id.btn_accept).performClick();
    }

    @Test
    public void acceptIsRefusedWhileTheDriverHoldsAnOrder() throws Exception {
        String client = seedClient("77015551102", "Алия");
        long held = purchase(client, "Абая 10", "Сатпаева 20", 900);
        // Placed second, other is the newer order and so comes first in the list.
        long other = purchase(client, "Достык 30", "Аль-Фараби 40", 1000);

        // Held on the server (taken from another device), unknown to this app: the server refuses.
        String phone = "77015551002";
        String token = new JSONObject(StubServer.post("/_test/seed-driver",
                "phone=" + phone + "&city_id=1&services=2&plate_number=C200KZ&status=222")).getString("token");
        // The driver takes the held order through call() before the screen opens, so the server
        // has it but the app does not.
        assertEquals(200, call(token, "set-taxi-order-accept", "TaxiOrderAcceptForm[order_id]=" + held).getInt("code"));
        DriverActivity activity = driverOnShift(phone);
        activity.findViewById(R.id.btn_order_list).performClick();
        waitForOrders(activity, other);
        accept(activity, 0);
        // A refusal changes nothing to wait on, so the test lets 1.5 s of wall-clock time pass and
        // then checks that nothing changed.
        long answered = System.currentTimeMillis() + 1500;
        Wait.until(() -> System.currentTimeMillis() > answered);
        // The refused order stays at state 0, the list dialog stays open and no order is held in
        // App, in the view model or on the panel.
        assertEquals(0, serverOrder(other).getInt("order_state"));
        assertFalse(ordersDialog(activity) == null);
        assertNull(heldOrderId());
        // The view model may hold an item with no id, so its id is compared rather than the item
        // itself.
        TaxiOrderItem shown = new ViewModelProvider(activity).get(MainViewModel.class).driverOrderTaxi.getValue();
        assertNull("the refused order is not held", shown == null ? null : shown.getId());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_accepted).getVisibility());
    }

    @Test
    public void driverServesTheAcceptedOrder() throws Exception {
        String client = seedClient("77015551103", "Динара");
        DriverActivity activity = driverOnShift("77015551003");
        TextView action = activity.findViewById(R.id.btn_arrived);

        // Arrived, call the client, finish.
        long served = purchase(client, "Абая 50", "Сатпаева 60", 1000);
        acceptNewest(activity, served);
        assertEquals(activity.getString(R.string.arrived_btn), action.getText().toString());
        action.performClick();
        // Tapping the action button is expected to set state 2 both on the server and in App's
        // stored order, and to relabel the button finish_order.
        Wait.until(() -> serverState(served) == 2 && App.getTaxiOrderDriver().getOrder_state() == 2);
        assertEquals(activity.getString(R.string.finish_order), action.getText().toString());
        // CALL_PHONE is granted just before the call tap.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.btn_call).performClick();
        Intent started, call = null;
        // Drains every started activity and keeps the last ACTION_CALL intent; if none was
        // started, call stays null and the next assertion fails.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (Intent.ACTION_CALL.equals(started.getAction())) call = started;
        }
        // The number is a "+" followed by the client's seeded phone.
        assertEquals("tel:+77015551103", call.getData().toString());
        // The second tap is expected to give state 5, hide the panel and clear the held order.
        action.performClick();
        Wait.until(() -> serverState(served) == 5 && activity.findViewById(R.id.lay_accepted).getVisibility() == View.GONE);
        assertNull(heldOrderId());

        // Cancelled by the driver, after the confirm.
        long dropped = purchase(client, "Достык 70", "Абая 80", 1100);
        acceptNewest(activity, dropped);
        activity.findViewById(R.id.btn_delete).performClick();
        // The driver's cancel goes through the confirm dialog's negative button; the server state
        // is then expected to be 4.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> serverState(dropped) == 4 && activity.findViewById(R.id.lay_accepted).getVisibility() == View.GONE);

        // Cancelled by the client: the panel says so and the driver deletes it.
        long cancelled = purchase(client, "Жандосова 90", "Тимирязева 100", 1200);
        acceptNewest(activity, cancelled);
        // The client cancels with its own token, and the screen learns of it from the push that
        // follows.
        assertEquals(200, call(client, "set-taxi-order-cancel-client-single", "order_id=" + cancelled).getInt("code"));
        // The status here is "7", not "0", so this message has no notification part.
        push("category", "taxiOrder", "status", "7", "order_id", String.valueOf(cancelled));
        Wait.until(() -> activity.findViewById(R.id.lay_status).getVisibility() == View.VISIBLE);
        assertEquals("Клиент отменил заказ", ((TextView) activity.findViewById(R.id.order_status)).getText().toString());
        // While the panel shows the client's cancel, the action button is hidden and only delete
        // is left.
        assertEquals(View.GONE, action.getVisibility());
        activity.findViewById(R.id.btn_delete).performClick();
        Wait.until(() -> activity.findViewById(R.id.lay_accepted).getVisibility() == View.GONE);
        assertNull(heldOrderId());
    }

    @Test
    public void newOrderPushesCountOnTheBadgeAndJoinTheOpenList() throws Exception {
        String client = seedClient("77015551104", "Бота");
        // The stored count is set to 0 before the screen opens, so the badge starts hidden.
        App.saveTaxiOrderCount(0);
        DriverActivity activity = driverOnShift("77015551004");
        TextView badge = activity.findViewById(R.id.order_badge);
        assertEquals(View.GONE, badge.getVisibility());

        long first = purchase(client, "Абая 1", "Сатпаева 2", 700);
        // Sent with status "0", so this push also carries the notification part.
        push("category", "taxiOrders", "status", "0", "order_id", String.valueOf(first));
        // One push after a count of 0 must show the badge with "1".
        Wait.until(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        // Opening the list counts the orders as seen; one placed while it is open joins it on top.
        activity.findViewById(R.id.btn_order_list).performClick();
        waitForOrders(activity, first);
        // Opening the list hides the badge.
        Wait.until(() -> badge.getVisibility() == View.GONE);
        long second = purchase(client, "Абая 3", "Сатпаева 4", 800);
        push("category", "taxiOrders", "status", "0", "order_id", String.valueOf(second));
        // The order pushed while the list is open must come first, ahead of the one listed before.
        waitForOrders(activity, second, first);
        // Against the 1920 px layout height, one card must take less than half.
        assertTrue("a card doesn't fill the sheet", ordersList(activity).getChildAt(0).getHeight() < 1920 / 2);
    }
}
