package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson wrapper for one month of payments.
 */
public class PayHistoryPack {

    /**
     * Starts as an empty list, so a response without the key yields no payments rather than null.
     */
    @SerializedName("payHistoryList")
    private List<PayHistory> payHistoryList = new ArrayList<>();

    public List<PayHistory> getPayHistoryList() {
        return payHistoryList;
    }
}
