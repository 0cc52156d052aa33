// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services, which no machine here has: only the members this app calls. Nothing is drawn.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the camera, the markers and the listeners of one map. As on a device, a camera move is
 * applied at once and its listeners are called afterwards on the main thread: move started, then
 * idle once the moves in a row are done. A map that has just loaded reports one idle camera.
 */
public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Runnable idle = this::dispatchIdle;
    private final Marker.Owner markerOwner = new Marker.Owner() {
        @Override
        public void onRemove(Marker marker) {
            markers.remove(marker);
        }

        @Override
        public void onShowInfoWindow(Marker marker) {
            for (Marker other : markers) {
                if (other != marker) {
                    other.hideInfoWindow();
                }
            }
        }
    };

    private View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private int nextMarkerId;
    private boolean loaded;

    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    void setView(View view) {
        this.view = view;
    }

    /** The first time the map is handed over, it reports its camera idle once. */
    void onLoaded() {
        if (!loaded) {
            loaded = true;
            handler.removeCallbacks(idle);
            handler.post(idle);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The animation is not played out: the camera is at its end at once. */
    public void animateCamera(CameraUpdate update) {
        setCamera(update.apply(camera), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public Projection getProjection() {
        float density = view.getResources().getDisplayMetrics().density;
        float width = view.getWidth();
        float height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // Not laid out yet: the map would fill the screen.
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new Projection(camera, width / density, height / density,
                paddingLeft / density, paddingTop / density, paddingRight / density, paddingBottom / density);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, markerOwner);
        markers.add(marker);
        return marker;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** Stand-in only: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * Stand-in only: what a user's tap on a marker does. The marker click listener gets it first;
     * unless it returns true, the marker's info window opens and the camera centres on the marker.
     */
    public void clickMarker(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        setCamera(new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing),
                OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    private void setCamera(CameraPosition position, int reason) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        handler.post(() -> {
            if (onCameraMoveStartedListener != null) {
                onCameraMoveStartedListener.onCameraMoveStarted(reason);
            }
        });
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    private void dispatchIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }
}
