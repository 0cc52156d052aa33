package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the announcement list of a rubric.
 */
public class AnnoncesPack {

    /**
     * The JSON key "announces" fills annonces. Null if the response had no such key.
     */
    @SerializedName("announces")
    private List<Annonce> annonces;

    public List<Annonce> getAnnonces() {
        return annonces;
    }
}
