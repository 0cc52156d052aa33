package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalbetix.core.utils.IModel;

/**
 * A car brand from the dropdown data, kept by App inside the stored driver, so field names follow
 * the getters.
 */
public class Brand implements IModel {

    private long id;

    private String name;

    private String brand_name;

    public Brand() {
    }

    /**
     * The read order (id, name, brand_name) must match writeToParcel.
     */
    protected Brand(Parcel in) {
        id = in.readLong();
        name = in.readString();
        brand_name = in.readString();
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The brand is shown by its brand_name.
     */
    @Override
    public String getCaption() {
        return brand_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(brand_name);
    }
}
