package com.ralrerex.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Client;
import com.ralrerex.android.pojo.Customer;
import com.ralrerex.android.pojo.Driver;
import com.ralrerex.android.services.LocationService;
import com.ralrerex.android.services.SocketIoService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a phone's launcher does: the manifest's launcher activity, against the stub server. */
public final class Launcher {
    private Launcher() {}

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start() {
        StubServer.url();
        forgetSignedInUser();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        try {
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            Intent intent = new Intent(main).setClassName(context, info.activityInfo.name);
            ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(launcher, intent);
            controller.setup();
            Wait.until(() -> true);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * App keeps the signed-in user in static fields too, which outlive one test's preferences; this
     * clears them as signing out does.
     */
    public static void forgetSignedInUser() {
        App.saveCustomer(new Customer(), new Client(), new Driver());
        App.saveAppMode(null);
    }

    /** Lets bindService reach the app's own two services, as Android does (Robolectric binds nothing by itself). */
    public static void bindAppServices() {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : java.util.Arrays.asList(LocationService.class, SocketIoService.class)) {
            Intent intent = new Intent(app, type);
            android.os.IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
    }

    /** Types the phone on the first screen's role, sends it, and types the SMS code the stub server printed. */
    public static void signIn(Activity activity, int roleButton, String phone) throws Exception {
        activity.findViewById(roleButton).performClick();
        Wait.until(() -> activity.findViewById(R.id.phoneInput) != null);
        ((EditText) activity.findViewById(R.id.phoneInput)).setText(phone.substring(1));
        activity.findViewById(R.id.forward_ic).performClick();
        Wait.until(() -> activity.findViewById(R.id.code) != null);
        String code = new JSONObject(StubServer.get("/_test/sms/" + phone)).getString("code");
        ((EditText) activity.findViewById(R.id.code)).setText(code);
    }

    /** The next screen the activity starts (a permission request has no component and is passed over). */
    public static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        Wait.until(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }
}
