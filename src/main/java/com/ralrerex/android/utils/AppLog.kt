package com.ralrerex.android.utils

import android.util.Log

/**
 * Logcat shortcuts. The functions are static for Java callers and also reachable as
 * AppLog.Companion.x.
 */
class AppLog {
    companion object {
        @JvmStatic
        fun error(tag: String, msg: String?) {
            Log.e(tag, msg.toString())
        }

        @JvmStatic
        fun debug(tag: String, msg: String?) {
            Log.d(tag, msg.toString())
        }
    }
}
