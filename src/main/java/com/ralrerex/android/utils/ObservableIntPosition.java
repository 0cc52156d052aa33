/*
 * Observable int that extends BaseObservable directly, without validators or error, and is
 * parcelled as one int.
 */
package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class ObservableIntPosition extends BaseObservable implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ObservableIntPosition> CREATOR = new Parcelable.Creator<ObservableIntPosition>() {
        @Override
        public ObservableIntPosition createFromParcel(Parcel source) {
            return new ObservableIntPosition(source.readInt());
        }

        @Override
        public ObservableIntPosition[] newArray(int size) {
            return new ObservableIntPosition[size];
        }
    };
    private int mValue;

    public ObservableIntPosition(int value) {
        this.mValue = value;
    }

    /**
     * Leaves the value at 0.
     */
    public ObservableIntPosition() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        // Notifies only on a real change: set(3) called twice fires one notification.
        if (value != mValue) {
            this.mValue = value;
            notifyChange();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
