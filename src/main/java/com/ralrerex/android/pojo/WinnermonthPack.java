/*
 * Wraps the JSON response whose "data" array Gson maps to a list of WinnerMonth; the list stays
 * null if the key is absent.
 */
package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WinnermonthPack {
    @SerializedName("data")
    private List<WinnerMonth> winnerMonths;

    public WinnermonthPack() {}

    public List<WinnerMonth> getWinnerMonths() {
        return winnerMonths;
    }

    public void setWinnerMonths(List<WinnerMonth> winnerMonths) {
        this.winnerMonths = winnerMonths;
    }
}
