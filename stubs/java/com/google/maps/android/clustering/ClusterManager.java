// Stand-in for the Maps utility library's clustering (com.google.maps.android:android-maps-utils),
// which works on Google Maps, which needs Google Play services, which no machine here has: only the
// members this app calls. Nothing is drawn.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups items that lie close together at the camera's zoom, as the library's default algorithm
 * does (items within 100 dp of an item form its cluster), and has the renderer put them on the map
 * as markers. cluster() does this at once, on the calling thread. The camera going idle at a new
 * zoom clusters again; a marker click reaches the item click listener through the renderer.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final int MAX_DISTANCE_AT_ZOOM = 100;

    private final GoogleMap map;
    private final Set<T> items = new LinkedHashSet<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private CameraPosition previousCameraPosition;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<>(context, map, this);
        renderer.onAdd();
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.setOnClusterItemClickListener(null);
        this.renderer.onRemove();
        this.renderer = renderer;
        renderer.onAdd();
        renderer.setOnClusterItemClickListener(onClusterItemClickListener);
        cluster();
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    public boolean addItem(T item) {
        synchronized (items) {
            return items.add(item);
        }
    }

    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
    }

    public void cluster() {
        renderer.onClustersChanged(clusters(map.getCameraPosition().zoom));
    }

    @Override
    public void onCameraIdle() {
        CameraPosition position = map.getCameraPosition();
        if (previousCameraPosition != null && previousCameraPosition.zoom == position.zoom) {
            return;
        }
        previousCameraPosition = position;
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return renderer.onMarkerClick(marker);
    }

    /** No info window listener of the library is set by the app, so a click there does nothing. */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    private Set<Cluster<T>> clusters(float zoom) {
        List<T> list;
        synchronized (items) {
            list = new ArrayList<>(items);
        }
        double span = MAX_DISTANCE_AT_ZOOM / Math.pow(2, (int) zoom) / 256;
        Map<T, StaticCluster<T>> assigned = new HashMap<>();
        Map<T, Double> distances = new HashMap<>();
        Set<Cluster<T>> result = new LinkedHashSet<>();
        for (T candidate : list) {
            if (assigned.containsKey(candidate) || candidate.getPosition() == null) {
                continue;
            }
            double cx = worldX(candidate.getPosition());
            double cy = worldY(candidate.getPosition());
            StaticCluster<T> cluster = new StaticCluster<>(candidate.getPosition());
            result.add(cluster);
            for (T item : list) {
                if (item.getPosition() == null) {
                    continue;
                }
                double dx = worldX(item.getPosition()) - cx;
                double dy = worldY(item.getPosition()) - cy;
                if (Math.abs(dx) > span / 2 || Math.abs(dy) > span / 2) {
                    continue;
                }
                double distance = dx * dx + dy * dy;
                StaticCluster<T> existing = assigned.get(item);
                if (existing != null) {
                    if (distances.get(item) <= distance) {
                        continue;
                    }
                    existing.items.remove(item);
                }
                distances.put(item, distance);
                cluster.items.add(item);
                assigned.put(item, cluster);
            }
        }
        return result;
    }

    private static double worldX(LatLng position) {
        return position.longitude / 360.0 + 0.5;
    }

    private static double worldY(LatLng position) {
        double sin = Math.sin(Math.toRadians(position.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
