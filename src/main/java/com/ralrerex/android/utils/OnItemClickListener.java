/*
 * Click callback that receives the view and an int position.
 */
package com.ralrerex.android.utils;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, int position);

}
