package com.ralrerex.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Moves a map marker smoothly to a new position. Works frame by frame on a Handler, so it runs on
 * every API level ("GB" for Gingerbread).
 */
public class MarkerAnimator {

    private static final long DURATION_MS = 1000;
    private static final long FRAME_MS = 16;

    // A new move for a marker replaces the one still running for it.
    private static final Map<Marker, Runnable> running = new WeakHashMap<>();

    /**
     * The marker travels from where it is now to finalPosition in one second, slow at both ends.
     * Longitudes take the short way across the 180th meridian.
     */
    public static void animateMarkerTo(final Marker marker, final LatLng finalPosition) {
        final LatLng startPosition = marker.getPosition();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final Handler handler = new Handler(Looper.getMainLooper());

        Runnable step = new Runnable() {
            @Override
            public void run() {
                if (running.get(marker) != this) {
                    return;
                }
                float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION_MS);
                float v = interpolator.getInterpolation(t);
                marker.setPosition(interpolate(v, startPosition, finalPosition));

                if (t < 1f) {
                    handler.postDelayed(this, FRAME_MS);
                } else {
                    running.remove(marker);
                }
            }
        };
        running.put(marker, step);
        handler.post(step);
    }

    private static LatLng interpolate(float fraction, LatLng a, LatLng b) {
        double lat = (b.latitude - a.latitude) * fraction + a.latitude;
        double lngDelta = b.longitude - a.longitude;
        if (Math.abs(lngDelta) > 180) {
            lngDelta -= Math.signum(lngDelta) * 360;
        }
        double lng = lngDelta * fraction + a.longitude;
        return new LatLng(lat, lng);
    }
}
