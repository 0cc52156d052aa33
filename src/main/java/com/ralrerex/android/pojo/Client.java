package com.ralrerex.android.pojo;

/**
 * The client profile, parsed by Gson and kept by App as JSON in the preferences, so field names
 * follow the getters.
 */
public class Client {

    /**
     * Null when the account has no client profile yet.
     */
    private String firstname;

    private String photo;

    private long idCity;

    /**
     * Taking part in draws, 1 or 2 as /set-mingle last set it.
     */
    private int mingle;

    public Client() {
    }

    public String getFirstname() {
        return firstname;
    }

    public String getPhoto() {
        return photo;
    }

    public long getIdCity() {
        return idCity;
    }

    public int getMingle() {
        return mingle;
    }

    public void setMingle(int mingle) {
        this.mingle = mingle;
    }
}
