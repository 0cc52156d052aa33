package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalbetix.core.utils.IModel;

/**
 * A country, either parsed by Gson from the dropdown data or built by App from a line of the
 * countries_codes array ("iso;name;phone code;currency"). Countries from that array have no id.
 */
public class Country implements IModel {

    private long id;

    private String name;

    // two-letter code, e.g. "KZ"
    private String iso;

    private String currency;

    private String phoneCode;

    public Country() {
    }

    public Country(String iso, String name, String phoneCode, String currency) {
        this.iso = iso;
        this.name = name;
        this.phoneCode = phoneCode;
        this.currency = currency;
    }

    /**
     * The read order (id, name, iso, currency, phoneCode) must match writeToParcel.
     */
    protected Country(Parcel in) {
        id = in.readLong();
        name = in.readString();
        iso = in.readString();
        currency = in.readString();
        phoneCode = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * A country has no caption of its own, so its name is shown.
     */
    @Override
    public String getCaption() {
        return name;
    }

    public String getIso() {
        return iso;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(iso);
        dest.writeString(currency);
        dest.writeString(phoneCode);
    }
}
