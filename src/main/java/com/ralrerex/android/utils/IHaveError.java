/*
 * Contract for holders of an error message; SmartObservable stores the text and notifies
 * observers.
 */
package com.ralrerex.android.utils;

public interface IHaveError {

    void setError(String aError);

}
