package com.ralrerex.android.pojo;

/**
 * A gallery photo. A positive id means a server image whose name is its file name; otherwise the
 * name is a local file path.
 */
public class Photo {

    private long id;

    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
