package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Observable int that is parceled as one int and starts at 0.
 */
public class ObservableInt extends SmartObservable<Integer> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Creator<ObservableInt> CREATOR = new Creator<ObservableInt>() {
        @Override
        public ObservableInt createFromParcel(Parcel source) {
            // The parcel holds just the int, so it is rebuilt through the int constructor.
            return new ObservableInt(source.readInt());
        }

        @Override
        public ObservableInt[] newArray(int size) {
            return new ObservableInt[size];
        }
    };

    public ObservableInt(int value) {
        this.value = value;
    }

    public ObservableInt() {
        this(0);
    }

    @Override
    public boolean isEmpty() {
        // Null, zero and negative values all count as empty.
        return super.isEmpty() || this.value <= 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
