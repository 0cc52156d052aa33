package com.ralrerex.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ralrerex.android.testing.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void withNothingStoredTheLauncherOffersClientDriverAndOffer() {
        Activity activity = Launcher.start().get();

        for (int id : new int[]{R.id.btnClientFragment, R.id.carWashFragmentBtn, R.id.btnOferta}) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(true, button.isShown());
        }
    }
}
