// Stand-in for Google Play services maps (com.google.android.gms.maps), which is not on this
// build's class path yet: only the members this app calls.
package com.google.android.gms.maps.model;

/**
 * A point on the map in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
