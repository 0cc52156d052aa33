/*
 * Lists the client slides in declaration order, each pairing a title string resource id with a
 * layout resource id. values() and ordinal() follow this order, and all four share one title
 * string.
 */
package com.ralrerex.android.pojo;

import com.ralrerex.android.R;

public enum ClientSlides {

    // TODO: FIXME HUMAN READBLE!!! RES ID
    RED(R.string.error_radius_requered, R.layout.slide_client_1),
    BLUE(R.string.error_radius_requered, R.layout.slide_client_2),
    GREEN(R.string.error_radius_requered, R.layout.slide_client_3),
    slide4(R.string.error_radius_requered, R.layout.slide_driver_4);

    private int mTitleResId;
    private int mLayoutResId;

    ClientSlides(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
