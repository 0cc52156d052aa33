package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.services.LocationService;
import com.ralrerex.android.services.SocketIoService;
import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;
import com.ralrerex.android.testing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17-19: the classifieds opened from the map's "annonce" menu item. */
@RunWith(RobolectricTestRunner.class)
public class ClassifiedsTest {

    /** A client signs in through the app's screens; ClientActivity then opens on its map. */
    static Activity clientMap(String phone) throws Exception {
        StubServer.post("/_test/seed-client", "phone=" + phone + "&name=Асель&city_id=1");
        Activity launcher = Launcher.start().get();
        Launcher.signIn(launcher, R.id.btn_client_fragment, phone);
        Intent started = Launcher.waitForStart(launcher);
        // Robolectric binds services with a null binder; the map runs here without the app's services.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(launcher, LocationService.class));
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(launcher, SocketIoService.class));
        Activity activity = Robolectric.buildActivity(ClientActivity.class, started).setup().get();
        Wait.until(() -> activity.findViewById(R.id.annonce) != null);
        return activity;
    }

    static void openAnnonceMenu(Activity activity) {
        View view = activity.findViewById(R.id.annonce);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    static Fragment shown(Activity activity) {
        return ((ClientActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The list's row showing the text, once the current screen has laid it out. */
    static View row(Activity activity, Class<?> screen, String text) {
        View[] found = new View[1];
        Wait.until(() -> {
            Fragment f = shown(activity);
            if (!screen.isInstance(f) || f.getView() == null) return false;
            RecyclerView list = f.getView().findViewById(R.id.list);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            for (int i = 0; i < list.getChildCount(); i++)
                if (hasText(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void userWithoutContentCityChoosesOne() throws Exception {
        Activity activity = clientMap("77015559002");
        App.saveLocalCityId(0);

        openAnnonceMenu(activity);
        Wait.until(() -> shown(activity) instanceof CityFragment && shown(activity).getView() != null && shown(activity).getView().findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.mainButton).performClick();
        assertEquals("Выберите город", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.field_city).performClick();
        assertEquals("Выберите страну", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.field_country).performClick();
        row(activity, CountrySelectorFragment.class, "Казахстан").performClick();
        Wait.until(() -> shown(activity) instanceof CityFragment && shown(activity).getView() != null && shown(activity).getView().findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.field_city).performClick();
        row(activity, CitySelectorFragment.class, "Астана").performClick();
        Wait.until(() -> shown(activity) instanceof CityFragment && shown(activity).getView() != null && shown(activity).getView().findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.mainButton).performClick();
        assertEquals(2, App.getLocalCityId());

        Wait.until(() -> shown(activity) instanceof ClientMapFragment && activity.findViewById(R.id.annonce) != null);
        openAnnonceMenu(activity);
        Wait.until(() -> shown(activity) instanceof RubricsFragment && activity.findViewById(R.id.shimmer_text) != null);
        activity.findViewById(R.id.shimmer_text).performClick();
        Wait.until(() -> shown(activity) instanceof CityFragment);
    }
}
