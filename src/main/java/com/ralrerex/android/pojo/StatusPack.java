package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the driver's status code, one of the Const STATE_* values.
 */
public class StatusPack {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
