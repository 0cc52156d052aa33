/*
 * Android Application subclass that stores the application context in a static field during
 * onCreate and offers static helpers built on it. The helpers read and write one private
 * SharedPreferences file named PACKAGE_NAME plus "_prefs" (strings, string sets, booleans and
 * Jackson JSON), look up resources, show toasts from any thread, and query device state such as
 * connectivity, telephony, accounts, running services and screen class. Every helper needs
 * onCreate to have run first: some return a fallback ("", false or null) before then, while those
 * that dereference context directly throw.
 */
package com.jalbetix.core;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.multidex.MultiDex;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalbetix.core.utils.Is;

import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class App extends Application {

    /**
     * Value getPhone returns when none of the three phone permissions is granted, so callers can
     * tell that case from an empty number.
     */
    private static final String TODO = "TODO";
    private static String TAG_APP = "";
    /**
     * Every preference helper opens the file named from this value, so changing it points them all
     * at a new, empty file.
     */
    private static String PACKAGE_NAME = "com.jalbetix.core";
    /**
     * Null until onCreate runs; getAppContext and every helper read it.
     */
    private static Context context;
    private static Properties props = new Properties();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any static helper is called; until then getAppContext returns null.
        context = getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that secondary dex files are loaded before onCreate
        // and before other classes are used.
        MultiDex.install(this);
    }

    /**
     * A missing key gives "" rather than the null that Properties.getProperty would return.
     */
    public static String getProp(String id) {
        if (props != null && props.containsKey(id)) return props.getProperty(id);
        return "";
    }

    public static String getProp(String id, String dflt) {
        if (props != null && props.containsKey(id)) return props.getProperty(id);
        return dflt;
    }

    /**
     * No null check on the context, so calling this before onCreate throws NullPointerException.
     */
    public static boolean hasPref(String id) {
        return getAppContext().getSharedPreferences(PACKAGE_NAME + "_prefs",
                android.content.Context.MODE_PRIVATE).contains(id);
    }

    /**
     * The flag picks the stored type: true reads a string set and joins it with commas ({"a","b"}
     * gives "a,b" in set iteration order, an empty set gives ""); false reads a plain string that
     * defaults to "".
     */
    public static String getPref(String id, boolean has) {
        if (has) {
            Set<String> ret = App.getAppContext().getSharedPreferences(PACKAGE_NAME + "_prefs", android.content.Context.MODE_PRIVATE).getStringSet(id, new HashSet<String>());
            return StringUtils.join(ret, ",");
        } else {
            return App.getAppContext().getSharedPreferences(PACKAGE_NAME + "_prefs", android.content.Context.MODE_PRIVATE).getString(id, "");
        }
    }

    /**
     * True only when an active network exists and reports connected; reads context directly, so it
     * throws if called before onCreate.
     */
    public static boolean isNetworkAvaible() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * Passes when either the calling process or this app holds the permission.
     */
    public static boolean checkPermission(String perm) {
        return context.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns null on a type mismatch; a null object also yields null, because Class.cast accepts
     * null.
     */
    public static <T> T convertInstanceOfObject(Object o, Class<T> clazz) {
        try {
            return clazz.cast(o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Only String, Integer and Boolean are handled; any other class returns null whatever dflt is.
     * Integer and Boolean defaults are unboxed, so a null dflt throws for those. Example: with key
     * "n" absent, getPref("n", Integer.class, 5) returns 5.
     */
    public static <T> T getPref(String id, Class<T> clazz, T dflt) {
        Context ac = App.getAppContext();
        Object result;
        if (String.class.equals(clazz)) {
            result = ac.getSharedPreferences(PACKAGE_NAME + "_prefs", android.content.Context.MODE_PRIVATE).getString(id, (String) dflt);
        } else if (Integer.class.equals(clazz)) {
            result = new Integer(ac.getSharedPreferences(PACKAGE_NAME + "_prefs", android.content.Context.MODE_PRIVATE).getInt(id, (Integer) dflt));
        } else if (Boolean.class.equals(clazz)) {
            result = Boolean.valueOf(ac.getSharedPreferences(PACKAGE_NAME + "_prefs", android.content.Context.MODE_PRIVATE).getBoolean(id, (Boolean) dflt));
        } else {
            result = null;
        }
        return (T) result;
    }

    public static String getPref(String id, String dflt) {
        Context ac = App.getAppContext();
        return ac.getSharedPreferences(PACKAGE_NAME + "_prefs", android.content.Context.MODE_PRIVATE).getString(id, dflt);
    }

    /**
     * Deserializes the stored JSON into the runtime class of the default, so the default must be
     * non-null and that class must be something Jackson can build. Parsing is lenient: single
     * quotes, unquoted field names, raw control characters and unknown properties are all
     * accepted.
     */
    public static <T> T getPref(String id, T dfltClazz) {
        T result = dfltClazz;
        Context ac = App.getAppContext();
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // A missing key parses "{}", which gives a fresh empty instance rather than the passed
            // default.
            Object tmp = mapper.readValue(ac.getSharedPreferences(PACKAGE_NAME + "_prefs", android.content.Context.MODE_PRIVATE).getString(id, "{}"), dfltClazz.getClass());
            if(tmp != null){
                result = (T) tmp ;
            }
        } catch (JsonGenerationException e) {
            Log.d(TAG_APP, "problem with json generator", e);
        } catch (JsonMappingException e) {
            Log.d(TAG_APP, "problem with json mapping", e);
        } catch (IOException e) {
            Log.d(TAG_APP, "problem with io", e);
        } catch (Exception e) {
            Log.d(TAG_APP, "problem global", e);
        }
        return result;
    }

    /**
     * Arguments alternate key, value; both are turned into strings by concatenation, so
     * writePrefs("a", 1, "b", null) stores "1" and "null". All pairs go into one commit.
     */
    public static boolean writePrefs(Object... values) {
        Context ac = App.getAppContext();
        if (ac == null || !Is.even(values)) return false;
        SharedPreferences.Editor editor =
                ac.getSharedPreferences(PACKAGE_NAME + "_prefs",
                        android.content.Context.MODE_PRIVATE).edit();
        for (int i = 0; i < values.length; i = i + 2) {
            editor.putString(values[i] + "", values[i + 1] + "");
        }
        // commit writes synchronously and reports whether the write succeeded.
        return editor.commit();
    }

    /**
     * A null value removes the key, as Editor.putString documents.
     */
    public static boolean writePref(String id, String value) {
        Context ac = App.getAppContext();
        if (ac == null || Is.empty(id)) return false;
        return ac.getSharedPreferences(PACKAGE_NAME + "_prefs",
                android.content.Context.MODE_PRIVATE).edit().putString(id, value).commit();
    }

    /**
     * When serialization fails, "" is stored and overwrites any earlier value; the JSON getPref
     * then fails to parse it and returns its default.
     */
    public static boolean writePrefAsJson(String id, Object value) {
        Context ac = App.getAppContext();
        if (ac == null || Is.empty(id)) return false;
        String write;
        ObjectMapper mapper = new ObjectMapper();
        try {
            write = mapper.writeValueAsString(value);
        } catch (JsonGenerationException e) {
            write = "";
            Log.d(TAG_APP, "problem with json generator", e);
        } catch (JsonMappingException e) {
            write = "";
            Log.d(TAG_APP, "problem with json mapping", e);
        } catch (IOException e) {
            write = "";
            Log.d(TAG_APP, "problem with io", e);
        }

        return ac.getSharedPreferences(PACKAGE_NAME + "_prefs",
                android.content.Context.MODE_PRIVATE).edit().putString(id, write).commit();
    }

    /**
     * Each value becomes its string form and the HashSet drops duplicates, so ("tags", 1, "1", 2)
     * stores {"1","2"}; null or no values store an empty set.
     */
    public static boolean writePrefAsSet(String id, Object... values) {
        Context ac = App.getAppContext();
        if (ac == null || Is.empty(id)) return false;
        Set<String> params = new HashSet<>();
        if (values != null && values.length > 0) {
            for (Object obj : values) {
                params.add(obj + "");
            }
        }
        return ac.getSharedPreferences(PACKAGE_NAME + "_prefs",
                android.content.Context.MODE_PRIVATE).edit().putStringSet(id, params).commit();
    }


    /**
     * The given set is stored as is; a null set removes the key, as Editor.putStringSet documents.
     */
    public static boolean writePrefAsSet(String id, Set<String> params) {
        Context ac = App.getAppContext();
        if (ac == null || id == null || id.isEmpty() || id == null) return false;

        return ac.getSharedPreferences(PACKAGE_NAME + "_prefs",
                android.content.Context.MODE_PRIVATE).edit().putStringSet(id, params).commit();
    }

    public static boolean removePref(String key) {
        Context ac = App.getAppContext();
        if (ac == null || key == null || key.isEmpty() || key == null) return false;

        return ac.getSharedPreferences(PACKAGE_NAME + "_prefs",
                android.content.Context.MODE_PRIVATE).edit().remove(key).commit();
    }


    /**
     * Reports whether the device declares the telephony feature, not whether a SIM or network is
     * present.
     */
    public static boolean isCallAvaible() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static String getPhone() {
        TelephonyManager tms = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The number is read when any one of the three permissions is granted.
        if ((ActivityCompat.checkSelfPermission(getAppContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
                &&
                (ActivityCompat.checkSelfPermission(getAppContext(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED)
                &&
                (ActivityCompat.checkSelfPermission(getAppContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            return TODO;
        } else {
            String num = tms.getLine1Number();
            // A null or empty line number is normalised to "".
            return Is.empty(num) ? "" : num;
        }
    }

    /**
     * Returns the name of the first Google-type account, or "" when there is none.
     */
    public static String getEmail() {
        Account user = getAccount();
        if (user == null) return "";
        return user.name + "";
    }

    /**
     * Takes the first element in AccountManager order; null when the array is empty.
     */
    public static Account getAccount() {
        Account ret = null;
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("com.google");
        ret = accounts.length > 0 ? accounts[0] : null;
        return ret;
    }


    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches by fully qualified class name.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static final int getResColor(int value) {
        return getAppContext().getResources().getColor(value);
    }

    public static final int getResInt(int value) {
        return getAppContext().getResources().getInteger(value);
    }

    public static final float getResDim(int dim) {
        return getAppContext().getResources().getDimension(dim);
    }

    /**
     * Toasts must be shown on a thread with a Looper, so this posts the call to the activity's UI
     * thread; a null activity shows nothing.
     */
    public static final void showMessage(Activity activity, final String... message) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessage(message);
            }
        });
    }

    public static final void showMessage(final String... message) {
        Context context = App.getAppContext();
        if (context == null) return;
        // Message parts are joined with single spaces, so ("Saved", "3", "items") shows "Saved 3
        // items".
        String msg = StringUtils.join(message, " ");
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static final void showMessage(Activity activity, final int stringRes, final Object... args) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessage(stringRes, args);
            }
        });
    }

    public static final void showMessage(final int stringRes, Object... args) {
        Context context = App.getAppContext();
        if (context == null) return;

        // Args are applied with String.format only when present; a string "%1$d items" with args
        // (3) shows "3 items".
        if (args != null && args.length != 0) {
            String format = context.getString(stringRes);
            format = String.format(format, args);
            Toast.makeText(context, format, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getString(stringRes), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same formatting rule as showMessage, but returns "" when called before onCreate.
     */
    public static final String getResStr(int value, Object... args) {
        Context context = App.getAppContext();
        if (context == null) return "";
        if (args == null || args.length <= 0) {
            return context.getString(value);
        } else {
            String format = context.getString(value);
            format = String.format(format, args);
            return format;
        }
    }

    public static Context getAppContext() {
        return App.context;
    }

    /**
     * проверка устройства на принадлежность к типу Tablet.
     *
     * @param activityContext
     * @return true - | false
     */
    public static boolean isTabletDevice(Context activityContext) {
        // Checks App.context but then reads resources through activityContext.
        if (App.context == null) return false;
        boolean device_large = ((activityContext.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE);
        // Only extra-large screen layouts count; for those, activityContext is cast to Activity,
        // so a non-Activity context throws ClassCastException here.
        if (device_large) {
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity) activityContext;
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            int density = metrics.densityDpi;
            // Only the listed densities count, so an extra-large screen at any other density, such
            // as xxhigh, returns false.
            if (density == DisplayMetrics.DENSITY_DEFAULT
                    || density == DisplayMetrics.DENSITY_HIGH
                    || density == DisplayMetrics.DENSITY_MEDIUM
                    || density == DisplayMetrics.DENSITY_TV
                    || density == DisplayMetrics.DENSITY_XHIGH) {
                return true;
            }
        }
        return false;
    }

    public static Locale getLocale() {
        if (App.context == null) return null;
        // Uses the configuration's primary locale; null before onCreate.
        return App.context.getResources().getConfiguration().locale;
    }

    public static String getLanguage() {
        if (App.context == null) return null;
        return App.context.getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean writeBooleanPref(String id, boolean value) {
        Context ac = App.getAppContext();
        if (ac == null || Is.empty(id)) return false;
        return ac.getSharedPreferences(PACKAGE_NAME + "_prefs",
                android.content.Context.MODE_PRIVATE).edit().putBoolean(id, value).commit();
    }

    /**
     * A missing key and a stored false both give false.
     */
    public static boolean getBooleanPref(String id) {
        Context ac = App.getAppContext();
        if (ac == null || Is.empty(id)) return false;
        return ac.getSharedPreferences(PACKAGE_NAME + "_prefs",
                android.content.Context.MODE_PRIVATE).getBoolean(id, false);
    }
}
