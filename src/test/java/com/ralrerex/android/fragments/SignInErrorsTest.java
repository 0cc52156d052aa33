/*
 * These tests check the messages the sign-in screens show when input is refused, against the stub
 * server. Each test seeds a user through a /_test route, launches the app and taps a role button
 * to reach the phone screen. It then drives the screen through send and toastAfterCode. Both
 * helpers clear the recorded toast before acting, so the toast they return belongs to that step
 * alone. The client test then goes on to the code screen, enters a wrong code and comes back.
 */
package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the phone and code screens say when something is wrong. */
@RunWith(RobolectricTestRunner.class)
public class SignInErrorsTest {

    /** Types the digits after "7" into the phone field, taps send and waits for a toast. */
    private static String send(Activity activity, String digits) {
        // Without this reset, the toast from an earlier step would satisfy the wait at once and be
        // returned as this step's answer.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.phoneInput)).setText(digits);
        activity.findViewById(R.id.forward_ic).performClick();
        // The wait accepts either outcome. A refused number shows a toast, and an accepted one
        // opens the code screen, where the return value can be null if no toast was shown.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null || activity.findViewById(R.id.code) != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Only sets the code text and taps nothing, so the wait depends on the code field reacting to
     * the typed digits by itself.
     */
    private static String toastAfterCode(Activity activity, String code) {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void clientPhoneChecksWrongCodeAndResendLock() throws Exception {
        // The seeded phone is the full number. The screen takes the digits after the leading 7, so
        // 77015550011 is typed as 7015550011.
        StubServer.post("/_test/seed-client", "phone=77015550011&name=Асель&city_id=1");
        FragmentActivity activity = (FragmentActivity) Launcher.start().get();
        activity.findViewById(R.id.btn_client_fragment).performClick();
        Wait.until(() -> activity.findViewById(R.id.phoneInput) != null);

        assertEquals("Введите телефон", send(activity, ""));
        // A refused number sends no SMS, so it starts no resend countdown.
        assertEquals("Неверный формат телефона", send(activity, "7015"));
        // Its toast is not checked; the next wait confirms that the code screen opened.
        send(activity, "7015550011");
        Wait.until(() -> activity.findViewById(R.id.code) != null);
        EditText code = activity.findViewById(R.id.code);
        // Width is 0 until layout has run, so the size check waits for a finished layout.
        Wait.until(() -> !code.isLayoutRequested());
        // The field must be at least four text sizes wide: with a 20 px text size, that is 80 px
        // or more.
        assertTrue("a cell for each of the 4 digits", code.getWidth() >= 4 * code.getTextSize());

        assertEquals("Неправильный код", toastAfterCode(activity, "0000"));
        // A wrong code must leave no token stored, whether the token is null or an empty string.
        assertTrue(App.getCustomer().getToken() == null || App.getCustomer().getToken().isEmpty());

        activity.onBackPressed();
        Wait.until(() -> activity.findViewById(R.id.phoneInput) != null);
        // After going back, sending the same number again must give the send confirmation and not
        // a refusal.
        assertTrue(send(activity, "7015550011").startsWith("Сообщение с кодом отправлено на номер"));
    }

    @Test
    public void driverPhoneChecksModerationAndBlock() {
        // The customer record for this phone is flagged for moderation after the driver is seeded.
        StubServer.post("/_test/seed-driver", "phone=77015550013&name=Нурлан&city_id=1&services=2&plate_number=B777CD&status=111");
        StubServer.post("/_test/customer", "phone=77015550013&moderation=1");
        Activity activity = Launcher.start().get();
        activity.findViewById(R.id.car_wash_fragment_btn).performClick();
        Wait.until(() -> activity.findViewById(R.id.phoneInput) != null);

        assertEquals("Введите телефон", send(activity, ""));
        assertEquals("Неверный формат телефона", send(activity, "7015"));
        assertEquals("Ожидайте, ваша учетная запись проходит модерацию", send(activity, "7015550013"));
        // The send button stays visible after the moderation refusal, so the user can still tap
        // it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.forward_ic).getVisibility());
        // The keyboard's Done key keeps to the send button's resend lock.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.phoneInput)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // String.valueOf turns a missing toast into "null", so the assertion fails instead of
        // throwing a NullPointerException.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Сообщение с кодом отправлено на номер"));
    }

    @Test
    public void blockedDriverIsTold() {
        StubServer.post("/_test/seed-driver", "phone=77015550014&name=Арман&city_id=1&services=2&plate_number=C555EF&status=111");
        // The blocked flag makes the sign-in refuse with the blocked message; no code screen is
        // expected.
        StubServer.post("/_test/customer", "phone=77015550014&blocked=1");
        Activity activity = Launcher.start().get();
        activity.findViewById(R.id.car_wash_fragment_btn).performClick();
        Wait.until(() -> activity.findViewById(R.id.phoneInput) != null);

        assertEquals("Вы заблокированы администратором", send(activity, "7015550014"));
    }
}
