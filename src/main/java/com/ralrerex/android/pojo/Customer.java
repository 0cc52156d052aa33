package com.ralrerex.android.pojo;

/**
 * The signed-in account, parsed by Gson from the sign-in reply and kept by App as JSON in the
 * preferences, so field names follow the getters.
 */
public class Customer {

    /**
     * Null in the empty Customer App starts with, which means nobody is signed in.
     */
    private Integer id;

    private String token;

    // digits only, e.g. "77011234567"
    private String phone;

    private String avatar;

    // ISO 4217 code, e.g. "KZT"
    private String currency;

    public Customer() {
    }

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCurrency() {
        return currency;
    }
}
