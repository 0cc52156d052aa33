@file:JvmName("DrawWinnerViewFragmentKt")

package com.ralrerex.android.fragments

/**
 * Private to this file, so other files cannot read it.
 */
private const val TAG = "DrawWinnerView"
