/*
 * Follows a client's order through its states against the stub server. Users are seeded through
 * token, and placeOrder creates an order through the API and stores it in the app before the
 * screen opens. Driver actions are made on the server with the driver's token, and push then hands
 * the matching message straight to MessageService. After each step the tests check the status
 * text, the buttons and the order state, both in the app and on the server.
 */
package com.ralrerex.android.fragments;

import static com.ralrerex.android.fragments.ClientDriversTest.startedActions;
import static com.ralrerex.android.fragments.ClientDriversTest.texts;
import static com.ralrerex.android.fragments.ClientMapTest.moveTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.activities.chatkit.CustomHolderMessagesActivity;
import com.ralrerex.android.data.model.order.TaxiOrderItem;
import com.ralrerex.android.services.MessageService;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The client follows his taxi order, cancels it, answers the driver and calls him. */
@RunWith(RobolectricTestRunner.class)
public class ClientOrderTest {

    /** A call to the stub server's API as the signed-in app of that token makes it; it must succeed. */
    static JSONObject api(String token, String route, String form) throws Exception {
        // DriverOrdersTest.call is given the route without its leading slash, so
        // "/purchase-taxi-order" goes as "purchase-taxi-order". The full route is the failure
        // message when the answer's code is not 200.
        JSONObject answer = DriverOrdersTest.call(token, route.substring(1), form);
        assertEquals(route, 200, answer.getInt("code"));
        return answer;
    }

    static String token(String seedRoute, String form) throws Exception {
        // Seeds a user and returns the token from the JSON reply, for api calls made as that user.
        return new JSONObject(StubServer.post(seedRoute, form)).getString("token");
    }

    /** The client's order placed on the server, stored by the app as its purchase does (id, state 0). */
    static long placeOrder(String clientToken) throws Exception {
        // The purchase gives only a start, an end and a price. The new id is read from the reply's
        // data object.
        long id = api(clientToken, "/purchase-taxi-order", "TaxiOrderClientForm[start_point_str]=Абая 10"
                + "&TaxiOrderClientForm[end_point_str]=Достык 5&TaxiOrderClientForm[client_price]=1500").getJSONObject("data").getLong("id");
        // Stores only the id and state 0, so on open the app has an order to check, and the
        // server's full copy replaces it.
        TaxiOrderItem item = new TaxiOrderItem();
        item.setId(id);
        item.setOrder_state(0);
        App.saveTaxiOrder(item);
        return id;
    }

    /**
     * Unlike ClientMapTest.openClientMap, this seeds nobody, because callers seed the client
     * through token first. It returns the controller so that a test can pause and resume the
     * screen.
     */
    static ActivityController<ClientActivity> open(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Launcher.bindAppServices();
        Activity launcher = Launcher.start().get();
        Launcher.signIn(launcher, R.id.btn_client_fragment, phone);
        ActivityController<ClientActivity> controller = Robolectric.buildActivity(ClientActivity.class, Launcher.waitForStart(launcher)).setup();
        Wait.until(() -> controller.get().clientMapFragment != null);
        return controller;
    }

    /** The push the server sends about an order, handed to the app's messaging service as the host does. */
    static void push(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("ralrerex@fcm.googleapis.com");
        // Arguments are taken two at a time, key then value. For example, push("category",
        // "taxiOrder", "order_id", "5") adds category=taxiOrder and order_id=5. An odd count
        // throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) message.addData(keysAndValues[i], keysAndValues[i + 1]);
        // Each call creates a fresh service instance and calls its receive method directly on the
        // calling thread.
        Robolectric.buildService(MessageService.class).create().get().onMessageReceived(message.build());
    }

