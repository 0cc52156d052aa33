/*
 * Callback run once dropdown data has finished loading.
 */
package com.ralrerex.android.fragments;

public interface INeedDropdowns {
    void afterDropdownsDataLoaded();
}
