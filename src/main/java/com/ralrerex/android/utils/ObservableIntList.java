/*
 * Observable list of Integers built on SmartObservable, with a helper that fills it from a
 * primitive int array. getList and setList give direct access without notifying observers.
 */
package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ObservableIntList extends SmartObservable<List<Integer>> implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<ObservableIntList> CREATOR = new Parcelable.Creator<ObservableIntList>() {
        @Override
        public ObservableIntList createFromParcel(Parcel source) {
            return new ObservableIntList(source);
        }

        @Override
        public ObservableIntList[] newArray(int size) {
            return new ObservableIntList[size];
        }
    };

    public ObservableIntList() {
    }

    public ObservableIntList(int value) {
        this.value = new ArrayList<>();
        this.value.add(0);
    }

    protected ObservableIntList(Parcel in) {
    }

    public void set(int[] aArray, boolean aNotify) {
        // A non-empty array is copied into a new list and passed to set, so {3, 5} becomes [3, 5]
        // and notifies when aNotify is true.
        if (aArray != null && aArray.length > 0) {
            List<Integer> l = new ArrayList<Integer>();
            for (int i : aArray) {
                l.add(i);
            }
            set(l, aNotify);
        }
        else {
            // A null or empty array clears the current list in place without notifying, whatever
            // aNotify says, and leaves a null list null.
            if (this.value != null) {
                this.value.clear();
            }
        }
    }

    public List<Integer> getList () {
        return this.value;
    }

    public void setList(List<Integer> value) {
        // Replaces the list reference without calling notifyChange, so bound views do not refresh.
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
