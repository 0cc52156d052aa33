/*
 * Shows a toast on the application context. Both overloads end in the String one, and the
 * resource-id overload first resolves its text through App.getResStr.
 */
package com.ralrerex.android.utils

import android.widget.Toast
import com.ralrerex.android.App

class AppUtils {
    companion object {
        fun showToast(text: Int, isLong: Boolean) {
            showToast(App.getResStr(text), isLong)
        }

        fun showToast(text: String, isLong: Boolean) {
            // The isLong flag picks Toast.LENGTH_LONG or LENGTH_SHORT.
            Toast.makeText(App.getAppContext(),
                text,
                if (isLong) Toast.LENGTH_LONG else  Toast.LENGTH_SHORT).show()
        }
    }
}
