/*
 * Tests the driver's balance screens under Robolectric against the stub server. openBalance seeds
 * a driver with a given balance, opens the driver screen and selects the drawer's balance entry.
 * The tests then press buttons and read texts, toasts, cards and loaded web addresses. Server data
 * is changed between steps through the /_test endpoints, so a later refresh or payment request
 * sees the new state. Two checks read private fields by reflection where Robolectric records
 * nothing to assert on.
 */
package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrerex.android.R;
import com.ralrerex.android.activities.DriverActivity;
import com.ralrerex.android.cards.WebViewCard;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The driver's balance, top-ups through the payment pages, the payment history. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    /** Signs the driver in with that balance and opens the drawer's "Мой баланс". */
    static DriverActivity openBalance(String phone, int balance) throws Exception {
        // The plate is built from the phone from its ninth character on, so each seeded driver
        // gets a plate of its own.
        StubServer.post("/_test/seed-driver", "phone=" + phone + "&name=Асель&city_id=1&services=2&plate_number=C" + phone.substring(8) + "KZ&status=111");
        // The balance is set through a second call after the seed; the tests then check it shown
        // as "<n> баллов".
        StubServer.post("/_test/customer", "phone=" + phone + "&balance=" + balance);
        DriverActivity activity = DriverMapTest.openDriverScreen(phone);
        Wait.until(() -> activity.getDrawer() != null);
        // Drawer position 2 is selected with its listener fired; shown then waits until
        // BalanceFragment is on screen.
        activity.getDrawer().setSelection(2, true);
        RegisterTest.shown(activity, BalanceFragment.class);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of the screen of that class once it holds n cards. */
    static RecyclerView list(DriverActivity activity, Class<? extends Fragment> type, int n) {
        RecyclerView list = RegisterTest.shown(activity, type).getView().findViewById(R.id.list);
        // Waits on laid-out child views, not the adapter size, and on an exact match, so n of 0
        // waits for an emptied list.
        Wait.until(() -> list.getChildCount() == n);
        return list;
    }

    static String texts(View view) {
        // Each TextView adds its text followed by "|", and groups add their children depth-first.
        // Two texts "300 тг" and "x" give "300 тг|x|"; other views add nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    static int id(String phone) throws Exception {
        // The customer's server id, which the qiwi addresses carry.
        return new JSONObject(StubServer.get("/_test/customer/" + phone)).getInt("id");
    }

    @Test
    public void driverSeesAndRefreshesTheBalance() throws Exception {
        DriverActivity activity = openBalance("77015551201", 150);
        Wait.until(() -> "150 баллов".equals(text(activity, R.id.balanceValTv)));

        StubServer.post("/_test/customer", "phone=77015551201&balance=275");
        activity.findViewById(R.id.refreshBtn).performClick();
        // The toast is checked right after the click, before the new value has to arrive.
        assertEquals("Баланс обновлен", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> "275 баллов".equals(text(activity, R.id.balanceValTv)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refreshBtn).getVisibility());
    }

    @Test
    public void amountAndPayOpenThePaymentPage() throws Exception {
        DriverActivity activity = openBalance("77015551202", 0);
        ((EditText) activity.findViewById(R.id.payval)).setText("500");
        activity.findViewById(R.id.buttonpay).performClick();

        WebView web = list(activity, BalanceRechargeFragment.class, 1).getChildAt(0).findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The address must lie under the stub server's pay/ path; fetching it back proves the page
        // was made for 500.
        assertTrue(url, url.startsWith(StubServer.url() + "pay/"));
        assertTrue(StubServer.get(url.substring(StubServer.url().length())).contains("Оплата 500"));
    }

    /** The driver's screen opens on its map when made again; the page lies beneath it. */
    @Test
    public void paymentPagesComeBackWhenTheScreenIsMadeAgain() throws Exception {
        DriverActivity activity = openBalance("77015551206", 0);
        ((EditText) activity.findViewById(R.id.payval)).setText("700");
        activity.findViewById(R.id.buttonpay).performClick();
        list(activity, BalanceRechargeFragment.class, 1);
        // Recreating rebuilds the driver screen, which opens on its map, so one back press reveals
        // the payment page beneath.
        DriverMapTest.driverScreen.recreate();
        DriverActivity again = DriverMapTest.driverScreen.get();
        again.onBackPressed();
        WebView web = list(again, BalanceRechargeFragment.class, 1).getChildAt(0).findViewById(R.id.webView);
        assertTrue(StubServer.get(shadowOf(web).getLastLoadedUrl().substring(StubServer.url().length())).contains("Оплата 700"));

        again.onBackPressed();
        RegisterTest.shown(again, BalanceFragment.class);
        // The qiwi page gets the same check: after recreation and one back press its card is back.
        again.findViewById(R.id.qiwi).performClick();
        list(again, QiwiInfoFragment.class, 1);
        DriverMapTest.driverScreen.recreate();
        DriverMapTest.driverScreen.get().onBackPressed();
        list(DriverMapTest.driverScreen.get(), QiwiInfoFragment.class, 1);
    }

    @Test
    public void qiwiOpensItsPage() throws Exception {
        DriverActivity activity = openBalance("77015551203", 0);
        activity.findViewById(R.id.qiwi).performClick();

        // The card opens it with postUrl, which Robolectric's WebView does not record: the card's address is read.
        RecyclerView cards = list(activity, QiwiInfoFragment.class, 1);
        // The card's private path field holds the address posted to; it must be the qiwi path with
        // this customer's id.
        java.lang.reflect.Field path = WebViewCard.class.getDeclaredField("path");
        path.setAccessible(true);
        assertEquals(StubServer.url() + "qiwi/" + id("77015551203"), path.get(((CardArrayRecyclerViewAdapter) cards.getAdapter()).getItem(0)));
    }

    @Test
    public void historyShowsTheMonthsPaymentsAndAnotherMonth() throws Exception {
        DriverActivity activity = openBalance("77015551204", 0);
        // A qiwi payment of 300 is posted for this driver, so the current month's history holds
        // one card.
        StubServer.post("/qiwi/" + id("77015551204"), "amount=300");
        activity.findViewById(R.id.datePicker).performClick();

        RecyclerView cards = list(activity, PayHistoryFragment.class, 1);
        assertTrue(texts(cards.getChildAt(0)).contains("300 тг"));

        // The menu item opens a DatePickerDialog, awaited before its date is changed.
        shadowOf(activity).clickMenuItem(R.id.datePicker);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January of last year (Calendar's month 0); pulling the list down asks for it again.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "Нет данных за период".equals(ShadowToast.getTextOfLatestToast()));
        // A month without payments shows the no-data toast and an empty list.
        list(activity, PayHistoryFragment.class, 0);
        // Cleared, so the next wait needs a toast raised by the refresh itself.
        ShadowToast.reset();
        SwipeRefreshLayout swiper = RegisterTest.shown(activity, PayHistoryFragment.class).getView().findViewById(R.id.swiper);
        swiper.setRefreshing(true);
        // The swipe listener is private, so it is read by reflection and called directly after
        // refreshing is set, as a pull would do. The wait also needs the spinner to stop.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swiper)).onRefresh();
        Wait.until(() -> "Нет данных за период".equals(ShadowToast.getTextOfLatestToast()) && !swiper.isRefreshing());
    }

    @Test
    public void balanceScreenShowsWhatItsChecksFind() throws Exception {
        String phone = "77015551205";
        DriverActivity activity = openBalance(phone, 40);
        Wait.until(() -> "40 баллов".equals(text(activity, R.id.balanceValTv)));
        EditText amount = activity.findViewById(R.id.payval);
        String failed = "Ошибка соединения попробуйте снова";

        // A leading zero clears the amount, and pay without one does nothing.
        amount.setText("0");
        assertEquals("", amount.getText().toString());
        activity.findViewById(R.id.buttonpay).performClick();
        // The pay button stays visible after the click with an empty amount.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonpay).getVisibility());

        // No address in the answer.
        StubServer.post("/_test/customer", "phone=" + phone + "&payments=0");
        amount.setText("100");
        activity.findViewById(R.id.buttonpay).performClick();
        Wait.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonpay).getVisibility());
        ShadowToast.reset();
        // The qiwi button runs into the same missing address and shows the same toast; its own
        // qiwiBtn view stays visible.
        activity.findViewById(R.id.qiwi).performClick();
        Wait.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qiwiBtn).getVisibility());

        // No connection.
        StubServer.post("/_test/customer", "phone=" + phone + "&payments=1&balance=90");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.refreshBtn).performClick();
        Wait.until(() -> "Ошибка обновления баланса, проверьте интернет соединение".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("40 баллов", text(activity, R.id.balanceValTv));
        ShadowToast.reset();
        activity.findViewById(R.id.buttonpay).performClick();
        Wait.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        activity.findViewById(R.id.qiwi).performClick();
        Wait.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.datePicker).performClick();
        // The history screen shows the generic request error and opens with no cards.
        Wait.until(() -> activity.getString(R.string.error_request).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(activity, PayHistoryFragment.class, 0).getChildCount());
    }
}
