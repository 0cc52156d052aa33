package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Observable double that is parceled as one double and starts at 0. Unlike
 * com.jalbetix.core.utils.ObservableDouble it can hold null and carries validators.
 */
public class ObservableDouble extends SmartObservable<Double> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Creator<ObservableDouble> CREATOR = new Creator<ObservableDouble>() {
        @Override
        public ObservableDouble createFromParcel(Parcel source) {
            // The parcel holds just the double, so it is rebuilt through the double constructor.
            return new ObservableDouble(source.readDouble());
        }

        @Override
        public ObservableDouble[] newArray(int size) {
            return new ObservableDouble[size];
        }
    };

    public ObservableDouble(double value) {
        this.value = value;
    }

    public ObservableDouble() {
        this(0d);
    }

    @Override
    public boolean isEmpty() {
        // Null, zero and negative values all count as empty.
        return super.isEmpty() || this.value <= 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.value != null ? this.value : 0d);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
