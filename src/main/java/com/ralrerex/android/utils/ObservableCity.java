/*
 * Data-binding observable for a City that also implements Parcelable and Serializable; CREATOR
 * rebuilds an instance from a parcel.
 */
package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrerex.android.pojo.City;

import java.io.Serializable;

/**
 * Observable holder for a City. The parcel form carries only the held city, as one parcelable.
 */
public class ObservableCity extends SmartObservable<City> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ObservableCity> CREATOR = new Parcelable.Creator<ObservableCity>() {
        @Override
        public ObservableCity createFromParcel(Parcel source) {
            return new ObservableCity(source);
        }

        @Override
        public ObservableCity[] newArray(int size) {
            return new ObservableCity[size];
        }
    };
    private City city;

    public ObservableCity() {
    }

    protected ObservableCity(Parcel in) {
        // Assigns value directly rather than through set, so no change notification fires; the
        // read must mirror the single write in writeToParcel.
        this.value = in.readParcelable(City.class.getClassLoader());
    }

    /**
     * Static accessor that returns the held City, or null; a null argument throws
     * NullPointerException.
     */
    public static City convertToBoolean(ObservableCity observableModel) {
        return observableModel.get();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null city is written as a null parcelable and reads back as null.
        dest.writeParcelable(this.value, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
