/*
 * Callbacks reporting whether an authentication operation succeeded or failed.
 */
package com.ralrerex.android.fragments;

public interface IAuthFragment {
    void operationSuccess();
    void operationFailure();
}
