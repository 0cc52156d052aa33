// Stand-in for the Maps utility library's clustering (com.google.maps.android:android-maps-utils),
// which works on Google Maps, which needs Google Play services, which no machine here has: only the
// members this app calls. Nothing is drawn.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
