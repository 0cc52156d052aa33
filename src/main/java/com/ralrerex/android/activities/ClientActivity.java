/*
 * Runs the client-side main screen. It binds a socket service and a location service through a
 * shared MainViewModel, applies taxi-order push events to the current order, and builds the
 * navigation drawer once dropdown data has loaded. onCreate wires the presenter, the order
 * subscriptions and the LiveData observers, then starts the location service. onResume starts and
 * binds the socket service and onPause unbinds it, so the socket binding follows the foreground
 * lifetime. Subscriptions made here go into one CompositeDisposable that is cleared in onDestroy,
 * while the socket-bus Disposable is handed to the view model.
 */
package com.ralrerex.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.configs.CardConfig;
import com.ralrerex.android.configs.MainConfig;
import com.ralrerex.android.data.model.User;
import com.ralrerex.android.data.model.order.TaxiOrderItem;
import com.ralrerex.android.data.rxmodel.SocketDataRxModel;
import com.ralrerex.android.data.view_model.MainViewModel;
import com.ralrerex.android.fragments.ClientMapFragment;
import com.ralrerex.android.fragments.ClientSettingsFragment;
import com.ralrerex.android.fragments.DrawViewFragment;
import com.ralrerex.android.fragments.INeedDropdowns;
import com.ralrerex.android.pojo.Annonce;
import com.ralrerex.android.pojo.DrawParticipant;
import com.ralrerex.android.presenters.MainPresenter;
import com.ralrerex.android.presenters.UtilityPresenter;
import com.ralrerex.android.services.LocationService;
import com.ralrerex.android.services.SocketIoService;
import com.ralrerex.android.ui.ClientDrawerFactory;
import com.ralrerex.android.utils.AppLog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses can hook into the socket lifecycle by overriding the empty protected methods
 * onAuthSocketBound, socketIoServiceBound and socketIoServiceUnbound, which the socket binder
 * observer calls.
 */
