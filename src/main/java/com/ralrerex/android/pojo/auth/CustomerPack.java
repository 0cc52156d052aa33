package com.ralrerex.android.pojo.auth;

import com.google.gson.annotations.SerializedName;
import com.ralrerex.android.pojo.Client;
import com.ralrerex.android.pojo.Customer;
import com.ralrerex.android.pojo.Driver;

import java.util.List;

/**
 * Gson wrapper for the sign-in reply: the account, its client and driver profiles, and the ids of
 * the driver's services, which arrive beside the driver rather than inside it.
 */
public class CustomerPack {

    @SerializedName("customer")
    private Customer customer;

    @SerializedName("client")
    private Client client;

    @SerializedName("driver")
    private Driver driver;

    @SerializedName("services")
    private List<Long> services;

    public Customer getCustomer() {
        return customer;
    }

    public Client getClient() {
        return client;
    }

    public Driver getDriver() {
        return driver;
    }

    public List<Long> getServices() {
        return services;
    }
}
