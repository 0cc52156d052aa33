package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.activities.DriverActivity;
import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: sign in by phone and SMS code, from the launcher's first screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Types the phone, sends it, and types the SMS code the stub server printed. */
    static void signIn(Activity activity, int roleButton, String phone) throws Exception {
        activity.findViewById(roleButton).performClick();
        Wait.until(() -> activity.findViewById(R.id.phoneInput) != null);
        ((EditText) activity.findViewById(R.id.phoneInput)).setText(phone.substring(1));
        activity.findViewById(R.id.forward_ic).performClick();
        Wait.until(() -> activity.findViewById(R.id.code) != null);
        String code = new JSONObject(StubServer.get("/_test/sms/" + phone)).getString("code");
        ((EditText) activity.findViewById(R.id.code)).setText(code);
    }

    /** The next screen the activity starts (a permission request has no component and is passed over). */
    static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        Wait.until(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void clientSignsInAndReachesTheClientScreen() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015550001&name=Айгуль&city_id=1");
        Activity activity = Launcher.start().get();

        signIn(activity, R.id.btn_client_fragment, "77015550001");

        assertEquals(ClientActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        assertFalse(App.getCustomer().getToken().isEmpty());
        assertEquals("Айгуль", App.getClient().getFirstname());
        assertEquals("cln", App.getAppMode());
    }

    @Test
    public void driverSignsInAndReachesTheDriverScreen() throws Exception {
        StubServer.post("/_test/seed-driver", "phone=77015550002&name=Ерлан&city_id=1&services=2&plate_number=A123BC&status=111");
        Activity activity = Launcher.start().get();

        signIn(activity, R.id.car_wash_fragment_btn, "77015550002");

        assertEquals(DriverActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        assertEquals("A123BC", App.getDriver().getPlateNumber());
        assertEquals("drv", App.getAppMode());
    }
}
