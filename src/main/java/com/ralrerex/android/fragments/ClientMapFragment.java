/*
 * Runs the client's map screen: a Google map with the user's own marker, nearby drivers grouped
 * into clusters, and an order panel whose texts and buttons follow the order held in
 * MainViewModel. init starts location updates through the view model's service binder,
 * afterBinding wires the toolbar, buttons and LiveData observers, and onViewCreated attaches a
 * SupportMapFragment whose ready callback, initMap, builds or reuses the cluster manager.
 * DriverListPresenter fetches drivers for the visible centre and a radius from calculateRadius,
 * and onDriverListLoadSuccess replaces the clustered drivers with a given list. The camera follows
 * location updates only while canMoveCamera is true; a map gesture clears it and the location
 * button sets it again.
 */
package com.ralrerex.android.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.jalbetix.core.fragments.ANetworkFragment;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.ClientActivity;
import com.ralrerex.android.data.view_model.MainViewModel;
import com.ralrerex.android.data.model.order.TaxiOrderItem;
import com.ralrerex.android.databinding.FragmentClientMapBinding;
import com.ralrerex.android.pojo.Annonce;
import com.ralrerex.android.pojo.Driver;
import com.ralrerex.android.presenters.DriverListPresenter;
import com.ralrerex.android.services.LocationService;
import com.ralrerex.android.ui.MarkerAnimator;
import com.ralrerex.android.ui.order.DriverProfileDialog;
import com.ralrerex.android.ui.order.PurchaseDialog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.Locale;

public class ClientMapFragment extends ANetworkFragment<FragmentClientMapBinding, ClientActivity> {
	/**
	 * Badge inside the dialogs menu item. It stays null until onCreateOptionsMenu runs, so
	 * setChatCount before then only records the count in uMessagesCount.
	 */
	private TextView chat_badge;

	/**
	 * Handed to the presenter in init and disposed in onDestroy, so work added to it ends with
	 * this fragment.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private int menuItemResColor;
    /**
     * When it carries a non-empty latitude, the screen opens on that point: camera following is
     * off, the toolbar shows an up arrow, and initMap places a placeholder marker at zoom 12.
     */
    private Annonce annonce;
    /**
     * True makes afterBinding drop the cluster manager stored in App and makes initMap build a new
     * one rather than reuse it; initMap sets it back to false after building.
     */
    private boolean reloadCluster;
    /**
     * The user's own marker, created lazily by getMarker the first time a location is known.
     */
    private Marker marker;
    private LocationManager locationManager;


    DriverListPresenter presenter;
    MainViewModel mainViewModel;
    GoogleMap googleMap;
    Handler handler;

	// flag for GPS status
    public boolean isGPSEnabled = false;

	// flag for network status
	boolean isNetworkEnabled = false;

	// whether any location provider is enabled
	boolean canGetLocation = false;
	/**
	 * Whether location updates animate the camera to the user. A gesture-started camera move or an
	 * opened annonce clears it, and btnMLoc sets it; while it is false, onCameraIdle stores the
	 * user's zoom as the view model's zoomLevel.
	 */
	boolean canMoveCamera = true;

	private int fakeLocationcount = 0;

    /**
     * Centre of the visible region as last computed by calculateRadius and sent with every driver
     * fetch that uses it; both stay 0 until calculateRadius first runs.
     */
    double vLatitude,vLongitude;
    /**
     * Camera position at the last fetch triggered from onCameraIdle; later positions are compared
     * against it.
     */
    CameraPosition mPreviousCameraPosition;
    /**
     * May be shared with earlier instances through App.getLocalClusterManager and
     * App.setLocalClusterManager.
     */
    ClusterManager<Driver> mClusterManager;
    BitmapDescriptor iconMapCar;
    /**
     * Kilometres from the visible centre to the left edge, rounded up, as produced by
     * calculateRadius; 0 until that first runs.
     */
    int radius;
    private final String TAG = "ClientMapLOG";

    /**
     * Leaves reloadCluster false and annonce null, so initMap reuses a stored cluster manager and
     * adds no annonce marker.
     */
    public ClientMapFragment() {

    }

