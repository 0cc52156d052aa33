/*
 * Shared base for the app's main screens: it holds display metrics, the notification manager, the
 * selected brand, country and city, and routes fragment switches into binding.container while
 * closing the navigation drawer. checkUpdates runs a version check and a prize check through
 * App.getNetworkRepository() once per App flag; the version answer decides whether UpdaterActivity
 * opens, and a prize answer carrying a draw shows the winner dialog. An ordered-broadcast
 * receiver, registered in onStart and removed in onStop, repeats the prize check and clears
 * "draw"-tagged notifications. Subclasses must assign binding and presenter before switching
 * fragments or calling exit, and all Rx subscriptions live in one CompositeDisposable cleared in
 * onDestroy.
 */
package com.ralrerex.android.activities;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrerex.android.App;
import com.ralrerex.android.BuildConfig;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.chatkit.CustomHolderDialogsActivity;
import com.ralrerex.android.activities.chatkit.CustomHolderMessagesActivity;
import com.ralrerex.android.configs.CardConfig;
import com.ralrerex.android.configs.MainConfig;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.databinding.ActivityMainBinding;
import com.ralrerex.android.fragments.DrawWinnerViewFragment;
import com.ralrerex.android.fragments.PhotoViewFragment;
import com.ralrerex.android.pojo.Brand;
import com.ralrerex.android.pojo.City;
import com.ralrerex.android.pojo.Client;
import com.ralrerex.android.pojo.Country;
import com.ralrerex.android.pojo.Customer;
import com.ralrerex.android.pojo.Draw;
import com.ralrerex.android.pojo.Driver;
import com.ralrerex.android.pojo.FragContainer;
import com.ralrerex.android.pojo.Version;
import com.ralrerex.android.presenters.MainPresenter;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.views.IMainView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

public class AMainActivity extends AActivity  implements IMainView<MainPresenter>, FullScreenImageGalleryAdapter.FullScreenImageLoader  {

