/*
 * Observable float holder that is parcelled as one raw float, with zero or less counted as empty.
 */
package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ObservableFloat extends SmartObservable<Float> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Creator<ObservableFloat> CREATOR = new Creator<ObservableFloat>() {
        @Override
        public ObservableFloat createFromParcel(Parcel source) {
            return new ObservableFloat(source.readFloat());
        }

        @Override
        public ObservableFloat[] newArray(int size) {
            return new ObservableFloat[size];
        }
    };

    public ObservableFloat(float value) {
        this.value = value;
    }

    public ObservableFloat() {
        // Defaults to 0f, which isEmpty already reports as empty.
        this(0f);
    }

    @Override
    public boolean isEmpty() {
        // Null, zero and negative values count as empty: 0f and -1.5f are empty, 0.01f is not.
        return super.isEmpty() || this.value <= 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value is unboxed here, so it must be non-null when the holder is parcelled.
        dest.writeFloat(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
