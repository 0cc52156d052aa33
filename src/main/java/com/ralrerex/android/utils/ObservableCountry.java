/*
 * Data-binding observable for a Country that also implements Parcelable and Serializable; CREATOR
 * rebuilds an instance from a parcel.
 */
package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrerex.android.pojo.Country;

import java.io.Serializable;

/**
 * Observable holder for a Country. The parcel form carries only the held country, as one
 * parcelable.
 */
public class ObservableCountry extends SmartObservable<Country> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    private Country country;

    public ObservableCountry() {
    }

    protected ObservableCountry(Parcel in) {
        // Assigns value directly, so no notification fires while unparcelling; it reads back the
        // one parcelable written below.
        this.value = in.readParcelable(Country.class.getClassLoader());
    }

    public static final Creator<ObservableCountry> CREATOR = new Creator<ObservableCountry>() {
        @Override
        public ObservableCountry createFromParcel(Parcel in) {
            return new ObservableCountry(in);
        }

        @Override
        public ObservableCountry[] newArray(int size) {
            return new ObservableCountry[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null country is written as a null parcelable and comes back as null, which the base
        // isEmpty reports as empty.
        dest.writeParcelable(this.value, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
