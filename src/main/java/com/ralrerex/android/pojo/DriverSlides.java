/*
 * Lists the driver slides in declaration order, each pairing a title string resource id with a
 * layout resource id. values() and ordinal() follow this order, and all four share one title
 * string.
 */
package com.ralrerex.android.pojo;

import com.ralrerex.android.R;

public enum DriverSlides {

    // TODO: FIXME HUMAN READBLE!!!
    slide1(R.string.error_radius_requered, R.layout.slide_driver_1),
    slide2(R.string.error_radius_requered, R.layout.slide_driver_2),
    slide3(R.string.error_radius_requered, R.layout.slide_driver_3),
    slide4(R.string.error_radius_requered, R.layout.slide_driver_4);


    private int mTitleResId;
    private int mLayoutResId;

    DriverSlides(int titleResId, int layoutResId) {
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
