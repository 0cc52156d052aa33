package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalbetix.core.utils.IModel;

/**
 * A city with its country, parsed by Gson and kept by App inside the stored driver, so field names
 * follow the getters.
 */
public class City implements IModel {

    private long id;

    private String name;

    private String caption;

    private Country country;

    public City() {
    }

    /**
     * The read order (id, name, caption, country) must match writeToParcel.
     */
    protected City(Parcel in) {
        id = in.readLong();
        name = in.readString();
        caption = in.readString();
        country = in.readParcelable(Country.class.getClassLoader());
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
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

    @Override
    public String getCaption() {
        return caption;
    }

    public Country getCountry() {
        return country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(caption);
        dest.writeParcelable(country, flags);
    }
}
