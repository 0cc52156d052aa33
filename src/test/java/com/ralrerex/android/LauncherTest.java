/*
 * Robolectric check of the launcher with no session stored. It requires each of the three buttons
 * to be shown with part of it on screen. It also requires every activity declared in the package
 * to be locked to portrait.
 */
package com.ralrerex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;

import com.ralrerex.android.testing.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void withNothingStoredTheLauncherOffersClientDriverAndOffer() throws Exception {
        Activity activity = Launcher.start().get();

        for (int id : new int[]{R.id.btn_client_fragment, R.id.car_wash_fragment_btn, R.id.btn_oferta}) {
            View button = activity.findViewById(id);
            assertTrue(button.isShown());
            // isShown only checks that the view and its parents are visible. getGlobalVisibleRect
            // also needs part of the view to lie inside the window.
            assertTrue("on screen", button.getGlobalVisibleRect(new Rect()));
        }
        // Turning the phone rebuilds no screen: they are built once.
        for (ActivityInfo info : activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities)
            assertEquals(info.name, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, info.screenOrientation);
    }
}