    /** The server's order as the accepting driver's push tells it to the client. */
    static void pushAccepted(long id) throws Exception {
        // The order is read back from the server after the accept, so the name, phone, car and
        // plate in the push are the ones the server stored. The avatar is sent empty.
        JSONObject o = DriverOrdersTest.serverOrder(id);
        push("category", "taxiOrder", "order_id", "" + id, "status", "" + o.getInt("order_state"),
                "driver_phone", "" + o.getLong("driver_phone"), "driver_name", o.getString("driver_name"),
                "driver_avatar", "", "driver_car_desc", o.getString("driver_car_descr"),
                "driver_plate_number", o.getString("driver_plate_number"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // view inside a hidden layout counts as not shown.
        return activity.findViewById(id).isShown();
    }

    /** Orders again through the order sheet; returns the new order's id. */
    static long orderAgain(ClientActivity activity) {
        // The current id is kept, or null if there is no stored order, so the wait below ends only
        // on a different id. With a previous id of 41, a stored 41 keeps it waiting.
        Long before = App.getTaxiOrder() == null ? null : App.getTaxiOrder().getId();
        activity.findViewById(R.id.btn_order).performClick();
        Wait.until(() -> activity.clientMapFragment.getChildFragmentManager().findFragmentByTag("PurchaseDialog") != null);
        View sheet = ((DialogFragment) activity.clientMapFragment.getChildFragmentManager().findFragmentByTag("PurchaseDialog")).requireView();
        ((EditText) sheet.findViewById(R.id.from_where)).setText("Абая 12");
        ((EditText) sheet.findViewById(R.id.to_where)).setText("Сатпаева 3");
        ((EditText) sheet.findViewById(R.id.price)).setText("1200");
        sheet.findViewById(R.id.btn_purchase).performClick();
        Wait.until(() -> App.getTaxiOrder() != null && App.getTaxiOrder().getId() != null && !App.getTaxiOrder().getId().equals(before)
                && text(activity, R.id.order_status).equals("Заказ оформлен, ищем водителя"));
        return App.getTaxiOrder().getId();
    }

    @Test
    public void clientFollowsTheOrderAnswersAndCallsTheDriver() throws Exception {
        // The driver is seeded at the same coordinates the client's fix is moved to below.
        String driverToken = token("/_test/seed-driver", "phone=77015553101&name=Ерлан&city_id=1&services=2&status=222&plate_number=555KKK02&latitude=43.40&longitude=77.05");
        long id = placeOrder(token("/_test/seed-client", "phone=77015553100&name=Айгуль&city_id=1"));
        ActivityController<ClientActivity> controller = open("77015553100");
        ClientActivity activity = controller.get();
        moveTo(43.40, 77.05);

        // The stored order is checked on open: the server's copy replaces it.
        Wait.until(() -> "Абая 10".equals(App.getTaxiOrder().getStart_point_str()) && shown(activity, R.id.order_status));
        assertEquals("Заказ оформлен, ищем водителя", text(activity, R.id.order_status));

        // Each driver action is made on the server and then followed by the push the app would get
        // for it.
        api(driverToken, "/set-taxi-order-accept", "TaxiOrderAcceptForm[order_id]=" + id);
        pushAccepted(id);
        Wait.until(() -> shown(activity, R.id.lay_order_driver) && text(activity, R.id.order_status).equals("Водитель принял заказ"));
        assertTrue(texts(activity.findViewById(R.id.lay_order_driver)).containsAll(Arrays.asList("Ерлан", "555KKK02")));
        assertTrue(shown(activity, R.id.btn_delete));

        api(driverToken, "/set-taxi-order-ready", "order_id=" + id);
        // A bare push with status 2 and no driver fields is enough to move the screen to the
        // waiting state with its coming button.
        push("category", "taxiOrder", "order_id", "" + id, "status", "2");
        Wait.until(() -> shown(activity, R.id.btn_coming));
        assertEquals("Водитель ожидает вас", text(activity, R.id.order_status));

        activity.findViewById(R.id.btn_coming).performClick();
        // The tap must set state 8 in the stored order and hide the button; the server's copy is
        // checked next.
        Wait.until(() -> App.getTaxiOrder().getOrder_state() == 8 && !shown(activity, R.id.btn_coming));
        assertEquals(8, DriverOrdersTest.serverState(id));

        startedActions(activity);
        activity.findViewById(R.id.callDriverBtn).performClick();
        // getNextStartedActivity takes the oldest started intent not yet read, so the call is read
        // before the chat tap adds its own intent.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The seeded phone 77015553101 is dialled with a leading plus.
        assertEquals("tel:+77015553101", call.getDataString());
        activity.findViewById(R.id.chatDriverBtn).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomHolderMessagesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("77015553101", chat.getStringExtra("phone"));

        // The driver ends the ride while the app is in the background: on return the check shows it.
        controller.pause().stop();
        // The finish is made on the server only, with no push.
        api(driverToken, "/set-taxi-order-finish-driver", "order_id=" + id);
        // Bringing the same screen back to the foreground makes it check the stored order against
        // the server, and the check finds state 5.
        controller.start().resume();
        Wait.until(() -> App.getTaxiOrder().getOrder_state() == 5 && shown(activity, R.id.btn_order));
        assertEquals("Заказать", text(activity, R.id.btn_order));
        // Once the ride is finished, both the driver panel and the purchased layout must be
        // hidden.
        assertTrue(!shown(activity, R.id.lay_order_driver) && !shown(activity, R.id.lay_purchased));
    }

    @Test
    public void clientCancelsBeforeAndAfterTheDriverAccepts() throws Exception {
        String driverToken = token("/_test/seed-driver", "phone=77015553201&name=Нурлан&city_id=1&services=2&status=222&latitude=43.42&longitude=77.07");
        long first = placeOrder(token("/_test/seed-client", "phone=77015553200&name=Айгуль&city_id=1"));
        ClientActivity activity = open("77015553200").get();
        moveTo(43.42, 77.07);
        // While the stored order is open, the order button reads "Отменить заказ" and acts as the
        // cancel button.
        Wait.until(() -> text(activity, R.id.btn_order).equals("Отменить заказ"));

        // Before a driver accepts: a confirmation; "Отмена" keeps the order, the other button cancels it.
        activity.findViewById(R.id.btn_order).performClick();
        // The confirmation is a platform AlertDialog, read from Robolectric's record of the latest
        // dialog.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Вы действительно хотите отменить заказ?", shadowOf(confirm).getTitle().toString());
        // Here the negative button is the one that cancels. State 3 must reach both the stored
        // order and the server.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> App.getTaxiOrder().getOrder_state() == 3 && text(activity, R.id.btn_order).equals("Заказать"));
        assertEquals(3, DriverOrdersTest.serverState(first));
        assertTrue(!shown(activity, R.id.lay_purchased));

        // After a driver accepts: the delete button cancels it.
        long second = orderAgain(activity);
        // orderAgain waits for an id that differs from the first order's, so this accept targets
        // the new order.
        api(driverToken, "/set-taxi-order-accept", "TaxiOrderAcceptForm[order_id]=" + second);
        pushAccepted(second);
        Wait.until(() -> shown(activity, R.id.btn_delete));
        activity.findViewById(R.id.btn_delete).performClick();
        // Deleting after an accept leaves state 7, not the state 3 that a cancel before acceptance
        // leaves.
        Wait.until(() -> App.getTaxiOrder().getOrder_state() == 7 && shown(activity, R.id.btn_order));
        assertEquals(7, DriverOrdersTest.serverState(second));
        assertEquals("Заказать", text(activity, R.id.btn_order));
    }

    @Test
    public void noCallPermissionDriverCancelAndServerCancel() throws Exception {
        String driverToken = token("/_test/seed-driver", "phone=77015553301&name=Асет&city_id=1&services=2&status=222&latitude=43.44&longitude=77.09");
        long id = placeOrder(token("/_test/seed-client", "phone=77015553300&name=Айгуль&city_id=1"));
        // No push follows this accept.
        api(driverToken, "/set-taxi-order-accept", "TaxiOrderAcceptForm[order_id]=" + id);
        ClientActivity activity = open("77015553300").get();
        moveTo(43.44, 77.09);
        // Accepted before the app opened: the check on open brings the driver.
        Wait.until(() -> shown(activity, R.id.lay_order_driver) && text(activity, R.id.order_status).equals("Водитель принял заказ"));

        // No CALL_PHONE permission: the screen says so and calls nobody.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // The permission is withdrawn after the screen is up, so the check that refuses is the one
        // made at the tap.
        activity.findViewById(R.id.callDriverBtn).performClick();
        assertEquals("Ошибка, не даны права на звонок", ShadowToast.getTextOfLatestToast());
        assertFalse(startedActions(activity).contains(Intent.ACTION_CALL));

        // The driver cancels: the client is told, may order again, or delete the order.
        api(driverToken, "/set-taxi-order-cancel-driver", "order_id=" + id + "&reason_str=test string");
        // Status 4 is the push for the driver's cancel.
        push("category", "taxiOrder", "order_id", "" + id, "status", "4");
        Wait.until(() -> text(activity, R.id.order_status).equals("Водитель отменил заказ") && shown(activity, R.id.btn_delete));
        // While the cancelled order is kept, the order button offers "Заказать снова". Delete then
        // removes the order and the button goes back to "Заказать".
        assertEquals("Заказать снова", text(activity, R.id.btn_order));
        activity.findViewById(R.id.btn_delete).performClick();
        Wait.until(() -> !shown(activity, R.id.lay_purchased) && text(activity, R.id.btn_order).equals("Заказать"));

        // An order the server cancels itself (push "taxiOrderCanceled"): the client can order again.
        orderAgain(activity);
        // This push carries no order id, and the app applies it to the stored order, which reaches
        // state 6.
        push("category", "taxiOrderCanceled");
        Wait.until(() -> App.getTaxiOrder().getOrder_state() == 6 && text(activity, R.id.btn_order).equals("Заказать"));
        activity.findViewById(R.id.btn_order).performClick();
        // Runs the pending main-thread work, including the fragment transaction that shows the
        // sheet, so that the sheet can then be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.clientMapFragment.getChildFragmentManager().findFragmentByTag("PurchaseDialog") != null);
    }
}
