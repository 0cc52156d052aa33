package com.ralrerex.android.fragments

/**
 * Visible only in this file, so it cannot clash with BalanceFragment's TAG.
 */
private const val TAG = "ClientSettingsFragment"
