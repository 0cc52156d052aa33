/*
 * Callback with one no-argument method for a city click; it carries no data.
 */
package com.ralrerex.android.utils;

public interface OnCityClickListener {

    void onCityClick();
}
