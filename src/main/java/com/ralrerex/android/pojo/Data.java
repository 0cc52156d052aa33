package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dropdown data for the forms and the drawer: services, countries and car brands.
 */
public class Data {

    @SerializedName("services")
    private List<Service> services;

    @SerializedName("countries")
    private List<Country> countries;

    @SerializedName("cars")
    private List<Brand> cars;

    public List<Service> getServices() {
        return services;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<Brand> getCars() {
        return cars;
    }
}
