/*
 * Gson wrapper whose "draw" key is mapped to a single Draw object.
 */
package com.ralrerex.android.pojo;

import com.google.gson.annotations.SerializedName;

public class DrawPack {

    @SerializedName("draw")
    private Draw draw;

    public Draw getDraw() {
        return draw;
    }

    public void setDraw(Draw draw) {
        this.draw = draw;
    }

}
