/*
 * Lists the two scaling modes, CROP and FIT, that callers choose between.
 */
package com.ralrerex.android.utils

enum class ScalingLogic {
    CROP, FIT
}
