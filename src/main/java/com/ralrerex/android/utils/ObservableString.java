package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Observable string that is parceled as one string and starts as null.
 */
public class ObservableString extends SmartObservable<String> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Creator<ObservableString> CREATOR = new Creator<ObservableString>() {
        @Override
        public ObservableString createFromParcel(Parcel source) {
            return new ObservableString(source.readString());
        }

        @Override
        public ObservableString[] newArray(int size) {
            return new ObservableString[size];
        }
    };

    public ObservableString(String value) {
        this.value = value;
    }

    public ObservableString() {
    }

    @Override
    public boolean isEmpty() {
        // Null and "" count as empty; whitespace does not.
        return super.isEmpty() || this.value.isEmpty();
    }

    /**
     * The value itself, or "" while it is null, so a bound TextView shows nothing.
     */
    @Override
    public String toString() {
        return this.value == null ? "" : this.value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
