package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the driver and client profiles returned by driver registration and update.
 */
public class DriverPack {

    @SerializedName("driver")
    private Driver driver;

    @SerializedName("client")
    private Client client;

    public Driver getDriver() {
        return driver;
    }

    public Client getClient() {
        return client;
    }
}
