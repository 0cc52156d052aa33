/*
 * Data-binding observable holding a Brand that can go into a Parcel or be serialized. The parcel
 * carries only the held brand, as one parcelable, and CREATOR rebuilds the holder from it.
 */
package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrerex.android.pojo.Brand;

import java.io.Serializable;

public class ObservableBrand extends SmartObservable<Brand> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ObservableBrand> CREATOR = new Parcelable.Creator<ObservableBrand>() {
        @Override
        public ObservableBrand createFromParcel(Parcel source) {
            return new ObservableBrand(source);
        }

        @Override
        public ObservableBrand[] newArray(int size) {
            return new ObservableBrand[size];
        }
    };
    private Brand brand;

    public ObservableBrand() {
    }

    protected ObservableBrand(Parcel in) {
        // The constructor must read exactly the one parcelable that writeToParcel wrote. Passing
        // the result through set stores it as the held value and fires notifyChange, which reaches
        // no one on a brand-new object.
        this.brand = in.readParcelable(Brand.class.getClassLoader());
        set(this.brand);
    }

    /**
     * Static accessor that returns the held Brand, or null when none is set; a null argument
     * throws NullPointerException.
     */
    public static Brand convertToBoolean(ObservableBrand observableModel) {
        return observableModel.get();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the held value, so a null brand reads back as null and isEmpty stays true.
        dest.writeParcelable(get(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
