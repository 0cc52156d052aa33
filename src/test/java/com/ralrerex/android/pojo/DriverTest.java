/*
 * Covers the driver profile in three steps. First it checks which service ids make checkForTaxi
 * true. Then it parses a sign-in reply with Gson and copies the reply's top-level services onto
 * the driver, as sign-in does. Finally it round-trips the driver, client and customer through
 * Jackson with the settings App uses for its stored JSON. The reply repeats fields under both
 * camelCase and snake_case keys, so either naming finds them.
 */
package com.ralrerex.android.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.ralrerex.android.pojo.auth.CustomerPack;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The driver profile: who gets taxi orders, and what survives the sign-in reply and the
 * preferences.
 */
public class DriverTest {

    // a sign-in reply as the server sends it: the services beside the driver, both key spellings
    private static final String SIGN_IN_REPLY = "{"
            + "\"customer\":{\"id\":7,\"token\":\"t0k\",\"phone\":\"77011234567\",\"avatar\":\"a.jpg\",\"currency\":\"KZT\"},"
            + "\"client\":{\"id\":7,\"phone\":\"77011234567\",\"firstname\":\"Иван\",\"first_name\":\"Иван\","
            + "\"photo\":\"p.jpg\",\"idCity\":2,\"id_city\":2,\"mingle\":1},"
            + "\"driver\":{\"id\":7,\"userId\":7,\"user_id\":7,\"phone\":\"77011234567\",\"username\":\"Иван\","
            + "\"plateNumber\":\"123ABC02\",\"plate_number\":\"123ABC02\",\"status\":222,"
            + "\"city\":{\"id\":2,\"name\":\"Астана\",\"caption\":\"Астана\",\"country_id\":1,"
            + "\"country\":{\"id\":1,\"name\":\"Казахстан\",\"iso\":\"KZ\",\"currency\":\"KZT\"},\"latitude\":51.1,\"longitude\":71.4},"
            + "\"brand\":{\"id\":1,\"brand_name\":\"Toyota\",\"name\":\"Toyota\"},\"services\":[2,5],"
            + "\"userPhoto\":\"u.jpg\",\"user_photo\":\"u.jpg\",\"carPhoto\":\"c.jpg\",\"car_photo\":\"c.jpg\","
            + "\"chatStatus\":1,\"chat_status\":1,\"latitude\":51.16,\"longitude\":71.47,\"bearing\":90},"
            + "\"services\":[2,5]}";

    /**
     * Null, empty and {1, 4, 5} fail, while {5, 2} passes, so order does not matter; the cases
     * here turn on the presence of 2.
     */
    @Test
    public void onlyDriversOfferingTaxiPassCheckForTaxi() {
        Driver driver = new Driver();
        assertFalse("no services yet", driver.checkForTaxi());

        driver.setServices(Collections.<Long>emptyList());
        assertFalse(driver.checkForTaxi());

        driver.setServices(Arrays.asList(1L, 4L, 5L));
        assertFalse("intercity, evacuator and truck only", driver.checkForTaxi());

        driver.setServices(Arrays.asList(5L, 2L));
        assertTrue(driver.checkForTaxi());
    }

    @Test
    public void signInReplyGivesTheDriverItsServicesAndProfile() {
        CustomerPack pack = new Gson().fromJson(SIGN_IN_REPLY, CustomerPack.class);
        // as AuthPresenter does: the ids beside the driver become its services
        pack.getDriver().setServices(pack.getServices());

        Driver driver = pack.getDriver();
        // True because the copied services [2, 5] contain 2.
        assertTrue(driver.checkForTaxi());
        assertEquals("123ABC02", driver.getPlateNumber());
        assertEquals(222, driver.getStatus());
        assertEquals(2, driver.getCity().getId());
        assertEquals("KZ", driver.getCity().getCountry().getIso());
        assertEquals("Toyota", driver.getBrand().getCaption());
        assertEquals(7, driver.getUserId());
        // The driver's own latitude 51.16 is used, not the city's 51.1.
        assertEquals(51.16, driver.getPosition().latitude, 1e-9);
        assertEquals(90f, driver.getBearing(), 0f);

        assertEquals(Integer.valueOf(7), pack.getCustomer().getId());
        assertEquals("t0k", pack.getCustomer().getToken());
        assertEquals("Иван", pack.getClient().getFirstname());
        assertEquals(2, pack.getClient().getIdCity());
        assertEquals(1, pack.getClient().getMingle());
    }

    /**
     * App keeps the driver as JSON through Jackson (writePrefAsJson / getPref) with these
     * settings; a driver that does not come back makes the app forget the driver profile.
     */
    @Test
    public void storedDriverComesBackFromThePreferencesJson() throws Exception {
        CustomerPack pack = new Gson().fromJson(SIGN_IN_REPLY, CustomerPack.class);
        pack.getDriver().setServices(pack.getServices());
        // A status different from the reply's 222 shows that a later change is what gets stored.
        pack.getDriver().setStatus(333);

        ObjectMapper mapper = new ObjectMapper();
        // Properties in the written JSON that the class cannot take back are skipped instead of
        // failing the read.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        Driver stored = mapper.readValue(mapper.writeValueAsString(pack.getDriver()), Driver.class);

        assertEquals("123ABC02", stored.getPlateNumber());
        assertEquals(333, stored.getStatus());
        // The services must come back as Long values in their original order, or checkForTaxi
        // below would not see 2.
        assertEquals(Arrays.asList(2L, 5L), stored.getServices());
        assertTrue(stored.checkForTaxi());
        assertEquals("Астана", stored.getCity().getName());
        assertEquals("KZ", stored.getCity().getCountry().getIso());
        // Earlier the brand was read through getCaption; here getBrand_name must give the same
        // name after the round trip.
        assertEquals("Toyota", stored.getBrand().getBrand_name());
        assertEquals("c.jpg", stored.getCarPhoto());

        Client client = mapper.readValue(mapper.writeValueAsString(pack.getClient()), Client.class);
        assertEquals("Иван", client.getFirstname());
        assertEquals(2, client.getIdCity());

        Customer customer = mapper.readValue(mapper.writeValueAsString(pack.getCustomer()), Customer.class);
        assertEquals("t0k", customer.getToken());
        assertEquals("KZT", customer.getCurrency());
    }

    @Test
    public void emptyStoredProfilesMeanNobodyIsSignedIn() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // App reads "{}" when nothing was stored
        assertNull(mapper.readValue("{}", Customer.class).getId());
        assertNull(mapper.readValue("{}", Driver.class).getPlateNumber());
        assertNull(mapper.readValue("{}", Client.class).getFirstname());
        // a driver whose position is unknown is still written
        assertNull(new Driver().getPosition());
        // The test passes only if writing a driver with a null position does not throw.
        mapper.writeValueAsString(new Driver());
    }
}
