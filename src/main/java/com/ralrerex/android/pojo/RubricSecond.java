/*
 * Models a second-level rubric: an id, a name and a count, which Gson fills from the "id", "name"
 * and "announceCount" keys. It parcels these three values in the fixed order id, name, count, and
 * the Parcel constructor must read them back in that same order. Rubric uses this CREATOR to
 * rebuild its child list.
 */
package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RubricSecond implements Parcelable {

    private long id;
    @SerializedName("name")
    private String rubric_name;
    @SerializedName("announceCount")
    private int annonceCount;

    public RubricSecond() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRubric_name() {
        return rubric_name;
    }

    public void setRubric_name(String rubric_name) {
        this.rubric_name = rubric_name;
    }

    public int getAnnonceCount() {
        return annonceCount;
    }

    public void setAnnonceCount(int annonceCount) {
        this.annonceCount = annonceCount;
    }

    /**
     * Must stay in step with writeToParcel below; a new field has to be added at the same position
     * on both sides.
     */
    protected RubricSecond(Parcel in) {
        id = in.readLong();
        rubric_name = in.readString();
        annonceCount = in.readInt();
    }

    public static final Creator<RubricSecond> CREATOR = new Creator<RubricSecond>() {
        @Override
        public RubricSecond createFromParcel(Parcel in) {
            return new RubricSecond(in);
        }

        @Override
        public RubricSecond[] newArray(int size) {
            return new RubricSecond[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(rubric_name);
        dest.writeInt(annonceCount);
    }
}
