package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the client profile returned by client registration and update.
 */
public class ClientPack {

    @SerializedName("client")
    private Client client;

    public Client getClient() {
        return client;
    }
}
