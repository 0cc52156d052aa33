// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services, which no machine here has: only the members this app calls. Nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The map's projection at one camera position: Web Mercator, with a world 256 dp wide at zoom 0
 * that doubles with each zoom level, as Google Maps draws it. Tilt and bearing are not modelled.
 */
public final class Projection {

    private final VisibleRegion visibleRegion;

    /**
     * Sizes and padding are in dp; the camera target sits at the centre of the area inside the
     * padding.
     */
    Projection(CameraPosition camera, float widthDp, float heightDp,
               float padLeft, float padTop, float padRight, float padBottom) {
        double world = 256.0 * Math.pow(2.0, camera.zoom);
        double cx = worldX(camera.target.longitude) - (padLeft - padRight) / 2.0 / world;
        double cy = worldY(camera.target.latitude) - (padTop - padBottom) / 2.0 / world;
        double halfW = widthDp / 2.0 / world;
        double halfH = heightDp / 2.0 / world;

        double north = latitude(Math.max(0.0, cy - halfH));
        double south = latitude(Math.min(1.0, cy + halfH));
        double west;
        double east;
        if (halfW >= 0.5) {
            west = -180.0;
            east = 180.0 - 1e-9;
        } else {
            west = (cx - halfW) * 360.0 - 180.0;
            east = (cx + halfW) * 360.0 - 180.0;
        }
        LatLng nearLeft = new LatLng(south, west);
        LatLng nearRight = new LatLng(south, east);
        LatLng farLeft = new LatLng(north, west);
        LatLng farRight = new LatLng(north, east);
        visibleRegion = new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(nearLeft, farRight));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    /** 0 at the 180th meridian west, 1 at the 180th meridian east. */
    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the top of the Mercator world (about 85.05 N), 1 at its bottom. */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    private static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * worldY))));
    }
}
