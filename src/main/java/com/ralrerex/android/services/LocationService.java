package com.ralrerex.android.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.data.rxmodel.LocationDataRxModel;
import com.ralrerex.android.data.rxmodel.RxLocationDataBus;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.Driver;
import com.ralrerex.android.utils.Const;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Follows the device's position through the GPS and network providers and publishes every fix on
 * RxLocationDataBus as "update". It also opens, pauses and resumes the driver's shift and publishes
 * the outcome as "open-shift", "close-shift", "resume-shift" or "fail-shift". While the driver is on
 * shift the position is sent to the server, and the service runs in the foreground so tracking goes
 * on with the app in the background.
 */
public class LocationService extends Service {

    private final String TAG = "LocationService";

    private static final long LOCATION_INTERVAL = 1000;
    private static final float LOCATION_DISTANCE = 0f;
    /**
     * Fixes come about once a second; the server gets at most one every SEND_INTERVAL.
     */
    private static final long SEND_INTERVAL = 10000;

    private final IBinder mBinder = new ServiceBinder();
    private final RxLocationDataBus rxLocationDataBus = new RxLocationDataBus();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private LocationManager locationManager;
    private boolean updating = false;
    private Location lastLocation;
    private long lastSentAt = 0;
    private String notificationText;

    /**
     * True while the service runs in the foreground, that is while the driver is on shift. Screens
     * then leave the location updates running when they pause.
     */
    public boolean isForeground = false;

    /**
     * For same-process binding only. Clients call the service directly.
     */
    public class ServiceBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            rxLocationDataBus.setDataModel(new LocationDataRxModel("update", location));
            if (lastSentAt == 0 || SystemClock.elapsedRealtime() - lastSentAt >= SEND_INTERVAL) {
                sendPosition(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The text shown in the notification while the service runs in the foreground.
        if (intent != null && intent.getStringExtra("inputExtra") != null) {
            notificationText = intent.getStringExtra("inputExtra");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        stopUpdatingLocation();
        compositeDisposable.clear();
        Log.d(TAG, "onDestroy: destroyed");
        super.onDestroy();
    }

    public RxLocationDataBus getRxLocationDataBus() {
        return rxLocationDataBus;
    }

    /**
     * Asks every enabled provider, GPS and network, for updates. Calling it again while updates run
     * does nothing. Without location permission nothing starts. The last known fix, if any, is
     * published at once so the map need not wait for the first update.
     */
    @SuppressLint("MissingPermission")
    public void startUpdatingLocation() {
        if (updating) {
            return;
        }
        Location known = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, LOCATION_INTERVAL, LOCATION_DISTANCE, locationListener);
                updating = true;
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (known == null || last.getTime() > known.getTime())) {
                    known = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.d(TAG, "startUpdatingLocation: " + provider + ": " + e);
            }
        }
        Log.d(TAG, "startUpdatingLocation: updating=" + updating);
        if (known != null) {
            lastLocation = known;
            rxLocationDataBus.setDataModel(new LocationDataRxModel("update", known));
        }
    }

    public void stopUpdatingLocation() {
        if (!updating) {
            return;
        }
        locationManager.removeUpdates(locationListener);
        updating = false;
        Log.d(TAG, "stopUpdatingLocation: ");
    }

    public void openShift() {
        changeShift(App.getNetworkRepository().openShift(), "open-shift", Const.STATE_ON_CHANGE);
    }

    /**
     * Pauses the shift (the server's "busy"); resumeShift continues it.
     */
    public void closeShift() {
        changeShift(App.getNetworkRepository().closeShift(), "close-shift", Const.STATE_BUSY);
    }

    public void resumeShift() {
        changeShift(App.getNetworkRepository().resumeShift(), "resume-shift", Const.STATE_ON_CHANGE);
    }

    /**
     * On a 200 answer the driver's stored status becomes newStatus and action is published;
     * anything else publishes "fail-shift" and changes nothing.
     */
    private void changeShift(Single<Response<ApiResponse>> request, String action, int newStatus) {
        compositeDisposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    if (throwable != null || response.code() != 200) {
                        Log.d(TAG, action + " failed: " + (throwable != null ? throwable.toString() : response.code()));
                        rxLocationDataBus.setDataModel(new LocationDataRxModel("fail-shift", null));
                        return;
                    }
                    saveDriverStatus(newStatus);
                    if (newStatus == Const.STATE_ON_CHANGE) {
                        goForeground();
                        if (lastLocation != null) sendPosition(lastLocation);
                    } else {
                        leaveForeground();
                    }
                    rxLocationDataBus.setDataModel(new LocationDataRxModel(action, null));
                }));
    }

    private void saveDriverStatus(int status) {
        Driver driver = App.getDriver();
        if (driver != null) {
            driver.setStatus(status);
            App.saveDriver(driver);
        }
    }

    /**
     * Only a driver in driver mode whose stored status is "on shift" is placed on the map.
     */
    private boolean isOnShift() {
        if (!"drv".equals(App.getAppMode())) {
            return false;
        }
        Driver driver = App.getDriver();
        return driver != null && Integer.valueOf(Const.STATE_ON_CHANGE).equals(driver.getStatus());
    }

    /**
     * Failures are only logged; the next fix tries again.
     */
    private void sendPosition(Location location) {
        if (!isOnShift()) {
            return;
        }
        lastSentAt = SystemClock.elapsedRealtime();
        compositeDisposable.add(App.getNetworkRepository()
                .sendLocation(location.getLatitude(), location.getLongitude(), location.getBearing())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        Log.d(TAG, "sendPosition: " + throwable);
                    } else if (response.code() != 200) {
                        Log.d(TAG, "sendPosition: code " + response.code());
                    }
                }));
    }

    private void goForeground() {
        if (isForeground) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Const.CHANNEL_DRIVE_ID, "Acme Drive", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("This is Shift notification chanel");
            manager.createNotificationChannel(channel);
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent = launch == null ? null : PendingIntent.getActivity(this, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, Const.CHANNEL_DRIVE_ID)
                .setSmallIcon(R.mipmap.ic_nano_ralrerex)
                .setContentTitle("Вы на смене")
                .setContentText(notificationText)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .build();
        try {
            startForeground(Const.NOTIFICATION_DRIVE_ID, notification);
            isForeground = true;
        } catch (RuntimeException e) {
            // Android 12+ refuses a foreground start from the background.
            Log.d(TAG, "goForeground: " + e);
        }
    }

    private void leaveForeground() {
        if (!isForeground) {
            return;
        }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        isForeground = false;
    }
}