public class ClientActivity extends AMainActivity implements
        OnCheckedChangeListener, FullScreenImageGalleryAdapter.FullScreenImageLoader,
        INeedDropdowns, DrawViewFragment.OnListFragmentInteractionListener {

    public static final String TAG = "CLIENT ACTIVITY";

    public ClientMapFragment clientMapFragment;

    public boolean firstStart = true;

    /**
     * Seconds left in the SMS countdown, lowered from 30 to 0 by startSmsCountdown on a Timer
     * thread.
     */
    public int countSeconds = 0;

    private MainViewModel mainViewModel;

    /**
     * Set from the binder when the socket service connects and reset to null after the unbound
     * hook runs, so it is null whenever no binder is held.
     */
    protected SocketIoService socketIoService;
    protected LocationService locationService;

    /**
     * Holds the presenter and order-event subscriptions; cleared in onDestroy so the subject
     * callbacks stop reaching this activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public int idService;

    /**
     * Starting before binding keeps the service running on its own, so the unbind in onPause does
     * not end it.
     */
    private void startSocketService() {
        Intent intent = new Intent(this, SocketIoService.class);
        startService(intent);
        bindSocketService();
    }

    private void bindSocketService() {
        Intent intent = new Intent(this, SocketIoService.class);
        // The connection object comes from the view model, which publishes the connected binder
        // through getSocketBinder for the observer set up in onCreate.
        bindService(intent, mainViewModel.getSocketServiceConnection(),
                Context.BIND_AUTO_CREATE);
    }

    public void startLocationService() {
        Intent serviceIntent = new Intent(this, LocationService.class);
        serviceIntent.putExtra("inputExtra", "Foreground Service Example in Android");
        startService(serviceIntent);
        bindLocationService();
    }

    private void bindLocationService() {
        Intent intent = new Intent(this, LocationService.class);
        bindService(intent, mainViewModel.getDriverServiceConnection(),
                Context.BIND_AUTO_CREATE);
    }

    public void stopLocationService() {
        // Unbinds only while the view model holds a binder, because unbindService on a connection
        // that is not bound throws IllegalArgumentException.
        if (mainViewModel.getServiceBinder().getValue() != null) {
            unbindService(mainViewModel.getDriverServiceConnection());
        }
    }

    public LocationService getLocationService() {
        return locationService;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Permits every operation on the main thread, including disk and network access that
        // StrictMode would otherwise flag.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        presenter = new MainPresenter(this, compositeDisposable);

        AMainActivity.verifyStoragePermissions(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        MainConfig.initImageLoader(getApplicationContext());

        // Runs only on a fresh start, so a configuration change does not reload the utility data.
        if (savedInstanceState == null) {
            (new UtilityPresenter(getPresenter(),
                    this, compositeDisposable)).getUtilityData();
        }

        // Each event map must carry numeric strings under orderId and status; driver_phone is
        // optional and decides whether driver details are copied. For example, orderId "42" and
        // status "3" with no driver_phone on current order 42 changes only the state.
        compositeDisposable.add(App.taxiOrderSubject.subscribe(params -> {
            Long orderId = Long.parseLong(params.get("orderId"));
            Integer orderState = Integer.parseInt(params.get("status"));
            Long driver_phone = null;
            if (params.get("driver_phone") != null) {
                driver_phone = Long.parseLong(params.get("driver_phone"));
            }
            TaxiOrderItem taxiOrderItem = mainViewModel.taxiOrder.getValue();
            // Events for any order other than the one held in the view model are ignored.
            if (taxiOrderItem.getId().equals(orderId)) {
                if (driver_phone != null) {
                    String driver_name = params.get("driver_name");
                    String driver_avatar = params.get("driver_avatar");
                    String driver_car_descr = params.get("driver_car_desc");
                    String driver_plate_number = params.get("driver_plate_number");
                    taxiOrderItem.setOrder_state(orderState);
                    taxiOrderItem.setDriver_phone(driver_phone);
                    taxiOrderItem.setDriver_name(driver_name);
                    taxiOrderItem.setDriver_avatar(driver_avatar);
                    taxiOrderItem.setDriver_car_descr(driver_car_descr);
                    taxiOrderItem.setDriver_plate_number(driver_plate_number);
                    // postValue hands the update to the main thread whatever thread the subject
                    // emits on, and the order is then persisted so it outlives the process.
                    mainViewModel.taxiOrder.postValue(taxiOrderItem);
                    App.saveTaxiOrder(taxiOrderItem);
                } else {
                    taxiOrderItem.setOrder_state(orderState);
                    mainViewModel.taxiOrder.postValue(taxiOrderItem);
                    App.saveTaxiOrder(taxiOrderItem);
                }
            }
        }));

        // The cancel event's params are not read; the current order always gets state 6, which is
        // then posted and saved.
        compositeDisposable.add(App.cancelTaxiOrderSubject.subscribe(params -> {
            TaxiOrderItem taxiOrderItem = mainViewModel.taxiOrder.getValue();
            taxiOrderItem.setOrder_state(6);
            mainViewModel.taxiOrder.postValue(taxiOrderItem);
            App.saveTaxiOrder(taxiOrderItem);
        }));

        // The push token is sent only on a fresh start, not after recreation.
        if (savedInstanceState == null) {
            AppLog.Companion.error("ptoken", "updated push token");
            presenter.updatePush();
        }

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // The ViewModel survives configuration changes, so the binder LiveData and the stored bus
        // Disposable carry over to the recreated activity.
        mainViewModel = viewModelProvider.get(MainViewModel.class);

        // On a binder, the service reference is taken first because the auth hook, the bus handler
        // and the bound hook all read it; reconnect comes last. On null, the unbound hook runs
        // before the reference is cleared so it can still reach the service.
        mainViewModel.getSocketBinder().observe(this, binder -> {
            if (binder != null) {
                socketIoService = binder.getService();
                if (socketIoService.isAuthenticated()) {
                    onAuthSocketBound();
                }
                if (mainViewModel.isSocketEnabled()) {
                    attachSocketBusHandler(socketIoService.isAuthenticated());
                }
                socketIoServiceBound();
                socketIoService.reconnect();
            } else {
                socketIoServiceUnbound();
                socketIoService = null;
            }
        });

        // Turning sockets on re-attaches the bus and asks for the unread count; turning them off
        // disposes the bus subscription the view model stored. Both branches need a live binder.
        mainViewModel.getSocketEnabled().observe(this, socketEnabled -> {
            if (socketEnabled && (mainViewModel.getSocketBinder().getValue() != null)) {
                attachSocketBusHandler(socketIoService.isAuthenticated());
                socketIoService.getCount();
            } else if (!socketEnabled && (mainViewModel.getSocketBinder().getValue() != null)) {
                mainViewModel.dispose();
            }
        });

        startLocationService();
        checkUpdates();
    }

    protected void onAuthSocketBound() {
    }

    /**
     * When already authenticated the count is requested at once; otherwise the "authenticated"
     * action on the bus triggers that request later.
     */
    private void attachSocketBusHandler(boolean authenticated) {

        if (authenticated) {
            socketIoService.getCount();
        }
        socketIoService.getRxSocketDataBus().getDataModel()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SocketDataRxModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The view model keeps this Disposable so it can end the subscription when
                        // sockets are switched off.
                        mainViewModel.setDisposable(d);
                    }

                    @Override
                    public void onNext(SocketDataRxModel dataRxModel) {
                        // "show-count" replaces the unread count with the server value, while
                        // "new-message" only bumps the local count without asking the server;
                        // other actions are ignored.
                        switch (dataRxModel.getAction()) {
                            case "show-count":
                                Log.d(TAG, "onNext: " + dataRxModel.getData().toString());
                                mainViewModel.setUnreadCount(dataRxModel.getData());
                                break;
                            case "authenticated":
                                socketIoService.getCount();
                                break;
                            case "new-message":
                                mainViewModel.incrementCount();
                                break;
                            default:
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

    protected void socketIoServiceBound() {
    }

    protected void socketIoServiceUnbound() {
    }

    public SocketIoService getSocketIoService() {
        return socketIoService;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; paired with the unbind in onPause, so the activity is bound only
        // while in the foreground.
        startSocketService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbind from the service
        if (mainViewModel.getSocketBinder().getValue() != null) {
            unbindService(mainViewModel.getSocketServiceConnection());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width,
                                    LinearLayout bglinearLayout) {
        // Width and the background layout are not used; the image loads with the card settings
        // display options.
        ImageLoader.getInstance().displayImage(imageUrl, iv,
                CardConfig.instance().getSettingsOptions());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.getSupportFragmentManager().findFragmentById(R.id.container);
    }


    /**
     * Drawer items come from the services in App.dataDropdownsTmp, so these must be loaded before
     * the drawer is built.
     */
    public static IDrawerItem[] getDrawerItems(OnCheckedChangeListener checkedChangeListener) {
        return ClientDrawerFactory.generateItemsFromServices(App.dataDropdownsTmp.getServices());
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        stopLocationService();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then pops fragments while more than one remains,
        // keeping the root fragment on the stack.
        if ((drawer != null) && (drawer.isDrawerOpen())) {
            drawer.closeDrawer();
            return;
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // чтобы нельзя было вернуться в initial fragment
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                // At the root, a signed-in client sends the task to the background; with no client
                // the auth screen replaces this activity.
                if (App.getClient() != null) {
                    moveTaskToBack(true);
                } else {
                    Intent intent = new Intent(this,
                            AuthActivity.class);
                    startActivity(intent);
                    finish();
                }
                return;
            }
        }
    }

    @Override
    public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView,
                                 boolean isChecked) {
    }


    @Override
    public void afterDropdownsDataLoaded() {
        // The click handler picks an action by identifier: 6 exits, 25 saves the "drv" mode and
        // opens the driver or auth screen, 26 shows client settings, 11 opens a browser page, and
        // any other primary item goes to switchFragment.
        drawer = (new DrawerBuilder()).addDrawerItems(getDrawerItems(this))
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    if (drawerItem instanceof PrimaryDrawerItem) {
                        PrimaryDrawerItem pd = (PrimaryDrawerItem) drawerItem;
                        if (pd.getIdentifier() == 6) {
                            exit();
                            return true;
                        } else if (pd.getIdentifier() == 25) {
                            App.saveAppMode("drv");
                            if (App.getDriver() != null) {
                                callDriverActivity();
                            } else {
                                callAuthActivity();
                            }
                            return true;
                        } else if (pd.getIdentifier() == 26) {
                            ClientSettingsFragment CFrag = new ClientSettingsFragment();
                            switchFragment(CFrag, false);
                            return true;
                        } else if (pd.getIdentifier() == 11) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://company.example/reclaim"));
                            startActivity(browserIntent);
                            return true;
                        } else if (pd.getIdentifier() < 0) {
                            // negative identifiers encode a service index
                            if (clientMapFragment != null) {
                                // A negative identifier maps to a service index as -(id + 1):
                                // identifier -1 loads service 0 and -3 loads service 2. Nothing
                                // happens before the map fragment exists.
                                clientMapFragment.loadServiceDrivers((int) -(pd.getIdentifier() + 1));
                            }
                            return false;
                        }
                        switchFragment(pd);
                    }
                    return false;
                })
                .withActivity(this)
                .withStickyDrawerItems(new ArrayList<IDrawerItem>() {{
                    // This sticky entry uses identifier 11, so its clicks reach the browser branch
                    // of the click handler above.
                    add(new PrimaryDrawerItem()
                            .withName("Связаться с нами")
                            .withSetSelected(false)
                            .withIdentifier(11)
                            .withIcon(R.drawable.nano_ralrerex_violet)
                            .withTextColorRes(R.color.greyMenu)
                            .withSelectedTextColorRes(R.color.greyMenu));
                }})
                .withSliderBackgroundDrawable(this.getResources()
                        .getDrawable(R.drawable.menu_backgr))
                .build();

        // Existing fragments are cleared so the new client map fragment becomes the root of the
        // stack.
        clearFragment();
        switchFragment(new ClientMapFragment(true, new Annonce()), true,
                true);
    }

    public void drawRequest() {

    }

    @Override
    public void exit() {
        super.exit();
    }

    /**
     * The task first runs with no delay and then every 1000 ms, so countSeconds reads 29 at once,
     * 0 at about 29 s, and the timer then cancels itself. countSeconds is written from the Timer
     * thread, not the main thread.
     */
    public void startSmsCountdown() {
        countSeconds = 30;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countSeconds--;
                if (countSeconds == 0) {
                    timer.cancel();
                    timer.purge();
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onListFragmentInteraction(DrawParticipant item) {
        // Items without a photo open nothing; otherwise a User is built from the participant's
        // phone, name, photo and status for the photo view.
        if (item.getPhoto() != null) {
            User user = new User(item.getPhone(), item.getName(), item.getPhoto(), item.getStatus());
            showPhotoView(user, false);
        }
    }


}
