/*
 * Contract for objects that accept a replacement array of currency strings.
 */
package com.ralrerex.android.utils;

public interface IHaveCurrencies {

    void updateCurrencies(String [] aCurs);

}
