package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the dropdown data under the JSON key "data".
 */
public class DataPack {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
