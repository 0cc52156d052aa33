package com.ralrerex.android.testing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ralrerex.android.App;
import com.ralrerex.android.pojo.Client;
import com.ralrerex.android.pojo.Customer;
import com.ralrerex.android.pojo.Driver;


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
}
