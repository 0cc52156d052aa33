package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the draws of a city.
 */
public class DrawsPack {

    /**
     * Null when the city has no draws.
     */
    @SerializedName("draws")
    private List<Draw> draws;

    public List<Draw> getDraws() {
        return draws;
    }
}
