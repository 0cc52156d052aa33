/*
 * Callback with one no-argument method, afterEdit, so listeners get no details of the change.
 */
package com.ralrerex.android.utils;

public interface OnFormEditedListener {
    public void afterEdit();
}
