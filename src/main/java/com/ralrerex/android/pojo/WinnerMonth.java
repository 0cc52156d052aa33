/*
 * Models one monthly draw winner, with status, user id, photo, username and draw id, and moves
 * these values through a Parcel. No field carries a serialized name, so Gson, which fills the list
 * in WinnermonthPack, reads each field from the JSON key of the same name, such as "user_id" or
 * "draw_id". The Parcel constructor and writeToParcel keep the same field order.
 */
package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class WinnerMonth implements Parcelable {
    private int status;
    private long user_id;
    private String photo;
    private String username;
    private long draw_id;


    public WinnerMonth() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The primitive draw id is boxed on return, so the result is never null and reads 0 when
     * unset.
     */
    public Long getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(Long draw_id) {
        this.draw_id = draw_id;
    }

    /**
     * Field order must match writeToParcel: user_id, photo, username, draw_id, status.
     */
    protected WinnerMonth(Parcel in) {
        user_id = in.readLong();
        photo = in.readString();
        username = in.readString();
        draw_id = in.readLong();
        status = in.readInt();
    }

    /**
     * Android looks this static field up by name to rebuild winners from a Parcel, including
     * inside lists written with writeTypedList.
     */
    public static final Creator<WinnerMonth> CREATOR = new Creator<WinnerMonth>() {
        @Override
        public WinnerMonth createFromParcel(Parcel in) {
            return new WinnerMonth(in);
        }

        @Override
        public WinnerMonth[] newArray(int size) {
            return new WinnerMonth[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(user_id);
        dest.writeString(photo);
        dest.writeString(username);
        dest.writeLong(draw_id);
        dest.writeInt(status);
    }
}
