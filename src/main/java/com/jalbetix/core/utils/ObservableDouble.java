/*
 * A double that can be bound in data binding. Its setters notify bound observers only when the
 * value actually changes, and the value can be passed in a Parcel or through Java serialization.
 */
package com.jalbetix.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class ObservableDouble extends BaseObservable implements Parcelable, Serializable {
    static final long serialVersionUID = 1L;
    private double mValue;

    public ObservableDouble(double value) {
        mValue = value;
    }

    /**
     * Leaves the value at 0.0.
     */
    public ObservableDouble() {
    }

    public double get() {
        return mValue;
    }

    public void set(double value) {
        // The != test means that setting the current value again does nothing, while NaN never
        // equals itself, so each set(NaN) notifies.
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }

    /**
     * With notify false the value changes silently, and bound views keep showing the old value
     * until some later notification.
     */
    public void set(double value,boolean notify) {
        if (value != mValue) {
            mValue = value;
            if (notify)
                notifyChange();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds only this one double, which CREATOR reads back to rebuild the object.
        dest.writeDouble(mValue);
    }

    public static final Creator<ObservableDouble> CREATOR = new Creator<ObservableDouble>() {
        @Override
        public ObservableDouble createFromParcel(Parcel source) {
            return new ObservableDouble(source.readDouble());
        }

        @Override
        public ObservableDouble[] newArray(int size) {
            return new ObservableDouble[size];
        }
    };
}
