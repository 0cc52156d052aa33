package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an action call: a status code and, when the action was refused, the reason under
 * "error".
 */
public class ApiResponse {

    @SerializedName("status")
    private int status;

    /**
     * One of the known reasons ("is shift open", "is winner", "is pr") or null.
     */
    @SerializedName("error")
    private String error;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
