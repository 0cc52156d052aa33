package com.ralrerex.android.pojo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.List;

/**
 * A driver profile: the signed-in driver (kept by App as JSON in the preferences, so field names
 * follow the getters) or a driver shown as a marker on the client's map.
 */
public class Driver implements ClusterItem {

    // id of the "Такси" service
    private static final long TAXI_SERVICE_ID = 2;

    private long userId;

    private String phone;

    private String username;

    /**
     * Null when the account has no driver profile yet.
     */
    private String plateNumber;

    private int status;

    private City city;

    private Brand brand;

    private List<Long> services;

    private String userPhoto;

    private String carPhoto;

    private int chatStatus;

    private Double latitude;

    private Double longitude;

    // degrees clockwise from north
    private float bearing;

    public Driver() {
    }

    /**
     * Only drivers offering the taxi service get taxi orders.
     */
    public boolean checkForTaxi() {
        return services != null && services.contains(TAXI_SERVICE_ID);
    }

    public long getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public City getCity() {
        return city;
    }

    public Brand getBrand() {
        return brand;
    }

    public List<Long> getServices() {
        return services;
    }

    public void setServices(List<Long> services) {
        this.services = services;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public float getBearing() {
        return bearing;
    }

    /**
     * Null while the driver's position is unknown.
     */
    @Override
    public LatLng getPosition() {
        if (latitude == null || longitude == null) {
            return null;
        }
        return new LatLng(latitude, longitude);
    }

    @Override
    public String getTitle() {
        return username;
    }

    @Override
    public String getSnippet() {
        return plateNumber;
    }
}
