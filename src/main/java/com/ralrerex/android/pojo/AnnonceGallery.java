/*
 * Holds one gallery photo entry: a file name read from JSON key "file", an id and a position. Gson
 * fills the fields, and the Parcel constructor and writeToParcel copy the same three fields so the
 * entry can pass between Android components as a Parcelable.
 */
package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnnonceGallery implements Parcelable {

    @SerializedName("file")
    private String photo_file;

    private long id;

    private int position;

    public AnnonceGallery() { }

    public long getID() { return id; }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoto_file() {
        return photo_file;
    }

    public void setPhoto_file(String file) {
        this.photo_file = file;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Reads id, file and position in exactly the order writeToParcel writes them; changing one
     * side without the other shifts every later field.
     */
    protected AnnonceGallery(Parcel in) {
        id = in.readLong();
        photo_file = in.readString();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(photo_file);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<AnnonceGallery> CREATOR = new Creator<AnnonceGallery>() {
        @Override
        public AnnonceGallery createFromParcel(Parcel in) {
            return new AnnonceGallery(in);
        }

        @Override
        public AnnonceGallery[] newArray(int size) {
            return new AnnonceGallery[size];
        }
    };
}
