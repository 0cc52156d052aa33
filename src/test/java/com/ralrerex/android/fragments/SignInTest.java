/*
 * Runs the full sign-in for each role from the launcher's first screen. The SMS code is read back
 * from the stub server, and each test checks which activity opens next and what App stores
 * afterwards.
 */
package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.activities.DriverActivity;
import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in by phone and SMS code, from the launcher's first screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void clientSignsInAndReachesTheClientScreen() throws Exception {
        StubServer.post("/_test/seed-client", "phone=77015550001&name=Айгуль&city_id=1");
        Activity activity = Launcher.start().get();

        // signIn takes the full phone number; it drops the first digit when typing and uses the
        // full number to fetch the printed code.
        Launcher.signIn(activity, R.id.btn_client_fragment, "77015550001");

        // waitForStart skips started intents that have no component, so only a real screen is
        // compared.
        assertEquals(ClientActivity.class.getName(), Launcher.waitForStart(activity).getComponent().getClassName());
        assertFalse(App.getCustomer().getToken().isEmpty());
        assertEquals("Айгуль", App.getClient().getFirstname());
        // "cln" is the stored mode for a signed-in client; the driver test expects "drv".
        assertEquals("cln", App.getAppMode());
    }

    @Test
    public void driverSignsInAndReachesTheDriverScreen() throws Exception {
        StubServer.post("/_test/seed-driver", "phone=77015550002&name=Ерлан&city_id=1&services=2&plate_number=A123BC&status=111");
        Activity activity = Launcher.start().get();

        Launcher.signIn(activity, R.id.car_wash_fragment_btn, "77015550002");

        assertEquals(DriverActivity.class.getName(), Launcher.waitForStart(activity).getComponent().getClassName());
        assertEquals("A123BC", App.getDriver().getPlateNumber());
        assertEquals("drv", App.getAppMode());
    }
}
