/*
 * Observable long holder that is parcelled as one raw long, with zero or less counted as empty.
 */
package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ObservableLong extends SmartObservable<Long> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Creator<ObservableLong> CREATOR = new Creator<ObservableLong>() {
        @Override
        public ObservableLong createFromParcel(Parcel source) {
            return new ObservableLong(source.readLong());
        }

        @Override
        public ObservableLong[] newArray(int size) {
            return new ObservableLong[size];
        }
    };

    public ObservableLong(long value) {
        this.value = value;
    }

    public ObservableLong() {
        // Defaults to 0L, which isEmpty reports as empty.
        this(0L);
    }

    @Override
    public boolean isEmpty() {
        // Null, zero and negative values count as empty: 0L and -7L are empty, 1L is not.
        return super.isEmpty() || this.value <= 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value is unboxed here, so it must be non-null when the holder is parcelled.
        dest.writeLong(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
