/*
 * Gson target for the "drawparticipants" array. The list starts empty, so a fresh instance returns
 * an empty list rather than null until the list is replaced.
 */
package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DrawParticipants {

    @SerializedName("drawparticipants")
    private ArrayList<DrawParticipant> participants = new ArrayList<>();


    public ArrayList<DrawParticipant> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<DrawParticipant> participants) {
        this.participants = participants;
    }
}
