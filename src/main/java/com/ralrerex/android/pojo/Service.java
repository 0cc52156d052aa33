package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service drivers offer (taxi, truck, ...), parsed by Gson from the dropdown data. The icon is
 * a file name under uploads/services/.
 */
public class Service implements Parcelable {

    private long id;

    private String serviceName;

    private String icon;

    public Service() {
    }

    /**
     * The read order (id, serviceName, icon) must match writeToParcel.
     */
    protected Service(Parcel in) {
        id = in.readLong();
        serviceName = in.readString();
        icon = in.readString();
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(serviceName);
        dest.writeString(icon);
    }
}
