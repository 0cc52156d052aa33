/*
 * Robolectric tests drive the client's classifieds end to end through the real screens, against a
 * stub server that seeds clients and announcements: sign-in, city choice, rubrics, sub-rubrics,
 * announcement lists, the details card and the intents it starts. clientMap or clientMapController
 * must run first; the other helpers then work on the activity they return. Most lookups go through
 * row, which polls with Wait.until until the fragment in R.id.container has the expected class and
 * its list has laid out a row with the given text. The expected texts, phones and city ids are the
 * data the stub server holds.
 */
package com.ralrerex.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.activities.chatkit.CustomHolderMessagesActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The classifieds opened from the map's "annonce" menu item. */
@RunWith(RobolectricTestRunner.class)
public class ClassifiedsTest {

    /** A client signs in through the app's screens; ClientActivity then opens on its map. */
    static Activity clientMap(String phone, int cityId) throws Exception {
        return clientMapController(phone, cityId).get();
    }

    static ActivityController<ClientActivity> clientMapController(String phone, int cityId) throws Exception {
        // Seeds the client before sign-in so the login finds it; cityId becomes the client's saved
        // city.
        StubServer.post("/_test/seed-client", "phone=" + phone + "&name=Асель&city_id=" + cityId);
        Activity launcher = Launcher.start().get();
        Launcher.signIn(launcher, R.id.btn_client_fragment, phone);
        // The intent the launcher starts after sign-in is reused to build ClientActivity directly,
        // so the map gets the same extras a real launch would.
        Intent started = Launcher.waitForStart(launcher);
        // Robolectric binds services with a null binder; the map runs here without the app's services.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(launcher, LocationService.class));
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(launcher, SocketIoService.class));
        ActivityController<ClientActivity> controller = Robolectric.buildActivity(ClientActivity.class, started).setup();
        // The annonce item exists only once the toolbar menu is inflated, so later findViewById
        // calls would return null without this wait.
        Wait.until(() -> controller.get().findViewById(R.id.annonce) != null);
        return controller;
    }

    static void openAnnonceMenu(Activity activity) {
        View view = activity.findViewById(R.id.annonce);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    static Fragment shown(Activity activity) {
        // Returns null while nothing is in the container.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The list's row showing the text, once the current screen has laid it out. */
    static View row(Activity activity, Class<?> screen, String text) {
        // A one-element array, because the lambda may only capture effectively final locals but
        // must hand the row back.
        View[] found = new View[1];
        Wait.until(() -> {
            Fragment f = shown(activity);
            // Returning false keeps Wait polling until the expected screen is shown and its view
            // exists; a previous screen's list is never searched.
            if (!screen.isInstance(f) || f.getView() == null) return false;
            RecyclerView list = f.getView().findViewById(R.id.list);
            // An explicit 480 by 4000 px measure and layout pass makes the RecyclerView create its
            // child rows; only rows that fit in the 4000 px are created and can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            // Every match overwrites found[0], so with duplicate texts the last matching row wins.
            for (int i = 0; i < list.getChildCount(); i++)
                if (hasText(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    static boolean hasText(View view, String text) {
        // Depth-first search for an exact text match, not a substring; contentEquals also accepts
        // styled CharSequence text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static void waitForCityForm(Activity activity) {
        // The form counts as ready only when CityFragment's lin_lay is visible; it is checked
        // again after each selector, since the selectors take the container and then return to the
        // form.
        Wait.until(() -> shown(activity) instanceof CityFragment && shown(activity).getView() != null && shown(activity).getView().findViewById(R.id.lin_lay).getVisibility() == View.VISIBLE);
    }

    static void chooseCity(Activity activity, String city) {
        // The country has to be picked before the city field will open a city list.
        activity.findViewById(R.id.field_country).performClick();
        row(activity, CountrySelectorFragment.class, "Казахстан").performClick();
        waitForCityForm(activity);
        activity.findViewById(R.id.field_city).performClick();
        row(activity, CitySelectorFragment.class, city).performClick();
        waitForCityForm(activity);
        activity.findViewById(R.id.mainButton).performClick();
    }

    @Test
    public void userWithoutContentCityChoosesOne() throws Exception {
        // The client is seeded with city 1, then the local city id is set to 0 so the classifieds
        // open on the city form instead of the rubrics.
        Activity activity = clientMap("77015559002", 1);
        App.saveLocalCityId(0);

        openAnnonceMenu(activity);
        waitForCityForm(activity);
        // Confirming with no city gives one toast, and opening the city field with no country
        // gives another.
        activity.findViewById(R.id.mainButton).performClick();
        assertEquals("Выберите город", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.field_city).performClick();
        assertEquals("Выберите страну", ShadowToast.getTextOfLatestToast());
        chooseCity(activity, "Алматы");
        // Choosing Алматы stores its id, 1, as the local city.
        assertEquals(1, App.getLocalCityId());

        Wait.until(() -> shown(activity) instanceof ClientMapFragment && activity.findViewById(R.id.annonce) != null);
        openAnnonceMenu(activity);
        // With a city saved, the menu now goes straight to the rubrics.
        row(activity, RubricsFragment.class, "Авто");

        // A city without rubrics: back on the rubrics, the previous city's cards are gone.
        activity.findViewById(R.id.shimmer_text).performClick();
        waitForCityForm(activity);
        chooseCity(activity, "Астана");
        assertEquals(2, App.getLocalCityId());
        // Both conditions are needed: the rubrics screen returns and the toast says the city has
        // no rubrics.
        Wait.until(() -> shown(activity) instanceof RubricsFragment && "Нет рубрик".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter holds 0 items, so no cards from city 1 remain.
        assertEquals(0, ((RecyclerView) shown(activity).getView().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /** From the rubrics down to an announcement's details card. */
    static View details(Activity activity, String rubric, String subRubric, String company, String address) {
        // Each step clicks a row on one screen and waits for the next screen's row; sub-rubric
        // rows carry their count in brackets, as in "Автосервисы (1)".
        row(activity, RubricsFragment.class, rubric).performClick();
        row(activity, SecondRubricsFragment.class, subRubric).performClick();
        row(activity, AnnonceFragment.class, company).performClick();
        return row(activity, AnnounceDetailsFragment.class, address);
    }

    static Intent started() {
        Intent[] next = new Intent[1];
        // Each call takes one intent off the application's queue, so intents left from earlier
        // clicks come first; the tests clear the queue before the clicks they check.
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static View firstClickable(View view) {
        // Pre-order search that returns the view itself when it has a listener and null when
        // nothing in the tree does.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void userBrowsesClassifieds() throws Exception {
        Activity activity = clientMap("77015559003", 1);
        openAnnonceMenu(activity);
        View card = details(activity, "Авто", "Автосервисы (1)", "Автосервис «Мотор»", "ул. Абая, 10");
        assertEquals("77270000001", ((TextView) card.findViewById(R.id.btn_phone)).getText().toString());
        assertEquals("https://motor.example", ((TextView) card.findViewById(R.id.btn_web)).getText().toString());
        assertEquals("Автосервис «Мотор»", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void userActsOnAnnouncement() throws Exception {
        Activity activity = clientMap("77015559004", 1);
        openAnnonceMenu(activity);
        // Clearing the queue here means started() sees only intents raised from the details card.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View card = details(activity, "Услуги", "Красота и здоровье (1)", "Салон «Лотос»", "ул. Сатпаева, 30");
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnPlay).getVisibility());
        // With btnPlay visible, the gallery's first clickable item opens VideoViewActivity with
        // the video's address in the "video" extra.
        firstClickable(card.findViewById(R.id.companyGallery)).performClick();
        Intent video = started();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("video").endsWith("/lotos.mp4"));
        Robolectric.buildActivity(VideoViewActivity.class, video).setup();
        // Three backs leave the details, the announcement list and the sub-rubrics, so the next
        // details() starts again on the rubrics.
        for (int i = 0; i < 3; i++) activity.onBackPressed();

        card = details(activity, "Авто", "Автосервисы (1)", "Автосервис «Мотор»", "ул. Абая, 10");

        ViewGroup week = card.findViewById(R.id.annonceSchedule);
        // Seven day cells from Monday to Sunday, and a closed day shows dashes for both times.
        assertEquals(7, week.getChildCount());
        assertEquals("ПН\n09:00\n19:00", ((TextView) week.getChildAt(0)).getText().toString());
        assertEquals("ВС\n-\n-", ((TextView) week.getChildAt(6)).getText().toString());
        // Only the prefix is checked, since the rest depends on the current weekday.
        assertTrue(((TextView) card.findViewById(R.id.annonceToday)).getText().toString().startsWith("Сегодня: "));

        // With CALL_PHONE granted, the phone button starts ACTION_CALL directly with a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.btn_phone).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:77270000001", call.getDataString());

        card.findViewById(R.id.btn_web).performClick();
        assertEquals("https://motor.example", started().getDataString());

        card.findViewById(R.id.btnChat).performClick();
        Intent chat = started();
        assertEquals(CustomHolderMessagesActivity.class.getName(), chat.getComponent().getClassName());
        // The chat goes to the announcement's chat phone, which differs from the number shown on
        // the card.
        assertEquals("77010000003", chat.getStringExtra("phone"));

        firstClickable(card.findViewById(R.id.companyGallery)).performClick();
        Intent gallery = started();
        // Started as an activity, carrying the announcement's 2 photo addresses in "photos".
        assertEquals(PhotoGalleryFullscreenFragment.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getStringArrayListExtra("photos").size());
        Robolectric.buildActivity(PhotoGalleryFullscreenFragment.class, gallery).setup();

        // The address button leads back to the map fragment.
        card.findViewById(R.id.btn_address).performClick();
        Wait.until(() -> shown(activity) instanceof ClientMapFragment);
    }

    @Test
    public void classifiedsComeBackWhenTheScreenIsMadeAgain() throws Exception {
        ActivityController<ClientActivity> controller = clientMapController("77015559006", 1);
        openAnnonceMenu(controller.get());
        row(controller.get(), RubricsFragment.class, "Авто").performClick();
        row(controller.get(), SecondRubricsFragment.class, "Автосервисы (1)").performClick();
        row(controller.get(), AnnonceFragment.class, "Автосервис «Мотор»");
        // recreate destroys and rebuilds the activity, so the restored fragment stack must show
        // the same list again.
        controller.recreate();
        Activity activity = controller.get();
        row(activity, AnnonceFragment.class, "Автосервис «Мотор»");
        // The toolbar shows the sub-rubric name without its bracketed count.
        assertEquals("Автосервисы", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        activity.onBackPressed();
        row(activity, SecondRubricsFragment.class, "Автосервисы (1)");
    }

    /** No call permission, several phones, one's own announcement (no chat), no web link and no coordinates. */
    @Test
    public void announcementErrorPaths() throws Exception {
        // One announcement in city 3 with two comma-separated phones, a chat phone equal to the
        // client's own and an empty web link.
        StubServer.post("/_test/announce", "rubric_id=31&city_id=3&company=Мастерская&address=ул. Байтурсынова, 1"
                + "&phone=77270000011,77270000012&chat_phone=77015559005&web_link=");
        Activity activity = clientMap("77015559005", 3);
        openAnnonceMenu(activity);
        View card = details(activity, "Услуги", "Ремонт техники (1)", "Мастерская", "ул. Байтурсынова, 1");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The chat button is GONE because the announcement's chat phone is the client's own.
        assertEquals(View.GONE, card.findViewById(R.id.btnChat).getVisibility());
        // No video, so the play button stays INVISIBLE.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.btnPlay).getVisibility());

        card.findViewById(R.id.btn_phone).performClick();
        // Two phones bring a picker dialog with one item per phone.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        shadowOf(picker).clickOnItem(1);
        // CALL_PHONE is not granted in this test, so choosing a number shows the error toast
        // instead of calling.
        assertEquals("Ошибка, не даны права на звонок", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.btn_web).performClick();
        card.findViewById(R.id.btn_address).performClick();
        Wait.until(() -> true);
        // With no web link and no coordinates, neither button leaves the details screen or starts
        // an activity.
        assertTrue(shown(activity) instanceof AnnounceDetailsFragment);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
