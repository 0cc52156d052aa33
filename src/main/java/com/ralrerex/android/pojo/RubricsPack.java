package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the top-level rubrics of a city.
 */
public class RubricsPack {

    @SerializedName("rubrics")
    private List<Rubric> rubrics;

    public List<Rubric> getRubrics() {
        return rubrics;
    }
}
