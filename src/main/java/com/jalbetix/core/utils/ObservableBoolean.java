/*
 * Holds one boolean that data binding watches through BaseObservable, and set() notifies observers
 * only when the value really changes. In a Parcel the value travels as an int, 1 for true and 0
 * for false. CREATOR rebuilds it by reading only 1 as true.
 */
package com.jalbetix.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * A boolean that data binding can observe, which can also travel in a Parcel or be serialized.
 */
public class ObservableBoolean extends BaseObservable implements Parcelable, Serializable {
    /**
     * Kept constant so Java serialization matches saved streams to this class.
     */
    static final long serialVersionUID = 1L;
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        // Observers hear nothing when the value is unchanged.
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValue ? 1 : 0);
    }

    public static final Creator<ObservableBoolean> CREATOR = new Creator<ObservableBoolean>() {
        @Override
        public ObservableBoolean createFromParcel(Parcel source) {
            // Any int other than 1 reads as false, for example 0 or 2.
            return new ObservableBoolean(source.readInt() == 1);
        }

        @Override
        public ObservableBoolean[] newArray(int size) {
            return new ObservableBoolean[size];
        }
    };
}
