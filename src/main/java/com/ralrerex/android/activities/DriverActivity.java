package com.ralrerex.android.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.configs.CardConfig;
import com.ralrerex.android.configs.MainConfig;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.data.rxmodel.SocketDataRxModel;
import com.ralrerex.android.data.view_model.MainViewModel;
import com.ralrerex.android.fragments.DrawViewFragment;
import com.ralrerex.android.fragments.DriverMapFragment;
import com.ralrerex.android.pojo.Annonce;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.DrawParticipant;
import com.ralrerex.android.presenters.MainPresenter;
import com.ralrerex.android.services.LocationService;
import com.ralrerex.android.services.SocketIoService;
import com.ralrerex.android.ui.order.list.TaxiOrdersDialog;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.Const;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Driver-mode main screen. It keeps the location service bound for the activity's whole lifetime,
 * binds the socket service only between onResume and onPause, and turns socket events into
 * unread-message counts.
 */
public class DriverActivity extends AMainActivity implements OnCheckedChangeListener,
        FullScreenImageGalleryAdapter.FullScreenImageLoader,
        DrawViewFragment.OnListFragmentInteractionListener {
    public static final String TAG = "DRIVER ACTIVITY";

    public DriverMapFragment driverMapFragment;
    private Handler handler = new Handler();
    public boolean currentNotificationStatus;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected SocketIoService socketIoService;
    /**
     * Holds the socket-bus subscription last attached, so the socket-enabled observer can dispose
     * it when the socket is switched off.
     */
    private Disposable disposable;
    protected LocationService locationService;
    private Response<ApiResponse> response;
    private MainViewModel mainViewModel;

    private void startSocketService() {
        startService(new Intent(this, SocketIoService.class));
        bindSocketService();
    }

    private void bindSocketService() {
        bindService(new Intent(this, SocketIoService.class), mainViewModel.getSocketServiceConnection(), BIND_AUTO_CREATE);
    }

    public void startLocationService() {
        Intent intent = new Intent(this, LocationService.class);
        intent.putExtra("inputExtra", "Foreground Service Example in Android");
        startService(intent);
        bindLocationService();
    }

    private void bindLocationService() {
        bindService(new Intent(this, LocationService.class), mainViewModel.getDriverServiceConnection(), BIND_AUTO_CREATE);
    }

    public void stopLocationService() {
        // Unbinds only while a location binder is present, so the call is skipped if the service
        // never connected.
        if (mainViewModel.getServiceBinder().getValue() != null) unbindService(mainViewModel.getDriverServiceConnection());
    }

    public LocationService getLocationService() {
        return this.locationService;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A taxi-order notification sets "newOrderT"; without it the dialog is not shown.
        Boolean newOrderT = intent.getBooleanExtra("newOrderT", false);
        AppLog.Companion.error(TAG, newOrderT + "");
        if (newOrderT) showTaxiOrdersDialog();
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launch intent through the same path as later intents, so a launch from a
        // notification also opens the orders dialog.
        onNewIntent(getIntent());
        getWindow().setBackgroundDrawableResource(R.drawable.tent_backgr);
        verifyStoragePermissions(this);
        // The setting is kept per customer id. With no stored value yet, notifications default to
        // on.
        if (App.getPref("notificationOff_" + App.getCustomer().getId(), null) == null) {
            App.setNotificationsStatus(true);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.splasher.setVisibility(View.GONE);
        MainConfig.initImageLoader(getApplicationContext());
        presenter = new MainPresenter(this, compositeDisposable);
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        try {
            mainViewModel.setStatus(App.getDriver().getStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ask once to whitelist the app in the vendor's power manager
        if (!App.getBooleanPref("protected")) {
            // Only the first intent the device can resolve is offered. The flag is written once
            // the dialog is shown, whatever the user picks. If no intent resolves, the flag stays
            // unset and the check runs again on the next launch.
            for (Intent intent : Const.POWERMANAGER_INTENTS) {
                if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
                    builder.setMessage("Для получения уведомлений о розыгрышах необходимо внести приложение в белый список");
                    builder.setPositiveButton("Продолжить", (dialog, which) -> startActivity(intent));
                    builder.setNegativeButton("Отмена", (dialog, which) -> dialog.dismiss());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    App.writeBooleanPref("protected", true);
                    break;
                }
            }
        }

        // Identifiers 4, 5 and 11 are handled here; every other primary item goes to
        // switchFragment. They must match the ids in getDrawerItems and the sticky item below.
        drawer = (new DrawerBuilder())
                .addDrawerItems(getDrawerItems(this))
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // Section and divider items fall through, and the click is still reported as
                    // consumed.
                    if (drawerItem instanceof PrimaryDrawerItem) {
                        if (drawerItem.getIdentifier() == 5) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
                            builder.setMessage("Вы действительно хотите выйти?");
                            builder.setPositiveButton("Да", (dialog, which) -> exit());
                            builder.setNegativeButton("Нет", (dialog, which) -> dialog.dismiss());
                            builder.show();

                            return true;
                        }
                        if (drawerItem.getIdentifier() == 4) {
                            switchClientMode();

                            return true;
                        }
                        if (drawerItem.getIdentifier() == 11) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://company.example/reclaim"));
                            startActivity(i);
                            return true;
                        }

                        switchFragment(drawerItem);
                    }

                    return true;
                })
                .withStickyDrawerItems(new ArrayList<IDrawerItem>() {
                    {
                        add(
                                new PrimaryDrawerItem()
                                        .withName("Связаться с нами")
                                        .withSetSelected(false)
                                        .withIdentifier(11)
                                        .withIcon(R.drawable.nano_ralrerex_violet)
                                        .withTextColorRes(R.color.greyMenu)
                                        .withSelectedTextColorRes(R.color.greyMenu));
                    }
                })
                .withActivity(this)
                .withSliderBackgroundDrawable(getResources().getDrawable(R.drawable.menu_backgr))
                .build();

        // A missing pref reads as "0", so the push update runs until something stores another
        // value.
        if (App.getPref("push_updated", "0").equals("0")) {
            presenter.updatePush();
        }

        startLocationService();
        // Starts on the map with an empty Annonce.
        switchFragment(new DriverMapFragment(new Annonce()), false);

        // Runs on every bind and unbind of the socket service. On bind, the bus handler is
        // attached only if the socket is enabled, then the service reconnects. On unbind, the hook
        // runs before the field is cleared, so subclasses can still reach the service.
        mainViewModel.getSocketBinder().observe(this, binder -> {
            if (binder != null) {
                Log.d(TAG, "onChanged: serviceBound/isenabled:"+mainViewModel.isSocketEnabled());
                socketIoService = binder.getService();
                if (mainViewModel.isSocketEnabled()) attachSocketBusHandler(socketIoService.isAuthenticated());
                socketIoService.reconnect();
                socketIoServiceBound();
            } else {
                socketIoServiceUnbound();
                socketIoService = null;
            }
        });

        mainViewModel.getServiceBinder().observe(this, binder -> {
            if (binder != null) locationService = binder.getService(); else locationService = null;
        });

        // Attaching or disposing needs a bound service, so a toggle made while unbound has no
        // effect until the next bind.
        mainViewModel.getSocketEnabled().observe(this, socketEnabled -> {
            if (socketEnabled && mainViewModel.getSocketBinder().getValue() != null) {
                Log.d(TAG, "onChanged: setEnabled when bound");
                attachSocketBusHandler(socketIoService.isAuthenticated());
            }
            else if (!socketEnabled && mainViewModel.getSocketBinder().getValue() != null) {
                if (this.disposable != null) disposable.dispose();
            }
        });

        checkUpdates();

    }

    /**
     * On confirm, the mode is saved as "cln" and the shift is closed if the location service is
     * bound. Order subscriptions are dropped before the client screen opens, so no driver events
     * reach it.
     */
    private void switchClientMode() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            App.saveAppMode("cln");
            if (locationService != null) locationService.closeShift();
            mainViewModel.unsubscribeFromOrders();
            mainViewModel.unsubscribeDriverTaxiOrderSubject();
            callClientActivity();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {});
        builder.setMessage(R.string.switch_client_mode_message)
                .setTitle(R.string.switch_client_mode_title);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showTaxiOrdersDialog(){
        new TaxiOrdersDialog().show(getSupportFragmentManager(), "taxiOrderDialog");
    }

    /**
     * When already authenticated, the count is requested at once; otherwise the request waits for
     * the "authenticated" event. Actions not listed in the switch are ignored.
     */
    private void attachSocketBusHandler(boolean isAuthenticated) {

        if (isAuthenticated) socketIoService.getCount();

        socketIoService.getRxSocketDataBus().getDataModel().subscribeOn(Schedulers.io()).subscribe(new Observer<SocketDataRxModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(SocketDataRxModel socketDataRxModel) {
                switch (socketDataRxModel.getAction()) {
                    case "authenticated":
                        socketIoService.getCount();
                        break;
                    case "show-count":
                        // The count comes from the server payload as is, replacing any local
                        // value.
                        mainViewModel.setUnreadCount(socketDataRxModel.getData());
                        break;
                    case "new-message":
                        // Adds one locally per message, without asking the server.
                        mainViewModel.incrementCount();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public SocketIoService getSocketIoService() {
        return socketIoService;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, matched by the unbind in onPause, so the socket stays bound only
        // while the screen is in the foreground.
        startSocketService();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mainViewModel.getSocketBinder().getValue() != null)
            unbindService(mainViewModel.getSocketServiceConnection());

    }

    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bglinearLayout) {
        ImageLoader.getInstance().displayImage(imageUrl, iv, CardConfig.instance().getSettingsOptions());
    }

    /**
     * Static so other screens can build the same menu. The three section items come first, and the
     * "Map" item (id 1) starts selected.
     */
    public static IDrawerItem[] getDrawerItems(OnCheckedChangeListener lstnr) {
        return new IDrawerItem[]{
                new SectionDrawerItem()
                        .withDivider(false),
                new SectionDrawerItem()
                        .withDivider(false),
                new SectionDrawerItem()
                        .withDivider(false),
                new PrimaryDrawerItem()
                        .withName("Карта")
                        .withSetSelected(true)
                        .withIdentifier(1)
                        .withIcon(R.drawable.map_ic)
                        .withTextColorRes(R.color.greyMenu)
                        .withSelectedTextColorRes(R.color.greyMenu),
                new PrimaryDrawerItem()
                        .withName("Мой баланс")
                        .withSetSelected(false)
                        .withIdentifier(2)
                        .withIcon(R.drawable.wallet_ic)
                        .withTextColorRes(R.color.greyMenu)
                        .withSelectedTextColorRes(R.color.greyMenu),
                new PrimaryDrawerItem()
                        .withName("Настройки")
                        .withSetSelected(false)
                        .withIdentifier(3)
                        .withIcon(R.drawable.settings_ic)
                        .withTextColorRes(R.color.greyMenu)
                        .withSelectedTextColorRes(R.color.greyMenu),
                new DividerDrawerItem(),
                new PrimaryDrawerItem()
                        .withName("Режим клиента")
                        .withSetSelected(false)
                        .withIdentifier(4)
                        .withIcon(R.drawable.man_ic)
                        .withTextColorRes(R.color.greyMenu)
                        .withSelectedTextColorRes(R.color.greyMenu),
                new DividerDrawerItem(),
                new PrimaryDrawerItem()
                        .withName("Выйти из профиля")
                        .withSetSelected(false)
                        .withIdentifier(5)
                        .withIcon(R.drawable.logout_ic)
                        .withTextColorRes(R.color.greyMenu)
                        .withSelectedTextColorRes(R.color.greyMenu),
        };
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared and pending handler messages removed before super.onDestroy,
        // so no callback touches a destroyed activity.
        compositeDisposable.clear();
        stopLocationService();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void socketIoServiceBound(){}
    protected void socketIoServiceUnbound(){}

    @Override
    public void exit() {

        // Closes the shift and clears the stored mode before the base logout, so the next start
        // does not resume driver mode.
        if (locationService != null) locationService.closeShift();
        mainViewModel.unsubscribeDriverTaxiOrderSubject();
        App.saveAppMode(null);
        super.exit();
    }

    @Override
    public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onListFragmentInteraction(DrawParticipant item) {
        // Participants without a photo open nothing.
        if (item.getPhoto() != null)
            showPhotoView(new User(
                    item.getPhone(),
                    item.getName(),
                    item.getPhoto(),
                    item.getStatus()
            ), false);
    }
}
