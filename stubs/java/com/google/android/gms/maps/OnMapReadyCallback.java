// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services, which no machine here has: only the members this app calls. Nothing is drawn.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
