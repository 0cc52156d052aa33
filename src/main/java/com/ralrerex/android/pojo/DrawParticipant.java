package com.ralrerex.android.pojo;

/**
 * One user taking part in a draw, parsed by Gson from the "drawparticipants" list.
 */
public class DrawParticipant {

    private long id;

    private String name;

    private String photo;

    private String phone;

    private int status;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }
}
