/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.ralrerex.android.utils;

public interface IWantFilters {

}
