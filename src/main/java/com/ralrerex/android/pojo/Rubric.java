/*
 * Models a top-level rubric that Gson fills from JSON, together with its nested second-level
 * rubrics, and lets it pass through a Parcel. Gson maps the keys named in the annotations onto the
 * fields. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them, and the child rubrics go through RubricSecond's own CREATOR.
 */
package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rubric implements Parcelable {
    /**
     * Has no annotation, so Gson fills it from the JSON key "id".
     */
    private long id;
    @SerializedName("name")
    private String rubric_name;
    @SerializedName("logo")
    private String rubric_photo;
    @SerializedName("parent_id")
    private long parent_id;
    @SerializedName("level")
    private int level;
    @SerializedName("childs")
    private List<RubricSecond> child_rubrics;
    @SerializedName("announceCount")
    private int annonceCount;


    public Rubric() {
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

    public String getRubric_photo() {
        return rubric_photo;
    }

    public void setRubric_photo(String rubric_photo) {
        this.rubric_photo = rubric_photo;
    }

    /**
     * The primitive field is boxed on return, so this never yields null; an unset value reads as
     * 0.
     */
    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<RubricSecond> getChild_rubrics() {
        return child_rubrics;
    }

    public void setChild_rubrics(List<RubricSecond> child_rubrics) {
        this.child_rubrics = child_rubrics;
    }

    public int getAnnonceCount() {
        return annonceCount;
    }

    public void setAnnonceCount(int annonceCount) {
        this.annonceCount = annonceCount;
    }

    /**
     * Reads in write order: id, name, photo, parent id, level, child list, count; changing one
     * side without the other shifts every later value and mismatches the types read.
     */
    protected Rubric(Parcel in) {
        id = in.readLong();
        rubric_name = in.readString();
        rubric_photo = in.readString();
        parent_id = in.readLong();
        level = in.readInt();
        // A null child list written by writeTypedList comes back as null here rather than as an
        // empty list.
        child_rubrics = in.createTypedArrayList(RubricSecond.CREATOR);
        annonceCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(rubric_name);
        dest.writeString(rubric_photo);
        dest.writeLong(parent_id);
        dest.writeInt(level);
        dest.writeTypedList(child_rubrics);
        dest.writeInt(annonceCount);
    }

    /**
     * Android looks this static field up by name to rebuild Rubric instances from a Parcel.
     */
    public static final Creator<Rubric> CREATOR = new Creator<Rubric>() {
        @Override
        public Rubric createFromParcel(Parcel in) {
            return new Rubric(in);
        }

        @Override
        public Rubric[] newArray(int size) {
            return new Rubric[size];
        }
    };
}
