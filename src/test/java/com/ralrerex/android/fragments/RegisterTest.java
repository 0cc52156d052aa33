/*
 * Takes new phones through sign-in and the client and driver registration forms, then follows the
 * started activities to the client or driver screen. It checks both App's cached profile and the
 * stub server's stored record. Helpers find resumed fragments by class, find text fields by hint,
 * tap the first card of a selector's list and feed a generated JPEG to a fragment's
 * onActivityResult as a gallery result. After each selector closes, the tests look the form up
 * again with shown() rather than keep an older reference.
 */
package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A new phone signs in and registers a client or a driver profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The fragment of that class once it is resumed in the activity. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // A one-element array lets the lambda pass out the fragment, since it can't assign a
        // local.
        Object[] found = new Object[1];
        Wait.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only a resumed fragment with a view counts; when several match, the last one in
                // the manager's list wins.
                if (type.isInstance(f) && f.isResumed() && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static EditText field(View view, String hint) {
        // Depth-first search in child order; returns the first EditText whose hint equals the
        // text, or null when the tree has none.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = field(((ViewGroup) view).getChildAt(i), hint);
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Taps the first card of a selector's list (country, city or brand). */
    static void pickFirst(FragmentActivity activity, Class<? extends Fragment> selector) {
        RecyclerView list = shown(activity, selector).getView().findViewById(R.id.list);
        // The selector loads its rows asynchronously, so the test waits for the first one before
        // tapping.
        Wait.until(() -> list.getChildCount() > 0);
        // The tap goes to the first view in the card that has a click listener, which may be the
        // card or a view nested in it.
        clickable(list.getChildAt(0)).performClick();
    }

    private static View clickable(View view) {
        // Depth-first, so a parent with a listener is chosen before its children; null when no
        // view in the tree has one.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = clickable(((ViewGroup) view).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Hands the fragment what the gallery gives back: a file Uri of a small JPEG. */
    static void pickPhoto(Fragment fragment, int requestCode) throws Exception {
        File jpeg = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // A 40 by 30 bitmap written as JPEG at quality 90 to a temp file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Called directly with RESULT_OK; the tests use code 100 on the client form, and codes 1
        // and 2 on the driver form, after which userphoto and carphoto are both set.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
    }

    @Test
    public void newClientRegistersAndReachesTheClientScreen() throws Exception {
        FragmentActivity activity = (FragmentActivity) Launcher.start().get();
        Launcher.signIn(activity, R.id.btn_client_fragment, "77015550031");
        ClientRegisterFragment register = shown(activity, ClientRegisterFragment.class);
        Wait.until(() -> activity.findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);

        pickPhoto(register, 100);
        // The photo reaches the form asynchronously, so the test waits until the form holds it.
        Wait.until(() -> register.form.userphoto != null);
        field(register.getView(), "Имя").setText("Дана");
        activity.findViewById(R.id.field_country).performClick();
        pickFirst(activity, CountrySelectorFragment.class);
        // The form is looked up again after the country selector, since it has to be resumed and
        // showing again.
        shown(activity, ClientRegisterFragment.class).getView().findViewById(R.id.field_city).performClick();
        pickFirst(activity, CitySelectorFragment.class);
        ClientRegisterFragment back = shown(activity, ClientRegisterFragment.class);
        Wait.until(() -> back.getView().findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);
        back.getView().findViewById(R.id.mainButton).performClick();

        // After submit, the sign-in activity starts another activity, which is built below and
        // then starts ClientActivity.
        Intent restart = Launcher.waitForStart(activity);
        // Loads the class named in the intent, so whichever activity the flow starts is the one
        // built and set up.
        Activity again = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(restart.getComponent().getClassName()).asSubclass(Activity.class), restart).setup().get();
        assertEquals(ClientActivity.class.getName(), Launcher.waitForStart(again).getComponent().getClassName());
        assertEquals("Дана", App.getClient().getFirstname());
        JSONObject client = new JSONObject(StubServer.get("/_test/customer/77015550031")).getJSONObject("client");
        assertEquals("Дана", client.getString("firstname"));
        // The server must have stored a non-empty photo for the client.
        assertTrue(client.getString("photo").length() > 0);
    }

    @Test
    public void clientFormWantsAPhotoAndACountryBeforeTheCity() throws Exception {
        FragmentActivity activity = (FragmentActivity) Launcher.start().get();
        Launcher.signIn(activity, R.id.btn_client_fragment, "77015550032");
        ClientRegisterFragment register = shown(activity, ClientRegisterFragment.class);
        Wait.until(() -> activity.findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);

        // A submit with no photo gives the photo toast, and tapping city with no country gives the
        // country toast.
        activity.findViewById(R.id.mainButton).performClick();
        assertEquals("Фото обязательно", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.field_city).performClick();
        assertEquals("Выберите страну", ShadowToast.getTextOfLatestToast());
        // The same form instance is still the resumed one, so neither tap moved away from it.
        assertEquals(register, shown(activity, ClientRegisterFragment.class));
    }

    /** Signs a new phone in as a driver and fills RegisterFragment but for the photos. */
    private static RegisterFragment fillDriverForm(FragmentActivity activity, String phone) {
        try {
            Launcher.signIn(activity, R.id.car_wash_fragment_btn, phone);
        } catch (Exception e) {
            // Turns the checked exception into an AssertionError, so this helper needs no throws
            // clause.
            throw new AssertionError(e);
        }
        RegisterFragment register = shown(activity, RegisterFragment.class);
        Wait.until(() -> activity.findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);
        field(register.getView(), "Имя").setText("Серик");
        field(register.getView(), "Госномер").setText("777ABC02");
        activity.findViewById(R.id.field_country).performClick();
        pickFirst(activity, CountrySelectorFragment.class);
        shown(activity, RegisterFragment.class).getView().findViewById(R.id.field_city).performClick();
        pickFirst(activity, CitySelectorFragment.class);
        shown(activity, RegisterFragment.class).getView().findViewById(R.id.field_brand).performClick();
        pickFirst(activity, BrandSelectorFragment.class);
        RegisterFragment back = shown(activity, RegisterFragment.class);
        Wait.until(() -> back.getView().findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);
        return back;
    }

    @Test
    public void newDriverRegistersAndReachesTheDriverScreen() throws Exception {
        FragmentActivity activity = (FragmentActivity) Launcher.start().get();
        RegisterFragment register = fillDriverForm(activity, "77015550033");
        ViewGroup grid = activity.findViewById(R.id.checkbox_grid);
        Wait.until(() -> grid.getChildCount() > 0);
        // Ticks only the first service box; the server is later expected to list exactly one
        // service.
        grid.getChildAt(0).findViewById(R.id.check).performClick();

        activity.findViewById(R.id.mainButton).performClick();
        // A submit without both photos is refused with this toast.
        assertEquals("Фото водителя и автомобиля обязательны", ShadowToast.getTextOfLatestToast());
        pickPhoto(register, 1);
        pickPhoto(register, 2);
        Wait.until(() -> register.form.userphoto != null && register.form.carphoto != null);
        activity.findViewById(R.id.mainButton).performClick();

        // The driver flow starts DriverActivity straight from the sign-in activity, with no
        // activity in between as in the client flow.
        assertEquals(DriverActivity.class.getName(), Launcher.waitForStart(activity).getComponent().getClassName());
        assertEquals("777ABC02", App.getDriver().getPlateNumber());
        assertEquals("drv", App.getAppMode());
        JSONObject driver = new JSONObject(StubServer.get("/_test/customer/77015550033")).getJSONObject("driver");
        assertEquals("Серик", driver.getString("username"));
        assertEquals(1, driver.getJSONArray("services").length());
    }

}
