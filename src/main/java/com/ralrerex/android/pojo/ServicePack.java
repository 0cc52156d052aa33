/*
 * Pairs a user id with the list of services that Gson reads from the "Usersid" and "Servicesid"
 * keys, and carries both through a Parcel.
 */
package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServicePack implements Parcelable{
    @SerializedName("Usersid")
    private int idUser;
    @SerializedName("Servicesid")
    private List<Service> services;

    /**
     * Reads the id and then the list through Service.CREATOR, matching the order of writeToParcel;
     * a null list written there reads back as null.
     */
    protected ServicePack(Parcel in) {
        idUser = in.readInt();
        services = in.createTypedArrayList(Service.CREATOR);
    }

    public static final Creator<ServicePack> CREATOR = new Creator<ServicePack>() {
        @Override
        public ServicePack createFromParcel(Parcel in) {
            return new ServicePack(in);
        }

        @Override
        public ServicePack[] newArray(int size) {
            return new ServicePack[size];
        }
    };

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idUser);
        // Writes each service with its own writeToParcel, so Service must stay Parcelable with a
        // CREATOR that reads in the same order.
        dest.writeTypedList(services);
    }

}
