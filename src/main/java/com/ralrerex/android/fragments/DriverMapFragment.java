/*
 * Driver's main map screen. It embeds a Google map and moves a driver marker along the location
 * updates published by the activity-scoped MainViewModel. It drives the shift button from the
 * status that MainViewModel holds, shows the panel for the current taxi order and counts down the
 * time left on the shift. init must run before afterBinding, because afterBinding uses
 * mainViewModel, handler and annonce, which init sets. An Annonce that carries a latitude switches
 * the screen into place-view mode: the map shows that point, the camera stops following the
 * driver, and the options menu is replaced by a back arrow. The shared flags canMoveCamera and
 * initialStringIsSet decide how the camera and the shift button react to each new location and
 * status.
 */
package com.ralrerex.android.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jalbetix.core.fragments.ANetworkFragment;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.DriverActivity;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.data.model.order.TaxiOrderItem;
import com.ralrerex.android.data.view_model.MainViewModel;
import com.ralrerex.android.databinding.FragmentDriverMapBinding;
import com.ralrerex.android.pojo.Annonce;
import com.ralrerex.android.pojo.Driver;
import com.ralrerex.android.ui.MarkerAnimator;
import com.ralrerex.android.ui.order.list.TaxiOrdersDialog;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.Const;
import com.ralrerex.android.utils.AppUtils;
import com.ralrerex.android.utils.DateUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

/**
 * binding and activity are used throughout without being declared here, so they come from
 * ANetworkFragment through these two type parameters.
 */
public class DriverMapFragment extends ANetworkFragment<FragmentDriverMapBinding, DriverActivity>{

    private final String TAG = "DriverMapLOG";
    private static final String ARG_ANNONCE = "annonce";
    /**
     * handler runs one-shot delays (the first status request and the reverts of the button
     * animation) and is cleared in onDestroy; workTimeHandler runs the minute ticker and the
     * delayed rebuild and is cleared in onPause.
     */
    private Handler handler, workTimeHandler;
    private GoogleMap googleMap;
    MainViewModel mainViewModel;
    /**
     * Created lazily by getMarker once the map and a first location both exist, so it can be null
     * here and in updateStopButton.
     */
    public Marker driverMarker;
    private MarkerOptions driverMarkerOptions;
    /**
     * Cached so that onCreateOptionsMenu can apply the count when chat_badge is created, which may
     * happen after the first unread count arrives.
     */
    int uMessagesCount = 0;
    private int menuItemResColor;
    private TextView chat_badge;
    private Annonce annonce;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Response response;
    /**
     * While true, each location update and the first marker placement move the camera to the
     * driver; a user drag or place-view mode sets it to false, and the locate button sets it back
     * to true.
     */
    boolean canMoveCamera = true;
    private Disposable disposable = null;
    /**
     * False until updateStopButton has handled its first status; after that, text changes go
     * through setButtonText and each new status starts the button's loading animation first.
     */
    private boolean initialStringIsSet;

    /**
     * No-argument constructor so the system can recreate the fragment; init then rebuilds annonce
     * from the arguments.
     */
    public DriverMapFragment() {
    }

    public DriverMapFragment(Annonce annonce) {
        this.annonce = annonce;
        // Kept in the arguments too, so a map the system makes again opens the same way.
        Bundle args = new Bundle();
        args.putString(ARG_ANNONCE, new Gson().toJson(annonce));
        setArguments(args);
    }

    @Override
    public void init() {
        // Replaces the field with the copy rebuilt from the arguments, so a recreated fragment and
        // a freshly built one read the same data.
        annonce = new Gson().fromJson(requireArguments().getString(ARG_ANNONCE), Annonce.class);
        handler = new Handler();
        workTimeHandler = new Handler();
        menuItemResColor = R.color.black;
        // Scoped to the activity, so this instance is the same one the activity and its other
        // fragments get.
        mainViewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        App.driverSubscribedToOrderCount = true;
        initLocation();
    }

    public LocationManager locationManager;
    boolean canGetLocation = false;
    boolean isNetworkEnabled = false, isGPSEnabled = false;

