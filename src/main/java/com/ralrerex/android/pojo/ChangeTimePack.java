package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the end of the current shift.
 */
public class ChangeTimePack {

    /**
     * "yyyy-MM-dd HH:mm:ss" in UTC+6, or null when no shift is open.
     */
    @SerializedName("endTime")
    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
