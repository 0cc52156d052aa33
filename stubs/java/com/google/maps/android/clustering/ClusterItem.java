// Stand-in for the android-maps-utils library (com.google.maps.android), which is not on this
// build's class path yet: only the members this app calls.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * An item that a ClusterManager places on the map.
 */
public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