    /**
     * Refreshes the shift-end label, then posts itself again 60000 ms (one minute) later. onResume
     * starts it with an immediate post, and onPause stops it.
     */
    final Runnable workTimeRunner = new Runnable() {
        @Override
        public void run() {
            updateChangeEnds();
            workTimeHandler.postDelayed(this, 60000);
        }
    };

    /**
     * Updates the label only while the status is on-shift or busy and an end time is known; in any
     * other case the label keeps its last text.
     */
    private void updateChangeEnds() {
        if(
                mainViewModel.getStatus().getValue() != null &&
                (mainViewModel.getStatus().getValue() == Const.STATE_ON_CHANGE ||
                mainViewModel.getStatus().getValue() == Const.STATE_BUSY)
                && mainViewModel.getChangeEnd() != null
        ) {
            Date date = Calendar.getInstance().getTime();
            // Whole seconds left until the shift ends. The divisions below are long divisions, so
            // the floor calls only see values that are already whole. For example, 8100 s gives
            // 8100/3600 = 2 hours and 8100/60 = 135, 135 % 60 = 15 minutes, so the label reads
            // "2:15".
            long timeDiff = (mainViewModel.getChangeEnd().getTime() - date.getTime())/1000;
            long timeDiffH = Math.round(Math.floor(timeDiff/3600));
            long timeDiffM = Math.round(Math.floor(timeDiff/60 % 60));
            AppLog.Companion.error(TAG, "h" + timeDiffH + " m: " + timeDiffM);
            binding.changeEnd.setText(String.valueOf(timeDiffH) + ":" + String.valueOf(timeDiffM));
        }
    }