    /**
     * The reloader button and onResume call this with true and a fresh Annonce to rebuild the
     * screen with a new cluster manager.
     */
    public ClientMapFragment(boolean reloadCluster, Annonce annonce) {
        this.reloadCluster = reloadCluster;
        this.annonce = annonce;
    }

    /**
     * The Handler must exist before getMarker posts the periodic driver refresh to it. The order
     * check is requested once here, and onStart repeats it on later starts.
     */
    @Override
    public void init() {
        handler = new Handler();
        presenter = new DriverListPresenter(activity.getPresenter(),this, compositeDisposable);

        menuItemResColor = R.color.black;


        mainViewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        mainViewModel.taxiOrderCheckClient();


        initLocation();
    }

    /**
     * Needs both fine and coarse location to be granted already; without them it does nothing and
     * asks for nothing. With GPS or network enabled, it observes the service binder with the
     * fragment itself as lifecycle owner, so each non-null binder delivered starts location
     * updates and a null one shows an error toast. Any exception in the lookup, such as a missing
     * provider, is printed and swallowed, and canGetLocation stays false.
     */
    public void initLocation() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {

                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

                // getting GPS status
                isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                Log.v("isGPSEnabled", "=" + isGPSEnabled);

                // getting network status
                isNetworkEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Log.v("isNetworkEnabled", "=" + isNetworkEnabled);

                if (isGPSEnabled || isNetworkEnabled) {
                    canGetLocation = true;

                    mainViewModel.getServiceBinder().observe(this, serviceLocationServiceBinder -> {
                        if (serviceLocationServiceBinder != null) {
                            LocationService locationService = serviceLocationServiceBinder.getService();
                            locationService.startUpdatingLocation();
                        }else {
                            AppUtils.Companion.showToast("Ошибка включения обновления местоположении", false);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
	public int layout() {
		return R.layout.fragment_client_map;
	}

    @Override
    public void afterBinding() {


        // Below Lollipop, the old toolbar is used and the layout is pushed down by 50 dp in
        // pixels, rounded to the nearest pixel: at density 2.0 that gives 50 * 2.0 + 0.5 = 100.5,
        // cast to 100.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            final float scale = getResources().getDisplayMetrics().density;
            int pixels = (int) (50 * scale + 0.5f);
            binding.mainLayout.setPadding(0, pixels, 0, 0);

            binding.toolbar.setVisibility(View.GONE);
            activity.setSupportActionBar(binding.toolbarOld);
            activity.getDrawer().setToolbar(activity, binding.toolbarOld, true);
        } else {
            binding.toolbarOld.setVisibility(View.GONE);
            activity.setSupportActionBar(binding.toolbar);
            activity.getDrawer().setToolbar(activity, binding.toolbar, true);
        }

        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        // getTitle maps the service id to the toolbar title; loadServiceDrivers updates it when
        // the service changes.
        activity.getSupportActionBar().setTitle(getTitle(activity.idService));

        binding.setViewModel(mainViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // A null unread count is shown as 0, which hides the badge.
        mainViewModel.getUnreadCount().observe(getViewLifecycleOwner(), integer -> {
            if (integer != null) {
                Log.d(TAG, "onChanged: "+integer);
                setChatCount(integer);
            } else {
                setChatCount(0);
            }
        });

        // Dials the driver's number with a leading plus. CALL_PHONE must already be granted;
        // otherwise a toast appears and no permission is requested. orderWithDriver returns null
        // without an order or in states 3 and 333, and the tap is then ignored.
        binding.callDriverBtn.setOnClickListener(v -> {
            TaxiOrderItem order = orderWithDriver();
            if (order == null) {
              return;
            }

            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "+"+order.getDriver_phone()));
            if (ActivityCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Ошибка, не даны права на звонок", Toast.LENGTH_SHORT).show();
                return;
            }
            getContext().startActivity(intent);
        });

        binding.chatDriverBtn.setOnClickListener(v -> {
            TaxiOrderItem order = orderWithDriver();
            if (order == null) {
                return;
            }
            activity.callMessagesActivity(String.valueOf(order.getDriver_phone()), order.getDriver_name(), order.getDriver_avatar());
        });

        // State 4 clears the order and state 1 cancels it; the observer below shows btnDelete only
        // in those two states, and other states do nothing.
        binding.btnDelete.setOnClickListener(v->{
            if (mainViewModel.taxiOrder.getValue() == null) {
                return;
            }

            if (mainViewModel.taxiOrder.getValue().getOrder_state() == 4) {
                mainViewModel.taxiOrderClientClear();
                return;
            }
            if (mainViewModel.taxiOrder.getValue().getOrder_state() == 1) {
                mainViewModel.taxiOrderCancelClientSingle("test");
                return;
            }
        });

        // Only state 2 sends the coming notice, and it is the only state in which the observer
        // shows btnComing.
        binding.btnComing.setOnClickListener(v->{
            if (mainViewModel.taxiOrder.getValue() == null) {
                return;
            }

            if (mainViewModel.taxiOrder.getValue().getOrder_state() == 2) {
                mainViewModel.taxiOrderClientComing();
                return;
            }
        });

        // btnComing is hidden first, so only the state 2 branch can show it. A null order or null
        // state resets the panel to the purchase look. States 1, 2 and 8 leave btnOrder as the
        // previous state set it, and a state matched by no branch changes nothing but btnComing.
        mainViewModel.taxiOrder.observe(getViewLifecycleOwner(), item -> {
            binding.btnComing.setVisibility(View.GONE);
            if (item == null || item.getOrder_state() == null) {
                // Заказ еще не оформлен
                binding.orderStatus.setTextColor(App.getResColor(R.color.white));
                binding.btnOrder.setText(App.getResStr(R.string.purchase_order));
                binding.btnOrder.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_shape_bordered_transparent));
                binding.btnOrder.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_white_1000));
                binding.layPurchased.setVisibility(View.GONE);
                binding.btnDelete.setVisibility(View.GONE);
                return;
            }

            if (item.getOrder_state() == 0) {
                binding.orderStatus.setTextColor(App.getResColor(R.color.white));
                binding.orderStatus.setText(App.getResStr(R.string.order_purchased));
                binding.btnOrder.setText(App.getResStr(R.string.cancel_order));
                binding.btnOrder.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_shape_bordered_transparent_red));
                binding.btnOrder.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));

                binding.layPurchased.setVisibility(View.VISIBLE);
                binding.btnDelete.setVisibility(View.GONE);
            } else if (item.getOrder_state() == 3 ||
                       item.getOrder_state() == 333 ||
                       item.getOrder_state() == 5 ||
                       item.getOrder_state() == 6 ||
                       item.getOrder_state() == 7) {
                // Заказ еще не оформлен
                binding.orderStatus.setTextColor(App.getResColor(R.color.white));
                binding.btnOrder.setText(App.getResStr(R.string.purchase_order));
                binding.btnOrder.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_shape_bordered_transparent));
                binding.btnOrder.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_white_1000));
                binding.layPurchased.setVisibility(View.GONE);
                binding.btnDelete.setVisibility(View.GONE);
            } else if (item.getOrder_state() == 1)  {
                binding.orderStatus.setTextColor(App.getResColor(R.color.white));
                binding.orderStatus.setText(App.getResStr(R.string.order_status_accepted));

                binding.layPurchased.setVisibility(View.VISIBLE);
                binding.btnDelete.setVisibility(View.VISIBLE);
            } else if (item.getOrder_state() == 2)  {
                binding.orderStatus.setText(App.getResStr(R.string.order_status_ready));
                binding.orderStatus.setTextColor(App.getResColor(R.color.green));

                binding.layPurchased.setVisibility(View.VISIBLE);
                binding.btnDelete.setVisibility(View.GONE);
                binding.btnComing.setVisibility(View.VISIBLE);
            } else if (item.getOrder_state() == 4)  {
                binding.orderStatus.setTextColor(App.getResColor(R.color.red));
                binding.orderStatus.setText(App.getResStr(R.string.driver_cancelled));
                binding.btnOrder.setText(App.getResStr(R.string.repurchase_order));
                binding.btnOrder.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_shape_bordered_transparent));
                binding.btnOrder.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_white_1000));

                binding.layPurchased.setVisibility(View.VISIBLE);
                binding.btnDelete.setVisibility(View.VISIBLE);
            } else if (item.getOrder_state() == 8)  {
                binding.orderStatus.setText(App.getResStr(R.string.order_status_ready));
                binding.orderStatus.setTextColor(App.getResColor(R.color.green));

                binding.layPurchased.setVisibility(View.VISIBLE);
                binding.btnDelete.setVisibility(View.GONE);
            }

        });

        // Only the latitude is checked here, while initMap needs both coordinates before it places
        // the annonce marker. Without an annonce, the options menu is enabled, which is what
        // builds the chat badge.
        if(annonce!=null&&annonce.getLatitude()!=null && !annonce.getLatitude().isEmpty()) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            canMoveCamera = false;
            ImageViewCompat.setImageTintList(binding.btnMLoc, ColorStateList.valueOf(getResources().getColor(R.color.dark_gray)));

            binding.toolbar.setNavigationOnClickListener(view -> activity.popBack());
        }else{
            setHasOptionsMenu(true);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }


        // Updates are ignored until initMap has stored the map. getMarker creates the user's
        // marker on its first call once a location exists, so the first update both creates it and
        // animates it. The marker turns to the bearing from previousLocation to the new fix, in
        // degrees east of true north, only when a previous location already exists. The camera
        // follows at the stored zoomLevel only while canMoveCamera is true.
        mainViewModel.getLocation().observe(getViewLifecycleOwner(), location -> {
            if (googleMap == null) {
                return;
            }

            // Each location update runs a geocoder lookup to refresh the address line.
            handleAddressFromGoogle();

            if (getMarker()!=null && mainViewModel.previousLocation != null) {
                float bearing = mainViewModel.previousLocation.bearingTo(location);
                getMarker().setRotation(bearing);
                mainViewModel.previousLocation = location;
            }

            if (getMarker() != null) {
                MarkerAnimator.animateMarkerTo(marker, new LatLng(location.getLatitude(), location.getLongitude()));
                if (canMoveCamera) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), mainViewModel.zoomLevel));
                }
            }
        });


        // Turns following back on with the highlighted tint and jumps to the stored coordinates,
        // unless either of them is exactly 0, which is treated as not yet known.
        binding.btnMLoc.setOnClickListener(v -> {
            canMoveCamera = true;
            ImageViewCompat.setImageTintList(binding.btnMLoc, ColorStateList.valueOf(getResources().getColor(R.color.tent_color_saturated)));

            if (mainViewModel.getLatitude() != 0 && mainViewModel.getLongitude()  != 0) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mainViewModel.getLatitude(), mainViewModel.getLongitude()), mainViewModel.zoomLevel));
            }
        });

        // A reload drops the cluster manager shared through App before initMap runs, so a new one
        // is built for this map.
        if (reloadCluster) {
            App.setLocalClusterManager(null);
        }
        // Replaces this fragment with a fresh one that forces a new cluster manager, which
        // rebuilds the map after location was turned off.
        binding.reloader.setOnClickListener(v -> activity.switchFragment(new ClientMapFragment(true, new Annonce()), false));


        // With no order, or a null state, the purchase dialog opens. State 0 asks to cancel, and
        // states 3, 4, 5, 6, 7 and 333 allow ordering again. States 1, 2 and 8 do nothing.
        binding.btnOrder.setOnClickListener(view -> {
            if (mainViewModel.taxiOrder.getValue() == null) {
                showPurchaseDialog();
            } else {
                if (mainViewModel.taxiOrder.getValue().getOrder_state() == null) {
                    showPurchaseDialog();
                } else if (mainViewModel.taxiOrder.getValue().getOrder_state() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(),R.style.MyDialogTheme);

                    builder.setTitle("Вы действительно хотите отменить заказ?");
                    builder.setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                    builder.setNegativeButton(R.string.accept, (dialog, which) -> mainViewModel.taxiOrderCancelClient("test string"));
                    AlertDialog dialog = builder.create();
                    dialog.show();

                } else if (mainViewModel.taxiOrder.getValue().getOrder_state() == 333 ||
                        mainViewModel.taxiOrder.getValue().getOrder_state() == 3 ||
                        mainViewModel.taxiOrder.getValue().getOrder_state() == 4 ||
                        mainViewModel.taxiOrder.getValue().getOrder_state() == 5 ||
                        mainViewModel.taxiOrder.getValue().getOrder_state() == 6 ||
                        mainViewModel.taxiOrder.getValue().getOrder_state() == 7) {
                    showPurchaseDialog();
                }
            }
        });
	}

    /** The client's order while it has a driver to call or write to: none without an order or in states 3 or 333. */
    private TaxiOrderItem orderWithDriver() {
        TaxiOrderItem order = mainViewModel.taxiOrder.getValue();
        return order == null || order.getOrder_state() == 333 || order.getOrder_state() == 3 ? null : order;
    }

    /**
     * Shown through the child fragment manager; both dialogs below use the same tag.
     */
    private void showPurchaseDialog() {
        new PurchaseDialog().show(getChildFragmentManager(), "PurchaseDialog");
    }

    private void showDriverProfileDialog() {
        new DriverProfileDialog().show(getChildFragmentManager(), "PurchaseDialog");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapStart(false);
    }

    /**
     * Reuses the map fragment found by its tag unless clear is true. executePendingTransactions
     * makes the add take effect at once, before getMapAsync is called on it. With clear true, a
     * second map fragment is added under the same tag, and initMap ignores its map if one is
     * already stored.
     */
    void mapStart(boolean clear) {
        FragmentManager fm = getChildFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (mapFragment == null || clear) {
            mapFragment = new SupportMapFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.map, mapFragment, "mapFragment");
            transaction.commit();
            fm.executePendingTransactions();
        }
        mapFragment.getMapAsync(this::initMap);
    }

    /**
     * Only the first map delivered is kept; later calls return at once, so nothing below runs
     * twice for one instance. The 84-pixel top padding keeps map controls and centring clear of
     * the top of the screen, and a gesture-started camera move stops camera following and greys
     * the location button.
     */
    void initMap(final GoogleMap googleMap) {
        Log.d(TAG, "initMap: ");
        if (this.googleMap == null) {
            this.googleMap = googleMap;
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            this.googleMap.getUiSettings().setCompassEnabled(false);
            this.googleMap.setPadding(0, 84,0,0);
            this.googleMap.setOnCameraMoveStartedListener(
                    reason -> {
                        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                            canMoveCamera = false;
                            ImageViewCompat.setImageTintList(binding.btnMLoc, ColorStateList.valueOf(getResources().getColor(R.color.dark_gray)));
                        }
                    });
        }else{
            return;
        }


        // A stored cluster manager is reused unless a reload was asked for. On the reuse path, no
        // listener, renderer, annonce marker or camera-idle hook below is set on this map.
        if (App.getLocalClusterManager() != null&&!reloadCluster) {

            mClusterManager = App.getLocalClusterManager();
        }else{

            reloadCluster = false;
            mClusterManager = new ClusterManager<Driver>(activity,googleMap){

                //For calculate radius
                @Override
                public void onCameraIdle() {
                    super.onCameraIdle();

                    CameraPosition position = googleMap.getCameraPosition();

                    float distanceInMeters=0;

                    if (mPreviousCameraPosition!=null) {
                        Location locationA = new Location("");
                        locationA.setLatitude(mPreviousCameraPosition.target.latitude);
                        locationA.setLongitude(mPreviousCameraPosition.target.longitude);
                        Location locationB = new Location("");
                        locationB.setLatitude(position.target.latitude);
                        locationB.setLongitude(position.target.longitude);

                        distanceInMeters = locationA.distanceTo(locationB);
                    }

                    if (mPreviousCameraPosition == null ||  Math.abs(mPreviousCameraPosition.zoom - position.zoom) > 3 || distanceInMeters > 800){
                        radius = calculateRadius();
                        presenter.fetchDriverList(activity.idService, radius, vLatitude,vLongitude);
                        mPreviousCameraPosition = position;
                    }
                    if (!canMoveCamera) {
                        mainViewModel.zoomLevel = position.zoom;
                    }
                }


            };

            // Tapping a single driver opens its view fragment. Returning false leaves the map's
            // default marker-click behaviour in place as well.
            mClusterManager.setOnClusterItemClickListener(item -> {

                activity.switchFragment(DriverViewFragment.create(item), false);

                return false;
            });


            mClusterManager.setRenderer(new DefaultClusterRenderer<Driver>(getContext(),googleMap,mClusterManager){

                @Override
                protected void onBeforeClusterItemRendered(Driver item, MarkerOptions markerOptions) {
                    // The icon follows the current service id, the rotation follows the driver's
                    // bearing, and zIndex 1 draws drivers above markers left at the default of 0.
                    markerOptions.icon(getCarIcon(item));
                    markerOptions.rotation(item.getBearing());
                    markerOptions.zIndex(1F);

                    super.onBeforeClusterItemRendered(item, markerOptions);
                }

                @Override
                protected String getClusterText(int bucket) {
                    if ( super.getClusterText(bucket ).contains("+"))
                    {
                        return super.getClusterText(bucket ).substring(0, super.getClusterText( bucket ).length() - 1);
                    }else{
                        return super.getClusterText( bucket );
                    }
                }

                @Override
                protected boolean shouldRenderAsCluster(Cluster<Driver> cluster) {


                    // Four or more drivers form a cluster; three or fewer are drawn one by one.
                    return cluster.getSize() > 3;
                }

                @Override
                protected int getBucket(Cluster<Driver> cluster) {
                    return cluster.getSize();
                }
            });

            // Routes the map's marker and info-window clicks to the cluster manager, which hands
            // item clicks to the listener above.
            googleMap.setOnMarkerClickListener(mClusterManager);
            googleMap.setOnInfoWindowClickListener(mClusterManager);

            // Stored in App so a later instance built without reload reuses it; onDestroy clears
            // it only if it is still this one.
            App.setLocalClusterManager(mClusterManager);

            // Both coordinate strings must parse as doubles; a non-numeric value throws
            // NumberFormatException here. zoomLevel is set to 12 too, so later camera moves keep
            // that zoom.
            if (annonce != null && annonce.getLatitude()!=null && annonce.getLongitude() != null && !annonce.getLatitude().isEmpty() && !annonce.getLongitude().isEmpty()) {
                LatLng point = new LatLng(Double.parseDouble(annonce.getLatitude()), Double.parseDouble(annonce.getLongitude()));
                googleMap.addMarker(new MarkerOptions().position(point).title(annonce.getAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable.placeholder)));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 12F));
                mainViewModel.zoomLevel = 12F;
            }

            // Set last, after the renderer and listeners, so camera-idle fetches run with them in
            // place.
            googleMap.setOnCameraIdleListener(mClusterManager);
        }
        // Registers with the activity; onDestroy sets it back to null.
        activity.clientMapFragment = this;
    }

    /**
     * Needs googleMap to be set. On the first call with a known location, it adds the user's
     * marker, refreshes the address, fetches drivers around the user with the current radius (0 if
     * calculateRadius has not run), and starts a driver refresh every 30 s around the visible
     * centre. The refresh reposts itself only while App.isActivityVisible is true; if the activity
     * is hidden at a tick, the cycle ends, and getMarker does not start it again once the marker
     * exists.
     */
    public Marker getMarker(){
        if (marker != null) {
            return marker;
        }
        if (mainViewModel.getLocation().getValue() != null && marker==null) {

            LatLng gps = new LatLng(mainViewModel.getLatitude(), mainViewModel.getLongitude());
            marker = googleMap.addMarker(new MarkerOptions().position(gps).title("Вы").icon(BitmapDescriptorFactory.fromResource(R.drawable.m_me)));

            handleAddressFromGoogle();

            presenter.fetchDriverList(activity.idService, radius, mainViewModel.getLatitude(), mainViewModel.getLongitude());

            //update driverlist
            handler.postDelayed(new Runnable(){
                public void run(){
                    if (App.isActivityVisible()) {
                        radius = calculateRadius();
                        presenter.fetchDriverList(activity.idService, radius, vLatitude,vLongitude);
                        handler.postDelayed(this, 30000);
                    }
                }
            }, 30000);

           return marker;
        } else {
            return null;
        }

    }

    /**
     * Returns null when no activity is attached. Service 5 gets the truck icon, 4 the evacuator
     * icon, and 1, 2 and any other id the car icon.
     */
    private BitmapDescriptor getCarIcon(Driver driver) {

        if (activity == null) {
            return null;
        }

        if (activity.idService == 2) {
            return BitmapDescriptorFactory.fromResource(R.drawable.m_car);
        } else if (activity.idService == 5) {
            return BitmapDescriptorFactory.fromResource(R.drawable.m_truck);
        } else if (activity.idService == 1) {
            return BitmapDescriptorFactory.fromResource(R.drawable.m_car);

        } else if (activity.idService == 4) {
            return BitmapDescriptorFactory.fromResource(R.drawable.m_evacuator);
        } else {

            return BitmapDescriptorFactory.fromResource(R.drawable.m_car);
        }
    }

    /**
     * Measures along the centre's latitude from the centre to the left edge of the visible bounds,
     * in km rounded up: 4.2 km becomes 5. It also stores the centre in vLatitude and vLongitude
     * for the fetch that follows, and needs googleMap to be set.
     */
    private int calculateRadius() {

        VisibleRegion vr = googleMap.getProjection().getVisibleRegion();

        Location center = new Location("center");
        center.setLatitude(vr.latLngBounds.getCenter().latitude);
        center.setLongitude(vr.latLngBounds.getCenter().longitude);
        vLatitude =center.getLatitude();
        vLongitude = center.getLongitude();

        Location midLeft = new Location("middleLeft");
        midLeft.setLatitude(center.getLatitude());
        midLeft.setLongitude(vr.latLngBounds.southwest.longitude);

        double distance = center.distanceTo(midLeft) / 1000;
        distance = Math.ceil(distance);
        return (int) distance;
    }

    /**
     * Shows the text before the first comma of the first address line for the stored coordinates.
     * An empty result makes get(0) throw, and that exception, like a geocoder failure, is caught
     * and printed, leaving the old text in place.
     */
    private void handleAddressFromGoogle() {
        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(activity, Locale.getDefault());

            addresses = geocoder.getFromLocation(mainViewModel.getLatitude(), mainViewModel.getLongitude(), 1);// 1 = max number of results

            if (addresses != null) {
                String address = addresses.get(0).getAddressLine(0);
                binding.addressTv.setText(address.split(",")[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * Location updates stop on pause unless the service runs in the foreground, and the socket is
	 * turned off until onResume turns it on again.
	 */
	@Override
	public void onPause() {
		super.onPause();
        if (activity.getLocationService() != null && !activity.getLocationService().isForeground) {
            activity.getLocationService().stopUpdatingLocation();
        }
        mainViewModel.setSocketEnabled(false);
	}

	/**
	 * Restarts location updates and the socket. Only the GPS provider is checked here: when it is
	 * off, the map is hidden, the reloader is shown, and a dialog offers the location settings on
	 * every resume while GPS stays off. When GPS is on and the map was hidden on an earlier
	 * resume, the fragment is replaced by a fresh one to rebuild the map.
	 */
	@Override
	public void onResume() {
		super.onResume();

        if (activity.getLocationService() != null) {
            Log.d(TAG, "onResume: startUpdating");
            activity.getLocationService().startUpdatingLocation();
        }
        mainViewModel.setSocketEnabled(true);

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            binding.map.setVisibility(View.GONE);
            binding.reloader.setVisibility(View.VISIBLE);


            AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialogTheme);
            builder.setMessage("Отслеживание местоположения выключено\nперейти в настройки?")
                    .setPositiveButton("OK", (dialog, id) -> {
                        if (activity == null) {
                            return;
                        }
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                    })
                    .setNegativeButton("Отмена", (dialog, id) -> {
                        dialog.cancel();
                    });
            AlertDialog alert = builder.create();
            alert.show();

        } else {
            if (binding.map.getVisibility() == View.GONE) {
                activity.switchFragment(new ClientMapFragment(true, new Annonce()), false);
            }
        }

	}

    /**
     * The null check covers a start before the view model is assigned. The order is checked again
     * only when one exists with a state other than null or 333.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mainViewModel != null) {
            if ((mainViewModel.taxiOrder.getValue() != null)) {
                if (mainViewModel.taxiOrder.getValue().getOrder_state() != null && mainViewModel.taxiOrder.getValue().getOrder_state() != 333) {
                    mainViewModel.taxiOrderCheckClient();
                }
            }
        }
    }

    /**
     * Needs mClusterManager from initMap. All items are replaced, not merged, and cluster()
     * redraws them.
     */
    public void onDriverListLoadSuccess(List<Driver> driverList) {
        mClusterManager.clearItems();
        for ( Driver item : driverList) {
            mClusterManager.addItem(item);
        }
        mClusterManager.cluster();
    }

    /**
     * Removing every handler callback stops the 30 s refresh. The shared cluster manager is
     * cleared only when it is still this instance's, so one already built by a newer fragment is
     * kept.
     */
    @Override
	public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        compositeDisposable.dispose();
        if (App.getLocalClusterManager() == mClusterManager) {
            App.setLocalClusterManager(null);
        }
        activity.clientMapFragment = null;
		super.onDestroy();
	}

	/**
	 * Switches the activity's service, recomputes the radius from the current view, retitles the
	 * toolbar and fetches drivers. The camera then jumps to the user at zoom 2 and animates back
	 * to the stored zoomLevel. Needs the map to be ready.
	 */
	public void loadServiceDrivers(int idService) {

        activity.idService = idService;

        radius = calculateRadius();

        activity.getSupportActionBar().setTitle(getTitle(idService));
        presenter.fetchDriverList(idService, radius, vLatitude, vLongitude);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mainViewModel.getLatitude(), mainViewModel.getLongitude()), 2F));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mainViewModel.getLatitude(), mainViewModel.getLongitude()), mainViewModel.zoomLevel));
    }

    int uMessagesCount = 0;
    /**
     * The count is kept even without a badge. The badge text is capped at 99, so 150 shows "99",
     * and a count of 0 hides the badge.
     */
    public void setChatCount(int count) {
        uMessagesCount = count;
        if (chat_badge != null) {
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

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.client_map, menu);

        View dialogs = menu.findItem(R.id.dialogs).getActionView();
        // The badge exists only once the menu is built. Earlier setChatCount calls just store the
        // count, and this call shows it.
        chat_badge = MenuItemCompat.getActionView(menu.findItem(R.id.dialogs)).findViewById(R.id.chat_badge);
        setChatCount(uMessagesCount);

        // The draws item opens ClientDrawsFragment and is given the shake animation below.
        menu.findItem(R.id.draws).getActionView().setOnClickListener(view -> activity.switchFragment(new ClientDrawsFragment(), false));

        View annonce = menu.findItem(R.id.annonce).getActionView();
        // Without a chosen city, where the id is below 1, the city picker opens first; otherwise
        // the rubrics list opens.
        annonce.setOnClickListener(view -> {
            if (App.getLocalCityId() < 1) {
                activity.switchFragment(new CityFragment(), false);
            } else {
                activity.switchFragment(new RubricsFragment(), false);
            }
        });

        dialogs.setOnClickListener(view -> activity.callDialogsActivity());

        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        menu.findItem(R.id.draws).getActionView().startAnimation(shake);


}



    /**
     * Service id 2 and any unlisted id share the same title.
     */
    private String getTitle(int idService) {
        switch (idService) {
            case 1: return "Межгород";
            case 2: return "Такси";
            case 4: return "Эвакуаторы";
            case 5: return "Грузовые";
            default: return "Такси";
        }
    }

}
