/*
 * Exercises the client forms directly, without a screen. Fields are filled, validate is called,
 * and the test reads back the field errors, the latest toast or the multipart parts built by
 * toPack. The registration tests show the order of checks: the photo is checked before any field.
 * The settings form needs a name, and needs a photo only once the old one is deleted.
 */
package com.ralrerex.android.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.utils.ObservableCity;
import com.ralrerex.android.utils.ObservableCountry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * The client's registration and settings forms: what validate() lets through to the server and
 * which field or toast tells the user what is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFormsTest {

    /**
     * Builds City and Country from JSON, as a server reply would supply them.
     */
    private final Gson gson = new Gson();

    /**
     * An empty file in the app cache; createNewFile leaves an existing file as it is, so repeated
     * calls give the same path.
     */
    private static File photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        file.createNewFile();
        return file;
    }

    /**
     * Writes the request body into an okio Buffer and reads it back as UTF-8, so parts can be
     * compared with plain strings.
     */
    private static String text(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void registrationWithoutPhotoStopsBeforeTheFields() {
        ClientRegistrationForm form = new ClientRegistrationForm();

        assertFalse(form.validate());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // No field errors are set, which shows that the missing photo stops validation before the
        // fields are checked.
        assertNull(form.name.getError());
        assertNull(form.city.getError());
    }

    @Test
    public void registrationMarksNameCityAndCountryButNotPhone() throws IOException {
        ClientRegistrationForm form = new ClientRegistrationForm();
        form.userphoto = photo();
        // the country found from the phone's network has no id and still has to be chosen
        form.country.set(new Country("KZ", "Казахстан", "7", "KZT"));

        assertFalse(form.validate());
        String required = App.getResStr(R.string.error_required);
        assertEquals(required, form.name.getError());
        assertEquals(required, form.city.getError());
        assertEquals(required, form.country.getError());
        // Phone is absent here too, yet gets no error.
        assertNull(form.phone.getError());
    }

    @Test
    public void filledRegistrationSendsNameAndCity() throws IOException {
        ClientRegistrationForm form = new ClientRegistrationForm();
        form.userphoto = photo();
        form.name.set("Иван");
        form.city.set(gson.fromJson("{\"id\":2,\"name\":\"Астана\"}", City.class));
        form.country.set(gson.fromJson("{\"id\":1,\"name\":\"Казахстан\",\"iso\":\"KZ\"}", Country.class));

        assertTrue(form.validate());
        assertNull(form.name.getError());
        Map<String, RequestBody> pack = form.toPack();
        assertEquals("Иван", text(pack.get("UserProfile[first_name]")));
        // The city's numeric id 2 is sent as the text "2".
        assertEquals("2", text(pack.get("UserProfile[id_city]")));
        assertEquals("text/plain", pack.get("UserProfile[first_name]").contentType().type() + "/"
                + pack.get("UserProfile[first_name]").contentType().subtype());
        assertNotNull(form.getUserPhotoPart());
    }

    @Test
    public void chosenCityAndCountryOutliveAParcel() {
        ClientRegistrationForm form = new ClientRegistrationForm();
        form.city.set(gson.fromJson("{\"id\":2,\"name\":\"Астана\"}", City.class));
        form.country.set(gson.fromJson("{\"id\":1,\"name\":\"Казахстан\",\"iso\":\"KZ\"}", Country.class));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(form.city, 0);
        parcel.writeParcelable(form.country, 0);
        // Rewinds to the start so the reads see what was written; city must be read before
        // country, in write order.
        parcel.setDataPosition(0);
        ObservableCity city = parcel.readParcelable(ObservableCity.class.getClassLoader());
        ObservableCountry country = parcel.readParcelable(ObservableCountry.class.getClassLoader());
        parcel.recycle();
        assertEquals("Астана", city.get().getName());
        assertEquals("Казахстан", country.get().getName());
    }

    @Test
    public void settingsNeedANameButNotANewPhoto() {
        ClientSettingsForm form = new ClientSettingsForm();
        assertFalse(form.validate());
        // The empty form's first refusal is the name toast.
        assertEquals("Имя обязательно", ShadowToast.getTextOfLatestToast());

        form.name.set("Иван");
        assertTrue(form.validate());
        // No photo part is built while the stored photo is kept.
        assertNull(form.getUserPhotoPart());

        form.userPhotoDeleted = true;
        // Deleting the photo makes the form invalid again, now with the photo toast.
        assertFalse(form.validate());
        assertEquals("Фото обязательно", ShadowToast.getTextOfLatestToast());
    }
}
