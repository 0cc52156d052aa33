// Stand-in for the Maps utility library's clustering (com.google.maps.android:android-maps-utils),
// which works on Google Maps, which needs Google Play services, which no machine here has: only the
// members this app calls. Nothing is drawn.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {

    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener);

    void onAdd();

    void onRemove();

    /**
     * Stand-in only: a click on one of the renderer's markers, which the library routes through
     * its marker manager. True if the click was handled.
     */
    boolean onMarkerClick(Marker marker);
}
