/*
 * Process-wide application object that also serves as a static store for the signed-in customer,
 * driver, client, city, taxi orders and small settings. Most getters load a value through the
 * inherited getPref helper on first use and cache it in a static field, and each save method
 * writes storage before replacing that cache, so later reads see the new value without touching
 * storage. Static PublishSubjects carry taxi-order and cancellation events between screens, and
 * the Retrofit-backed NetworkRepository is built once on demand. Country lookup matches ISO codes
 * against a bundled string array, and auth parameters are written to a private file with Java
 * serialization.
 */
package com.ralrerex.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.maps.android.clustering.ClusterManager;
import com.jalbetix.core.utils.Is;
import com.ralrerex.android.data.model.order.TaxiOrderItem;
import com.ralrerex.android.network.Api;
import com.ralrerex.android.network.NetworkInterceptor;
import com.ralrerex.android.network.NetworkRepository;
import com.ralrerex.android.network.NetworkRepositoryImpl;
import com.ralrerex.android.pojo.City;
import com.ralrerex.android.pojo.Client;
import com.ralrerex.android.pojo.Country;
import com.ralrerex.android.pojo.Customer;
import com.ralrerex.android.pojo.Data;
import com.ralrerex.android.pojo.Driver;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends com.jalbetix.core.App {
    public App instance = null;
    public Context context = null;
    /**
     * As PublishSubjects these pass on only items emitted after a subscriber attaches; nothing
     * sent earlier is replayed.
     */
    public static PublishSubject<Map<String, String>> newTaxiOrderSubject = PublishSubject.create();
    public static PublishSubject<Map<String, String>> taxiOrderSubject = PublishSubject.create();
    public static PublishSubject<Map<String, String>> taxiOrderDriverSubject = PublishSubject.create();
    public static PublishSubject<Integer> taxiOrderCountSubject = PublishSubject.create();
    public static Boolean driverSubscribedToTaxiOrders = false;
    public static Boolean driverSubscribedToOrderCount = false;

    public static PublishSubject<Map<String, String>> cancelTaxiOrderSubject = PublishSubject.create();
    public static PublishSubject<Map<String, String>> cancelTaxiOrdersSubject = PublishSubject.create();

    public static String _lang = "ru";

    /**
     * Caches for the getters below; null means not loaded yet, which makes the next getter call
     * read from storage.
     */
    public static TaxiOrderItem taxiOrder;
    public static TaxiOrderItem taxiOrderDriver;
    private static Customer customer;
    private static Driver driver;
    private static Client client;
    private static City city;
    private static String pushToken;
    private static String appMode;
    private static String isIntro;
    private static Integer taxiOrderCount;
    private static File file;
    private static NetworkRepository networkRepository;
    /**
     * Set only by activityResumed and activityPaused and never persisted, so it starts false in
     * each new process.
     */
    private static boolean activityVisible;
    private static boolean isUpdatesChecked;
    private static ClusterManager<Driver> localClusterManager;
    public static String tmpPhone;

    /**
     * Zero means not loaded yet; see getLastShowedDrawId.
     */
    private static long lastShowedDrawId;


    //data
    public static Data dataDropdownsTmp;
    /**
     * Values below 1 count as not loaded; see getLocalCityId.
     */
    private static long localCityId;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static boolean isUpdatesChecked() {
        return isUpdatesChecked;
    }

    public static void updatesChecked() {
        isUpdatesChecked = true;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // These are instance fields, so only code holding this App object sees them; the static
        // helpers in this class use getAppContext instead.
        instance = this;
        context = getApplicationContext();
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Chat messages get high importance and draw notices default importance; recreating an
            // existing channel on every start leaves it unchanged.
            NotificationChannel channel = new NotificationChannel("ralrerex_chat", "Acme Chat", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("This is Messaging notification chanel");
            NotificationChannel channelDraw  = new NotificationChannel("ralrerex_draw", "Acme Draws", NotificationManager.IMPORTANCE_DEFAULT);
            channelDraw.setDescription("This is Draw notification chanel");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channelDraw);
        }
    }


    //check is intro showed
    public static boolean isIntro() {
        // Reads storage on every call instead of reusing the field; only the exact value SHOWED
        // counts, so the empty default means the intro has not been shown.
        isIntro = getPref("is_intro", "");
        return isIntro.equals("SHOWED");
    }

    public static void setIntroShowed() {
        writePref("is_intro", "SHOWED");
    }

    public static boolean isAuth() {
        // Signed in means the customer from getCustomer is non-null and has a non-empty id, so an
        // empty default Customer fails this check.
        return !(getCustomer() == null || Is.empty(getCustomer().getId()));
    }


    private static NetworkInterceptor networkInterceptor() {
        return new NetworkInterceptor(getAppContext());
    }

    private static Api serviceApi() {
        // Request and response bodies are logged in debug builds only; release builds log nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request after NetworkInterceptor has handled it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(networkInterceptor())
                .addInterceptor(logging)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                // The system property "ralrerex.server" points the app at another backend.
                .baseUrl(System.getProperty("ralrerex.server", "https://api.acme.example/"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(Api.class);
    }

    public static NetworkRepository getNetworkRepository() {
        // Built on the first call and reused afterwards, so the OkHttp client and the Retrofit
        // instance are created once per process.
        if (networkRepository == null) {
            networkRepository = new NetworkRepositoryImpl(serviceApi());
        }
        return networkRepository;
    }

    //get app mode from storage
    public static String getAppMode() {
        // An empty stored value is cached as well, so an unset mode is read from storage only
        // once.
        if (appMode == null)
            appMode = getPref("app_mode", "");
        return appMode;
    }

    //get TaxiOrder from storage
    public static TaxiOrderItem getTaxiOrder() {
        // The fresh TaxiOrderItem is the default handed to getPref; whatever comes back is cached
        // and later calls skip storage until saveTaxiOrder replaces it.
        if (taxiOrder == null)
            taxiOrder = getPref("order_taxi", new TaxiOrderItem());
        return taxiOrder;
    }

    //get TaxiOrderDriver from storage
    public static TaxiOrderItem getTaxiOrderDriver() {
        if (taxiOrderDriver == null)
            taxiOrderDriver = getPref("driver_order_taxi", new TaxiOrderItem());
        return taxiOrderDriver;
    }

    //get user from storage
    public static Customer getCustomer() {
        if (customer == null)
            customer = getPref("customer", new Customer());
        return customer;
    }

    //get driver from storage
    public static Driver getDriver() {

        if (driver == null) {
            driver = getPref("driver", new Driver());
        }

        // The loaded object stays cached even when empty, but a driver without a plate number is
        // reported as null, so callers get null until a real driver has been saved.
        if (driver.getPlateNumber() == null) {
            return null;
        }

        return driver;
    }

    //get client from storage
    public static Client getClient() {
        if (client == null) {
            client = getPref("client", new Client());
        }

        // Same rule as getDriver: a client with no first name counts as absent and null is
        // returned.
        if (client.getFirstname() == null) {
            return null;
        }

        return client;
    }

    //get city from storage
    public static City getCity() {
        // No emptiness check here, unlike getDriver and getClient, so whatever object was loaded
        // is returned.
        if (city == null) {
            city = getPref("city", new City());
        }

        return city;
    }

    public static String getPushToken() {
        if (pushToken == null)
            pushToken = getPref("push_token", "");
        return pushToken;
    }

    public static Integer getTaxiOrderCount() {
        // Default is 0; saveTaxiOrderCount stores the count as a string under the same key.
        if (taxiOrderCount == null)
            taxiOrderCount = getPref("order_taxi_count", 0);
        return taxiOrderCount;
    }

    public static String getSkippedVersion() {
        // Not cached, so each call reads storage.
        return getPref("skipped_update", "");
    }

    public static long getLocalCityId() {

        // Only ids of 1 or more stay cached; if the stored id is 0, for example, storage is read
        // again on every call.
        if(localCityId < 1)
            localCityId = getPref("local_city_id", 0);

        return localCityId;
    }


    //save
    public static void saveLocalCityId(long city) {
        // Storage is written before the cache changes; the save methods below keep the same order.
        writePrefAsJson("local_city_id", city);
        localCityId = city;
    }

    public static void saveTaxiOrder(TaxiOrderItem taxiOrderTmp) {
        writePrefAsJson("order_taxi", taxiOrderTmp);
        taxiOrder = taxiOrderTmp;
    }

    public static void saveAppMode(String mode) {
        writePref("app_mode", mode);
        appMode = mode;
    }

    public static void savePushToken(String pushToken) {
        writePref("push_token", pushToken);
        App.pushToken = pushToken;
    }

    public static void saveCustomer(Customer customer) {
        writePrefAsJson("customer", customer);
        App.customer = customer;
    }


    public static void saveTaxiOrderDriver(TaxiOrderItem taxiOrderTmp) {
        writePrefAsJson("driver_order_taxi", taxiOrderTmp);
        taxiOrderDriver = taxiOrderTmp;
    }

    public static void saveTaxiOrderCount(Integer taxiOrderCount) {
        // A null count throws here through toString, before anything is written.
        writePref("order_taxi_count", taxiOrderCount.toString());
        App.taxiOrderCount = taxiOrderCount;
    }


    public static void saveClient(Client client) {
        writePrefAsJson("client", client);
        App.client = client;
    }

    public static void saveCustomer(Customer customer, Client client, Driver driver) {
        // Saves customer, client and driver in that order through their own save methods, so all
        // three caches are replaced.
        saveCustomer(customer);
        saveClient(client);
        saveDriver(driver);
    }

    public static void saveDriver(Driver driver) {
        writePrefAsJson("driver", driver);
        App.driver = driver;
    }



    //country detect

    public static Country detectCountry() {
        // The network country code is uppercased to match the ISO codes in the country list; when
        // it is empty, the device locale's country is used instead.
        String userCountry = ((TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().toUpperCase();

        if (Is.empty(userCountry)) {
            userCountry = getAppContext().getResources().getConfiguration().locale.getCountry();
        }

        Locale locale = new Locale("", userCountry);

        return getCountry(userCountry);
    }

    public static Country getCountry(String userCountry) {
        Country country = null;

        // Each entry is a semicolon-separated record, and entries with fewer than four fields are
        // skipped. Fields 0 to 2 are trimmed and field 2 loses its dashes; the first Country whose
        // getIso equals userCountry exactly, case included, is returned, and null if none matches.
        String[] allCountries = getAppContext().getResources().getStringArray(R.array.countries_codes);

        a:
        for (String _countryStr : allCountries) {
            String[] _countryCsv = _countryStr.split(";");
            if (_countryCsv.length >= 4) {
                Country _country = new Country(_countryCsv[0].trim(), _countryCsv[1].trim(), _countryCsv[2].trim().replace("-", ""), _countryCsv[3]);

                if (userCountry.equals(_country.getIso())) {
                    country = _country;
                    break a;
                }
            }
        }

        return country;
    }

    public static Country detectCountry(int phoneCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        // Maps a calling code to its main region, for example 44 to GB; unknown codes give ZZ,
        // which is treated like an empty result and yields null.
        String userCountry = phoneUtil.getRegionCodeForCountryCode(phoneCode);

        Country country = null;
        if (!Is.empty(userCountry) && !userCountry.equals("ZZ")) {
            Locale locale = new Locale("", userCountry);
            country = getCountry(userCountry);
        }

        return country;
    }

    public static float convertDpToPixel(float dp) {
        Resources resources = getAppContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density: at 480 dpi the factor is 3, so 16 dp becomes 48 px.
        return dp * (metrics.densityDpi / 160f);
    }

    public static void saveLocalParamsToAuth(Map<String, Object> params) {
        try {
            // The file lives in the app's private data directory, and the static file field set
            // here is what getLocalParamsToAuth later depends on.
            file = new File(getAppContext().getDir("data", Context.MODE_PRIVATE), "auth_params");


            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
            // Java serialization needs every key and value to be Serializable; otherwise
            // writeObject throws an IOException, which is caught and only printed.
            oos.writeObject(params);

            oos.flush();
            oos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static Map<String, Object> getLocalParamsToAuth() {
        Map<String, Object> params = null;
        // Returns null unless saveLocalParamsToAuth has run in this process, since only that
        // method sets file.
        if (file == null)
            return null;
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            // The cast is unchecked; read or class errors are printed and leave params null.
            params = (Map<String, Object>) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return params;

    }

    //set local cluster manager
    public static void setLocalClusterManager(ClusterManager<Driver> newLocalClusterManager) {
        // Holds a single driver cluster manager for other code to reach; passing null clears it.
        localClusterManager = newLocalClusterManager;
    }

    //get local cluster manager
    public static ClusterManager<Driver> getLocalClusterManager() {
        return localClusterManager;
    }


    public static boolean isNotificationOff() {
        // The key includes the customer id, so each customer keeps a separate setting; with
        // nothing stored the default is 0.
        String notificationOff = getPref("notificationOff_" + getCustomer().getId(), "0");

        // A stored 0 gives true and 1 gives false; any other value also gives false.
        if (notificationOff.equals("0")) {
            return true;
        } else if (notificationOff.equals("1")) {
            return false;
        }

        return false;
    }

    public static void setNotificationsStatus(boolean notificationsStaus) {
        // true stores 1 and false stores 0, so after setNotificationsStatus(true)
        // isNotificationOff returns false.
        if (notificationsStaus) {
            writePref("notificationOff_" + getCustomer().getId(), "1");
        } else {
            writePref("notificationOff_" + getCustomer().getId(), "0");
        }
    }

    public static long getLastShowedDrawId(){

        // Zero marks not loaded and the stored string is parsed as an int, so a stored id of 0 is
        // read again on every call.
        if(lastShowedDrawId == 0L)
            lastShowedDrawId = Integer.parseInt(getPref("last_show_draw_id", "0"));

        return lastShowedDrawId;
    }

    public static void setLastShowedDrawId(long id){
        // The cache changes before the write, so the new id is visible at once.
        lastShowedDrawId = id;

        writePref("last_show_draw_id", String.valueOf(id));
    }

}
