// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services, which no machine here has: only the members this app calls. Nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** A camera move: where it takes the camera from where it is. */
public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition from) {
        return new CameraPosition(target, zoom, from.tilt, from.bearing);
    }
}
