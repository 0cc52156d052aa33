/*
 * Observable holder of a List<Long>, built directly on BaseObservable. The list is stored by
 * reference, not copied, so changes made through that reference reach no observer. set notifies
 * every time, set with a flag lets the caller skip it, and setList never does.
 */
package com.ralrerex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class ObservableLongList extends BaseObservable implements Parcelable, Serializable {

    static final long serialVersionUID = 1L;

    public static final Creator<ObservableLongList> CREATOR = new Creator<ObservableLongList>() {
        @Override
        public ObservableLongList createFromParcel(Parcel in) {
            return new ObservableLongList(in);
        }

        @Override
        public ObservableLongList[] newArray(int size) {
            return new ObservableLongList[size];
        }
    };

    private List<Long> list;

    protected ObservableLongList(Parcel in) {
    }

    public List<Long> get() {
        return this.list;
    }

    public void set(List<Long> list) {
        this.list = list;
        // Notifies even when the same list is passed again.
        notifyChange();
    }

    public void set(List<Long> list, boolean aNotify) {
        this.list = list;
        // Passing false lets a caller make several updates and fire a single notifyChange
        // afterwards.
        if (aNotify) {
            notifyChange();
        }
    }

    public List<Long> getList() {
        return list;
    }

    public void setList(List<Long> list) {
        // Swaps the reference silently; observers are not told.
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
