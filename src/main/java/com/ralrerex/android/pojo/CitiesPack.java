/*
 * Gson target for a response whose "cities" array is mapped into the units list of City objects.
 */
package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitiesPack {
    @SerializedName("cities")
    private List<City> units;

    public List<City> getUnits() {
        return units;
    }

    public void setUnits(List<City> units) {
        this.units = units;
    }
}
