package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the driver's balance in points.
 */
public class BalancePack {

    @SerializedName("balance")
    private int balance;

    public int getBalance() {
        return balance;
    }
}