    /**
     * Fetches the shift end time on a new thread and handles the result on the main thread. The
     * subscription goes into compositeDisposable, which onDestroy clears.
     */
    private void getChangeEnds() {
        compositeDisposable.add(App.getNetworkRepository().getChangeEnds()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        Toast.makeText(activity, App.getResStr(R.string.error_network_problem), Toast.LENGTH_LONG).show();
                    } else {
                        // On a 200 response that carries an end time, the date is stored, the
                        // work-time row is shown and the label is filled at once, without waiting
                        // for the next minute tick. Any other response is ignored.
                        if(response.code() == 200 && response.body().getEndTime() != null) {
                            mainViewModel.setChangeEnd(DateUtils.Companion.parseDateC(response.body().getEndTime()));
                            binding.layWorkTime.setVisibility(View.VISIBLE);
                            updateChangeEnds();
                        }
                    }
                }));
    }

    /**
     * Fills the accepted-order panel and shows both it and btnArrived. Callers that need the
     * arrive button hidden, such as state 7, must hide it after this call.
     */
    private void setupAcceptedOrder(TaxiOrderItem taxiOrder) {
        binding.fromWhere.setText(taxiOrder.getStart_point_str());
        binding.whereTo.setText(taxiOrder.getEnd_point_str());
        Double price = taxiOrder.getClient_price();
        binding.price.setText(price.toString());
        binding.comment.setText(taxiOrder.getComment());
        Resources r = binding.getRoot().getResources();
        // The same avatar drawable serves as the placeholder while loading and as the image when
        // loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.driver_empty_avatar)
                .error(R.drawable.driver_empty_avatar);
        Glide.with(binding.getRoot().getContext()).applyDefaultRequestOptions(requestOptions)
                .load("https://api.taxiapp.example/uploads/userProfiles/" + taxiOrder.getClient_avatar())
                .transform(new CenterCrop(), new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, r.getDisplayMetrics())))
                .into(binding.clientPhoto);
        binding.btnArrived.setVisibility(View.VISIBLE);
        binding.layAccepted.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterBinding() {
        // Lets the activity reach this fragment directly; onDestroy sets the reference back to
        // null.
        activity.driverMapFragment = this;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 50 dp converted to pixels and rounded by adding 0.5 before the int cast. At density
            // 1.5, 75 + 0.5 truncates to 75 px. The layout is pushed down by that amount to make
            // room for toolbarOld.
            int px = (int) ((50) * getResources().getDisplayMetrics().density + 0.5f);
            binding.mainLayout.setPadding(0,px,0,0);
            binding.toolbar.setVisibility(View.GONE);
            activity.setSupportActionBar(binding.toolbarOld);
            activity.getDrawer().setToolbar(activity, binding.toolbarOld, true);

        } else {
            binding.toolbarOld.setVisibility(View.GONE);
            activity.setSupportActionBar(binding.toolbar);
            activity.getDrawer().setToolbar(activity, binding.toolbar, true);
        }
        activity.getSupportActionBar().setTitle("Карта водителя");
        mainViewModel.setSocketEnabled(true);
        // A null unread count is shown as 0, which hides the chat badge.
        mainViewModel.getUnreadCount().observe(getViewLifecycleOwner(), integer -> {
            if(integer != null) {
                Log.d(TAG, "onChanged: " + integer);
                setChatCount(integer);
            } else {
                setChatCount(0);
            }
        });
        // Shows the current order count right away, before the subject emits anything.
        setOrderCount(App.getTaxiOrderCount());
        disposable = App.taxiOrderCountSubject.subscribe(count -> {
            // Moves the badge update onto the UI thread, so the view is touched there whatever
            // thread the subject emits on.
            this.requireActivity().runOnUiThread(() -> {
                setOrderCount(count);
                Log.d("UI thread", "I am the UI thread");
            });
            AppLog.Companion.error(TAG, count + "");
            AppLog.Companion.error(TAG, App.getTaxiOrderCount() + "");
        });
        mainViewModel.subscribeDriverTaxiOrderSubject();
        // Each new order value first hides the status row, then picks a layout from order_state.
        // States 1 and 2 show the panel with the arrive or finish label. States 3, 333, 4 and 5
        // hide the panel. State 7 shows the cancelled message. State 8 shows the client-coming
        // message with the finish label. Any other state leaves the panel as it was.
        mainViewModel.driverOrderTaxi.observe(getViewLifecycleOwner(), taxiOrder -> {
            binding.layStatus.setVisibility(View.GONE);
            if(taxiOrder != null) {
                if(taxiOrder.getOrder_state() == 1) {
                    binding.btnArrived.setText(requireContext().getString(R.string.arrived_btn));
                    setupAcceptedOrder(taxiOrder);
                } else if(taxiOrder.getOrder_state() == 2) {
                    binding.btnArrived.setText(requireContext().getString(R.string.finish_order));
                    setupAcceptedOrder(taxiOrder);
                } else if(taxiOrder.getOrder_state() == 3 ||
                        taxiOrder.getOrder_state() == 333 ||
                        taxiOrder.getOrder_state() == 4 || taxiOrder.getOrder_state() == 5) {
                    binding.layAccepted.setVisibility(View.GONE);
                } else if(taxiOrder.getOrder_state() == 5) {
                    binding.layAccepted.setVisibility(View.GONE);
                } else if(taxiOrder.getOrder_state() == 7) {
                    binding.layStatus.setVisibility(View.VISIBLE);
                    binding.orderStatus.setText(App.getResStr(R.string.client_cancelled_order));
                    setupAcceptedOrder(taxiOrder);
                    binding.btnArrived.setVisibility(View.GONE);
                } else if(taxiOrder.getOrder_state() == 8) {
                    binding.btnArrived.setText(requireContext().getString(R.string.finish_order));
                    binding.orderStatus.setText(App.getResStr(R.string.client_coming));
                    binding.layStatus.setVisibility(View.VISIBLE);
                    setupAcceptedOrder(taxiOrder);
                }
            } else {
                binding.layAccepted.setVisibility(View.GONE);
            }
        });
        binding.btnOrderList.setOnClickListener(v -> {
            activity.showTaxiOrdersDialog();
        });
        // The button's action depends on the current order. In state 1 it reports arrival and
        // relabels itself to finish without waiting for a new order value. In states 2 and 8 it
        // finishes the order. In every other state, or with no order, it does nothing.
        binding.btnArrived.setOnClickListener(v -> {
            if(mainViewModel.driverOrderTaxi.getValue() != null) {
                if(mainViewModel.driverOrderTaxi.getValue().getOrder_state() == 1) {
                    mainViewModel.setArrived();
                    binding.btnArrived.setText(requireContext().getString(R.string.finish_order));
                } else if(mainViewModel.driverOrderTaxi.getValue().getOrder_state() == 2 || mainViewModel.driverOrderTaxi.getValue().getOrder_state() == 8) {
                    mainViewModel.setDriverFinish();
                }
            }
        });
        binding.btnCall.setOnClickListener(view -> {
            if(mainViewModel.driverOrderTaxi.getValue() != null) {
                if(mainViewModel.driverOrderTaxi.getValue().getOrder_state() != 333 && mainViewModel.driverOrderTaxi.getValue().getOrder_state() != 3) {
                    // The stored client phone number is dialled with a leading "+". ACTION_CALL
                    // needs the CALL_PHONE runtime permission; when it is missing, only a toast is
                    // shown and no permission is requested.
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:+" + mainViewModel.driverOrderTaxi.getValue().getClient_phone()));
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "Ошибка, не даны права на звонок", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getContext().startActivity(intent);
                }
            }
        });
        // In states 1, 2 and 8 the order is cancelled only after confirmation. The dialog's
        // negative button, labelled with R.string.accept, triggers the cancel, and its positive
        // button only dismisses. In state 7 the order is cleared at once, without a dialog.
        binding.btnDelete.setOnClickListener(view -> {
            if(mainViewModel.driverOrderTaxi.getValue() != null) {
                if(mainViewModel.driverOrderTaxi.getValue().getOrder_state() == 1 ||
                        mainViewModel.driverOrderTaxi.getValue().getOrder_state() == 2 ||
                        mainViewModel.driverOrderTaxi.getValue().getOrder_state() == 8) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme);
                    builder.setTitle("Вы действительно хотите отменить заказ?");
                    builder.setPositiveButton(R.string.cancel, (dialog1, which) -> dialog1.dismiss());
                    builder.setNegativeButton(R.string.accept, (dialog1, which) -> mainViewModel.taxiOrderCancelDriver("test string"));
                    builder.create().show();
                } else if(mainViewModel.driverOrderTaxi.getValue().getOrder_state() == 7) {
                    mainViewModel.taxiOrderDriverClear();
                }
            }
        });

        // Every status change, including the one pushed after the delayed status request below, is
        // routed to updateStopButton.
        mainViewModel.getStatus().observe(getViewLifecycleOwner(), this::updateStopButton);

        mainViewModel.getLocation().observe(getViewLifecycleOwner(), locationLocal -> {
            // The marker's rotation is the bearing from the previous fix to the new one.
            // previousLocation is advanced here only when it is already non-null and the marker
            // exists.
            if (getMarker() != null && mainViewModel.previousLocation != null){
                Float bearing = mainViewModel.previousLocation.bearingTo(locationLocal);
                getMarker().setRotation(bearing);
                mainViewModel.previousLocation = locationLocal;
            }
            if(getMarker() != null) {
                // The first fix after the map is ready creates the marker inside getMarker; later
                // fixes animate it to the new position. The camera follows at the stored zoom only
                // while canMoveCamera is true.
                MarkerAnimator.animateMarkerTo(getMarker(), new LatLng(locationLocal.getLatitude(), locationLocal.getLongitude()));
                if(canMoveCamera) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationLocal.getLatitude(), locationLocal.getLongitude()), mainViewModel.zoomLevel));
                }
            }
        });
        // Place-view mode: following the driver is turned off and the locate button is tinted
        // grey. The options menu is dropped, and the toolbar arrow pops back to the previous
        // screen.
        if(annonce.getLatitude() != null && !annonce.getLatitude().isEmpty()) {
            canMoveCamera = false;
            ImageViewCompat.setImageTintList(binding.btnMLoc,
                    ColorStateList.valueOf(this.getResources().getColor(R.color.dark_gray)));
            setHasOptionsMenu(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setNavigationOnClickListener(view -> activity.popBack());
        } else {
            setHasOptionsMenu(true);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        if (binding.stopBtn.getText() == "")
            initialStringIsSet = false;
        // The status request starts 200 ms later on handler, so onDestroy cancels it if it is
        // still pending. On a 200 response, the status is pushed into MainViewModel, which
        // triggers updateStopButton; a rejected or blocked status closes the app. A 404 or 401
        // response also closes the app, and any other code is ignored.
        handler.postDelayed(() -> compositeDisposable.add(App.getNetworkRepository().getStatus()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        Toast.makeText(activity, App.getResStr(R.string.error_network_problem), Toast.LENGTH_LONG).show();
                        this.response = Response.Companion.error(throwable);
                    } else {
                        if(response.code() == 200) {
                            AppLog.Companion.debug(TAG, "status: " + response.body().getStatus());
                            int requestResponse = response.body().getStatus();
                            this.response = Response.Companion.succeed(requestResponse,false);
                            mainViewModel.setStatus(response.body().getStatus());
                            Log.d(TAG, "afterBinding: " + response.body().getStatus());
                            if(response.body().getStatus() == Const.STATE_REJECTED || response.body().getStatus() == Const.STATE_BLOCKED) {
                                Toast.makeText(App.getAppContext(), "Вы заблокированы администратором", Toast.LENGTH_SHORT).show();
                                activity.exit();
                            }
                        } else if(response.code() == 404 || response.code() == 401) {
                            Toast.makeText(App.getAppContext(), "Приложение не авторизована", Toast.LENGTH_SHORT).show();
                            activity.exit();
                        }
                    }
                })), 200);
        activity.getDrawer().setSelection(1);
        // Turns camera follow back on and highlights the button. The camera jumps only when both
        // stored coordinates are non-zero, so a latitude or longitude of exactly 0 counts as
        // having no fix.
        binding.btnMLoc.setOnClickListener(v -> {
            canMoveCamera = true;
            ImageViewCompat.setImageTintList(binding.btnMLoc,
                    ColorStateList.valueOf(this.getResources().getColor(R.color.tent_color_saturated)));
            if(mainViewModel.getLatitude() != 0 && mainViewModel.getLongitude() != 0)
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mainViewModel.getLatitude(), mainViewModel.getLongitude()), mainViewModel.zoomLevel));
        });
        // Replaces this screen with a fresh map built from a blank Annonce, which runs the
        // permission and location setup again from the start.
        binding.reloader.setOnClickListener(view -> activity.switchFragment(new DriverMapFragment(new Annonce()), false));
    }

    public void showTaxiOrdersDialog() {
        DialogFragment dialogFragment = new TaxiOrdersDialog();
        // Uses the child fragment manager, so the dialog is bound to this fragment rather than to
        // the activity.
        dialogFragment.show(getChildFragmentManager(), "TaxiOrdersDialog");
    }

    /**
     * Requires both the fine and the coarse location permission. If either is missing, isMapHidden
     * is set, which onResume reads to swap the map for the reloader and onRequestPermissionsResult
     * reads to try again.
     */
    @SuppressLint("MissingPermission")
    public void initLocation() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // getting GPS status
                isGPSEnabled = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);

                // getting network status
                isNetworkEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Log.v("isGPSEnabled", "=" + isGPSEnabled);
                Log.v("isNetworkEnabled", "=" + isNetworkEnabled);
                // With neither GPS nor network enabled, only a log line is written, and
                // canGetLocation stays false.
                if (!isGPSEnabled && !isNetworkEnabled) {
                    Log.d(TAG, "initLocation: no network provider enabled");
                } else {
                    this.canGetLocation = true;
                    // The observer is bound to the fragment's own lifecycle, not to its view's.
                    // Location updates start once the service binder arrives; a null binder only
                    // shows a toast.
                    mainViewModel.getServiceBinder().observe(this, binder -> {
                        if(binder != null) {
                            binder.getService().startUpdatingLocation();
                        } else {
                            AppUtils.Companion.showToast("Ошибка включения обновления местоположении", false);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mainViewModel.isMapHidden = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are ignored, and the actual permission state is
        // checked again instead. After a grant, the map stays hidden until onResume sees it hidden
        // while isMapHidden is false and rebuilds the fragment.
        if(mainViewModel.isMapHidden) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mainViewModel.isMapHidden = false;
                initLocation();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop on pause only when the service is not running in the foreground; a
        // foreground service keeps tracking.
        if(activity.getLocationService() != null && !activity.getLocationService().isForeground){
            activity.getLocationService().stopUpdatingLocation();
        }
        mainViewModel.setSocketEnabled(false);
        // Clears every pending runnable on workTimeHandler: the minute ticker and any rebuild that
        // onResume scheduled.
        workTimeHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("MissingPermission") @Override
    public void onResume() {
        super.onResume();
        if(activity.getLocationService() != null) {
            activity.getLocationService().startUpdatingLocation();
        }
        mainViewModel.setSocketEnabled(true);
        // post (not postDelayed) refreshes the label at once, then once per minute.
        workTimeHandler.post(workTimeRunner);
        if(mainViewModel.isMapHidden) {
            binding.map.setVisibility(View.GONE);
            binding.reloader.setVisibility(View.VISIBLE);
            binding.toolbar.setBackgroundResource(R.color.greyWhite);
            Toast.makeText(activity, "Необходим доступ к местоположению для работы приложения", Toast.LENGTH_LONG).show();
        }
        // Only the GPS provider is checked here, although initLocation also accepts the network
        // provider on its own. With GPS off, the map is hidden and a dialog offers to open the
        // location settings.
        if(!((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            binding.map.setVisibility(View.GONE);
            binding.reloader.setVisibility(View.VISIBLE);
            binding.toolbar.setBackgroundResource(R.color.greyWhite);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
            builder.setMessage("Отслеживание местоположения выключено\nперейти в настройки?").setPositiveButton("OK", (dialog, which) -> {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }).setNegativeButton("Отмена", (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Coming back with GPS on but the map still hidden rebuilds the fragment after 1 s.
            // This runs on workTimeHandler, which onPause clears.
            if(!mainViewModel.isMapHidden && binding.map.getVisibility() == View.GONE) {
                workTimeHandler.postDelayed(() -> {
                    initLocation();
                    activity.switchFragment(new DriverMapFragment(new Annonce()), false);
                }, 1000);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // An existing map child is looked up by tag, so a recreated view reuses it instead of
        // adding a second map.
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.map, mapFragment, "mapFragment");
            ft.commit();
            // Runs the add transaction at once, so the child fragment is attached before
            // getMapAsync is called on it.
            fm.executePendingTransactions();
        }
        mapFragment.getMapAsync(this::initMap);
    }

    /**
     * Only the first map delivered is taken; later callbacks are ignored while googleMap is set.
     */
    void initMap(GoogleMap map) {
        if(googleMap == null) {
            googleMap = map;
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.setPadding(0, 84, 0, 0);
            // Only a drag or other user gesture stops camera follow; camera moves made by this
            // code do not.
            googleMap.setOnCameraMoveStartedListener(reason -> {
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    canMoveCamera = false;
                    ImageViewCompat.setImageTintList(binding.btnMLoc,
                            ColorStateList.valueOf(this.getResources().getColor(R.color.dark_gray)));
                }
            });
            googleMap.setOnCameraIdleListener(() -> {
                CameraPosition cameraPosition = googleMap.getCameraPosition();
                // The zoom is remembered only while the user controls the camera, so the next
                // follow or locate step reuses the zoom the user chose.
                if(!canMoveCamera){
                    mainViewModel.zoomLevel = cameraPosition.zoom;
                }
            });
            if(annonce.getLatitude() != null && annonce.getLongitude() != null && !annonce.getLatitude().isEmpty() && !annonce.getLongitude().isEmpty())
                {
                    // Double.parseDouble throws NumberFormatException if a coordinate string is
                    // not numeric. The place marker is shown at zoom 12, and that zoom is also
                    // stored as the follow zoom.
                    LatLng place = new LatLng(Double.parseDouble(annonce.getLatitude()), Double.parseDouble(annonce.getLongitude()));
                    googleMap.addMarker(new MarkerOptions().position(place).title(annonce.getAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable.placeholder)));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 12.0f));
                    mainViewModel.zoomLevel = 12;
                }
        }
    }

    /**
     * Returns the cached marker, or creates it at the viewmodel's coordinates once both the map
     * and a location value exist; until then it returns null. On creation, the camera jumps
     * without animation, and only if follow is on.
     */
    public Marker getMarker() {
        if(driverMarker != null) {
            return driverMarker;
        } else {
            if(googleMap != null && mainViewModel.getLocation().getValue() != null) {
                if(driverMarker == null) {
                    LatLng latLng = new LatLng(mainViewModel.getLatitude(), mainViewModel.getLongitude());
                    driverMarkerOptions = new MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.m_me)).title("ВЫ");
                    driverMarker = googleMap.addMarker(driverMarkerOptions);
                    if(canMoveCamera)
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mainViewModel.getLatitude(), mainViewModel.getLongitude()), mainViewModel.zoomLevel));
                }
                return driverMarker;
            }
            return null;
        }
    }

    // Shift status codes: 111/555 off shift, 222 on shift, 333 shift paused
    private void updateStopButton(Integer status) {
        // A null status shows the failure icon and leaves the button's click action unchanged.
        if(status == null) {
            shiftOperationFailure();
            return;
            }
        if (initialStringIsSet){
            // After the first status has been handled, the button plays its loading animation;
            // doneAnimation in the branch below then swaps in the check icon.
            binding.stopBtn.startAnimation();
            }
        AppLog.Companion.error(TAG, "state: " + status);

        // Each known status rebinds the button to the next shift action: on shift it closes the
        // shift, busy resumes it, and off shift or created opens one. A click only starts the
        // animation; the outcome arrives later as a new status.
        switch (status){
            case Const.STATE_ON_CHANGE:
                doneAnimation();
                rewriteDriver(status);
                binding.stopBtn.setOnClickListener(v -> {
                    if (activity.getLocationService() == null) return;
                    activity.getLocationService().closeShift();
                    binding.stopBtn.startAnimation();
                });
                if (initialStringIsSet)
                    binding.stopBtn.setButtonText(getString(R.string.end_shift));
                else binding.stopBtn.setText(getString(R.string.end_shift));
                if(driverMarker != null) {
                    driverMarker.hideInfoWindow();
                    driverMarker.setTitle("ВЫ НА СМЕНЕ");
                }
                // Only a driver whose checkForTaxi returns true gets the order-list button and the
                // order subscription.
                if(App.getDriver().checkForTaxi()) {
                    binding.btnOrderList.setVisibility(View.VISIBLE);
                    mainViewModel.subscribeToOrders();
                }
                // The end time is fetched again on each change to on-shift or busy, since either
                // state keeps the countdown running.
                getChangeEnds();
                initialStringIsSet = true;
                break;
            case Const.STATE_BUSY:
                doneAnimation();
                rewriteDriver(status);
                binding.stopBtn.setOnClickListener(v -> {
                    if (activity.getLocationService() == null) return;
                    activity.getLocationService().resumeShift();
                    binding.stopBtn.startAnimation();
                });
                if (initialStringIsSet){
                    AppLog.Companion.error(TAG,"setting text");
                    binding.stopBtn.setButtonText(getString(R.string.continue_shift));
                    }
                else binding.stopBtn.setText(getString(R.string.continue_shift));
                if(driverMarker != null) {
                    driverMarker.hideInfoWindow();
                    driverMarker.setTitle("ВЫ ПРИОСТАНОВИЛИ СМЕНУ");
                }
                binding.btnOrderList.setVisibility(View.GONE);

                mainViewModel.unsubscribeFromOrders();
                getChangeEnds();
                initialStringIsSet = true;
                break;
            case Const.STATE_OFF_CHANGE:
            case Const.STATE_CREATED:
                doneAnimation();
                rewriteDriver(status);
                binding.stopBtn.setOnClickListener(v -> {
                    if (activity.getLocationService() == null) return;
                    activity.getLocationService().openShift();
                    binding.stopBtn.startAnimation();
                });
                if (initialStringIsSet)
                    binding.stopBtn.setButtonText(getString(R.string.start_change));
                else
                    binding.stopBtn.setText(getString(R.string.start_change));
                if(driverMarker != null) {
                    driverMarker.hideInfoWindow();
                    driverMarker.setTitle("ВЫ");
                }
                binding.btnOrderList.setVisibility(View.GONE);
                mainViewModel.unsubscribeFromOrders();
                // Going off shift hides the countdown row; updateChangeEnds also stops changing it
                // once the status is no longer on-shift or busy.
                binding.layWorkTime.setVisibility(View.GONE);
                initialStringIsSet = true;
                break;
            // An unknown status shows the failure icon and hides the order list and the countdown.
            // The click listener is left as the previous status set it.
            default:
                shiftOperationFailure();
                binding.btnOrderList.setVisibility(View.GONE);
                binding.layWorkTime.setVisibility(View.GONE);
                initialStringIsSet = true;
                break;
        }
    }

    public void doneAnimation(){
        // Shows the check icon, then reverts the button 2000 ms later through handler, which
        // onDestroy clears.
        binding.stopBtn.doneLoadingAnimation(0, BitmapFactory
                .decodeResource(activity.getResources(), R.drawable.ic_done_white_48dp));
        handler.postDelayed(() -> binding.stopBtn.revertAnimation(), 2000);
    }

    public void shiftOperationFailure(){
        binding.stopBtn.doneLoadingAnimation(0, BitmapFactory
                .decodeResource(activity.getResources(), R.drawable.cancel));
        handler.postDelayed(() -> binding.stopBtn.revertAnimation(), 2000);
    }

    /**
     * Saves the new status into the stored Driver; any failure is only printed, and the screen
     * carries on.
     */
    public void rewriteDriver(Integer status){
        try {
            Driver driver = App.getDriver();
            driver.setStatus(status);
            App.saveDriver(driver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On start, the current order is checked again with the viewmodel, unless there is no
        // order or its state is 333.
        if(mainViewModel.driverOrderTaxi.getValue() != null && mainViewModel.driverOrderTaxi.getValue().getOrder_state() != 333) {
            mainViewModel.taxiOrderCheckDriver();
        }
    }

    @Override
    public void onDestroy() {
        activity.driverMapFragment = null;
        handler.removeCallbacksAndMessages(null);
        // clear disposes the subscriptions and leaves the composite usable, unlike dispose.
        compositeDisposable.clear();
        // A map the system made again beneath another screen never had its view, nor this.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

    public void setChatCount(int count) {
        // The count is cached even when the badge does not exist yet. The badge shows at most 99,
        // so 150 shows as "99", and 0 hides it.
        uMessagesCount = count;
        if(chat_badge != null) {
            if (count == 0) {
                if (chat_badge.getVisibility() != View.GONE) {
                    chat_badge.setVisibility(View.GONE);
                }
            } else {
                chat_badge.setText(String.valueOf(Math.min(count, 99)));
                if (chat_badge.getVisibility() != View.VISIBLE) {
                    chat_badge.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same display rule as setChatCount, but for the order badge in the layout, which always
     * exists once the view is bound.
     */
    public void setOrderCount(int count) {
        if(count == 0) {
            if(binding.orderBadge.getVisibility() != View.GONE) {
                binding.orderBadge.setVisibility(View.GONE);
            }
        } else {
            binding.orderBadge.setText(String.valueOf(Math.min(count, 99)));
            if(binding.orderBadge.getVisibility() != View.VISIBLE) {
                binding.orderBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.fragment_driver_map;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Called only in normal mode, since place-view mode turns the options menu off in
        // afterBinding. Once the badge view is found, the cached unread count is applied to it.
        inflater.inflate(R.menu.client_map, menu);
        chat_badge = MenuItemCompat.getActionView(menu.findItem(R.id.dialogs)).findViewById(R.id.chat_badge);
        setChatCount(uMessagesCount);
        menu.findItem(R.id.draws).getActionView().setOnClickListener(v->activity.switchFragment(new ClientDrawsFragment(), false));
        menu.findItem(R.id.annonce).getActionView().setOnClickListener(v->{

            // A local city id below 1 sends the user to pick a city first; otherwise the rubrics
            // list opens.
            if(App.getLocalCityId() < 1) {
                activity.switchFragment(new CityFragment(), false);
            } else {
                activity.switchFragment(new RubricsFragment(), false);
            }
        });
        menu.findItem(R.id.dialogs).getActionView().setOnClickListener(v->{
            activity.callDialogsActivity();
        });
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        // The shake animation replays each time the menu is built.
        menu.findItem(R.id.draws).getActionView().startAnimation(shake);
    }

}
