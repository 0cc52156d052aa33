package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the drivers shown on the client's map.
 */
public class DriverListPack {

    @SerializedName("drivers")
    private List<Driver> drivers;

    public List<Driver> getDrivers() {
        return drivers;
    }
}
