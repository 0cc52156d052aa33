/*
 * Callback with one method that is handed a View and returns nothing.
 */
package com.ralrerex.android.utils;

import android.view.View;

public interface IEmptyActionListener {

    void onEmptyAction(View aView);

}