    private static final String TAG = "AMainActivity";
    // Storage Permissions
    protected static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Besides storage this array also covers coarse and fine location and phone calls;
     * verifyStoragePermissions requests all of them together under request code 1.
     */
    protected static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
    };

    // widgets
    protected ActivityMainBinding binding;
    /**
     * May stay null in subclasses without a drawer; switchFragment and onBackPressed check for
     * that.
     */
    protected Drawer drawer;

    private FragContainer fragContainer;
    /**
     * Assigned by subclasses (AuthActivity does it in onCreate); exit and getPresenter rely on it
     * being set.
     */
    protected MainPresenter presenter;

    // Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    public DisplayMetrics metrics;
    public NotificationManager mNM;
    /**
     * Set to true by back() and never cleared in this class.
     */
    public boolean isChange=false;
    public Brand currentBrand = null;
    public Country currentCountry = null;
    public City currentCity = null;

    /**
     * Every network subscription made here is added to this container so that onDestroy can
     * dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Response response;
    /**
     * Tracks the version check as loading, error or succeed, set by the callbacks in
     * checkAppUpdates.
     */
    private Response updatesResponse;

    // broadcast
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Because the filter has priority 4, this receiver runs before lower-priority
            // receivers of the ordered broadcast and aborting stops them from getting it.
            abortBroadcast();
            checkDraw();
            clearNotificationBy("draw");
        }
    };

    /**
     * The request runs on a new thread and the result is handled on the main thread because
     * showing the dialog touches fragments; errors are only logged and a null body or null draw
     * shows nothing.
     */
    private void checkDraw() {
        compositeDisposable.add(App.getNetworkRepository().getPrize()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((response, throwable) -> {
            if (throwable != null) {
                AppLog.Companion.error("AMainActivity", throwable.toString());
            }else{
                if (response.body() != null && response.body().getDraw() != null) {
                    Log.d(TAG, "checkDraw: Show Dialog" + response.body().getDraw().toString());
                    showWinnerDialog(response.body().getDraw());
                }
            }
        })
        );
    }

    /**
     * The flag is set even when the checks were already done, so both requests run only while App
     * reports no prior check.
     */
    public void checkUpdates() {
        if (!App.isUpdatesChecked()) {
            checkAppUpdates();
            checkDraw();
        }
        App.updatesChecked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Registers this activity as the gallery's static image loader, so the gallery calls
        // loadFullScreenImage below.
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);

        // set background
        getWindow().getDecorView().setBackgroundResource(R.drawable.tent_backgr);

        // Init Time
        AndroidThreeTen.init(this);

        // Obtain the FirebaseAnalytics instance.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Kept for clearNotificationBy, which cancels notifications by tag.
        mNM = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.ralrerex.android.DRAW_NOTIFICATION_ACTION");
        filter.setPriority(4);
        // Registered on each start and removed in onStop, so draw broadcasts are only handled
        // while the activity is visible.
        this.registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.activityPaused();
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, pairing each registration made in onStart.
        this.unregisterReceiver(this.mMessageReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // clear disposes pending requests so their callbacks do not reach the destroyed activity,
        // while the container stays usable.
        compositeDisposable.clear();
        // Detaches this activity from the presenter before destruction completes.
        if(presenter != null)
            presenter.setView(null);
        super.onDestroy();
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have all required permissions
        if (!checkPermissions(activity, PERMISSIONS_STORAGE)) {
            // Requests the whole array even if only one entry is missing; the answer arrives under
            // request code 1.
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array yields true.
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {

        for(String permission : permissions) {

            int permissionStatus = ActivityCompat.checkSelfPermission(activity, permission);

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    protected void clearNotificationBy(String tag) {
        // From API 23 the active notifications can be listed, so each one carrying the tag is
        // cancelled by its own id; on older versions only the notification with that tag and id 0
        // can be cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarNotification[] activeNotifications = mNM.getActiveNotifications();
            for (StatusBarNotification notification : activeNotifications) {
                Log.d(TAG, "activeNotifications tag: " + notification.getTag() + " id: " + notification.getId());
                if (notification.getTag() != null && notification.getTag().equals(tag)) {
                    mNM.cancel(tag, notification.getId());
                }
            }
        } else {
            mNM.cancel(tag, 0);
        }
    }

    public static IDrawerItem[] getBaseDrawerItems() {
        // The base class contributes no drawer items.
        return new IDrawerItem[0];
    }

    public Drawer getDrawer() {
        return this.drawer;
    }

    /**
     * The drawer identifier is a long narrowed to int for the MainConfig lookup; when no fragment
     * maps to it nothing is switched and the drawer stays open, otherwise the back stack is kept
     * and the entry goes onto it.
     */
    public void switchFragment(IDrawerItem drawerItem) {
        drawerItem.withSetSelected(true);
        Fragment fragment = MainConfig.getFragment((int) drawerItem.getIdentifier());
        if(fragment != null)
            switchFragment(fragment, false);
    }

    public void switchFragment(Fragment frag) {
        switchFragment(frag, true, true);
    }

    public void switchFragment(Fragment frag, boolean clear) {
        switchFragment(frag, clear, true);
    }

    /**
     * A null container is ignored; after switching, the stored container field is reset.
     */
    public void switchFragment(FragContainer container) {
        if(container == null)
            return;
        switchFragment(container.getFrag(), container.isClear(), container.isBack());
        this.fragContainer = null;
    }

    /**
     * Clearing runs first so the pop does not remove the fragment added next; a null fragment
     * still clears the stack and closes the drawer, and binding must already be set.
     */
    public void switchFragment(Fragment frag, boolean clear, boolean isBack) {

        if(clear)
            clearFragment();

        if(frag != null) {
            setFragment(binding.container.getId(), frag, isBack);
        }

        if (this.drawer == null)  {
            return;
        }

        this.drawer.closeDrawer();
    }

    /**
     * Removes the push registration through the presenter, overwrites the saved customer, driver
     * and client with empty objects, then opens AuthActivity and finishes this one without
     * task-clearing flags.
     */
    @Override
    public void exit() {
        presenter.removePush();
        App.saveCustomer(new Customer());
        App.saveDriver(new Driver());
        App.saveClient(new Client());

        startActivity(new Intent(this, AuthActivity.class));
        finish();
    }

    /**
     * The pop is asynchronous; isChange is raised immediately, before it runs.
     */
    public void back() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack();
        isChange=true;
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    @Override
    public MainPresenter getPresenter() {
        return this.presenter;
    }

    private void checkAppUpdates() {
        // doOnSubscribe marks loading before the request starts; a success with a null body leaves
        // updatesResponse in the loading state and opens nothing.
        compositeDisposable.add(App.getNetworkRepository().androidVersion()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {updatesResponse = Response.Companion.loading(false);})
                .subscribe((response, throwable) -> {
                if (throwable != null) {
                    updatesResponse = Response.Companion.error(throwable);
                    AppLog.Companion.error("AMainActivity", Log.getStackTraceString(throwable));
                }else{
                    if (response.body() != null) {
                        updatesResponse = Response.Companion.succeed(response.body(), false);
                        handleAndroidUpdate(response.body());
                    }
                }
                })
        );
    }

    /**
     * The server Version receives this build's VERSION_NAME first so its own check methods can
     * compare against it; a failed minimum check forces the updater, otherwise a saved skipped
     * version is compared with the server version, and with no skipped version checkAVersion
     * decides.
     */
    private void handleAndroidUpdate(Version version) {
        String savedVer;

        version.setAppVersion(BuildConfig.VERSION_NAME);

        if (version.checkMinVersion()) {
            openUpdater(version);
        } else {
            Log.d(TAG, "onRequestSuccess: getting savedVer");
            savedVer = App.getSkippedVersion();
            if (!savedVer.isEmpty()) {
                Log.d(TAG, "onRequestSuccess: skipped");
                if (version.checkVersion(version.getVersion(), savedVer)) {
                    Log.d(TAG, "onRequestSuccess: show update");
                    openUpdater(version);
                }
            } else {
                Log.d(TAG, "onRequestSuccess: not skipped");

                if (version.checkAVersion()) {
                    openUpdater(version);
                }
            }
        }
    }

    /**
     * The Version is passed as a JSON string extra named "version"; if serialization fails the
     * extra is the empty string, and the updater still opens as the only activity of a new task
     * while this one finishes.
     */
    private void openUpdater(Version version) {
        Intent upgradeIntent = new Intent(this, UpdaterActivity.class);
        upgradeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ObjectMapper mapper = new ObjectMapper();
        String verString = "";
        try {
            verString = mapper.writeValueAsString(version);
        } catch (JsonGenerationException e) {
            Log.d(TAG, "problem with json generator", e);
        } catch (JsonMappingException e) {
            Log.d(TAG, "problem with json mapping", e);
        } catch (IOException e) {
            Log.d(TAG, "problem with io", e);
        }
        upgradeIntent.putExtra("version", verString);
        startActivity(upgradeIntent);
        finish();
    }

    /**
     * NEW_TASK with CLEAR_TASK makes the target the only activity in its task, and finish() ends
     * this one as well.
     */
    public void callClientActivity() {
        Intent i = new Intent(this, ClientActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void callDriverActivity() {
        Intent i = new Intent(this, DriverActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void callAuthActivity() {
        Intent i = new Intent(this, AuthActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    public void callDialogsActivity() {
        Intent i = new Intent(this, CustomHolderDialogsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Unlike the call* methods above, this one does not finish the current activity.
     */
    public void callMessagesActivity(String dialogId, String driverName, String driverImg) {
        CustomHolderMessagesActivity.open(this, dialogId, driverName, driverImg);
    }


    /**
     * Width and the background layout are ignored; the image loads with the options from
     * CardConfig.
     */
    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout) {
        ImageLoader.getInstance().displayImage(imageUrl, iv, CardConfig.instance().getSettingsOptions());
    }

    public Country getCurrentCountry() {
        return currentCountry;
    }

    /**
     * An open drawer is closed first; otherwise the back stack is popped only while it has more
     * than one entry, so with two entries one press pops to one and the next moves the task to the
     * background instead of finishing.
     */
    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * Shown as a dialog fragment under the tag "photoView".
     */
    public void showPhotoView(User user, boolean isPhoto) {
        PhotoViewFragment fragment = new PhotoViewFragment(user, isPhoto);
        fragment.show(getSupportFragmentManager(), "photoView");
    }

    public void showWinnerDialog(Draw draw) {
        DrawWinnerViewFragment fragment = new DrawWinnerViewFragment(draw);
        // A prize answer can arrive after the state is saved, where show() would throw.
        getSupportFragmentManager().beginTransaction().add(fragment, "winnerView").commitAllowingStateLoss();
    }

    /**
     * Reads the saved client, changes only its mingle state and saves it back.
     */
    public void saveMingleState(int state) {
        Client client = App.getClient();
        client.setMingle(state);
        App.saveClient(client);
    }

}
