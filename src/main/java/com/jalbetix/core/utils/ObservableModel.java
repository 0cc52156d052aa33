/*
 * A bindable model with an id, name and caption, passed between components as a Parcelable and
 * read through IModel. set replaces the name and id together and notifies observers once, while
 * caption is only filled from a Parcel. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.jalbetix.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class ObservableModel extends BaseObservable implements Parcelable, Serializable,IModel {
    static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private String caption;

    /**
     * The int id is widened to long, and a single notifyChange covers both fields; caption is left
     * unchanged.
     */
    public void set(String name,int id) {
        this.name = name;
        this.id = id;
        notifyChange();
    }

    public ObservableModel() {
    }

    /**
     * Reads id, name and caption in exactly the order writeToParcel writes them; changing one
     * order without the other mixes up the fields.
     */
    protected ObservableModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.caption=in.readString();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.caption);
    }

    @Override
    public long getId() {
        return id;
    }



    @Override
    public String getName() {
        return name;
    }

    /**
     * Just returns the given model as an IModel through get(); a null argument throws
     * NullPointerException.
     */
    public static IModel convertToBoolean(ObservableModel observableModel) {

        return observableModel.get();
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ObservableModel> CREATOR = new Parcelable.Creator<ObservableModel>() {
        @Override
        public ObservableModel createFromParcel(Parcel in) {
            return new ObservableModel(in);
        }

        @Override
        public ObservableModel[] newArray(int size) {
            return new ObservableModel[size];
        }
    };

    /**
     * Returns this same instance, typed as IModel.
     */
    public IModel get() {
        return this;
    }
}
