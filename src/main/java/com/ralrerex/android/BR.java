/*
 * Integer ids for data-binding property names, numbered 0 to 13 in alphabetical order with _all as
 * 0, which layouts and bound objects use to name a property.
 */
package com.ralrerex.android;

public class BR {
    public static final int _all = 0;
    public static final int btnName = 1;
    public static final int description = 2;
    public static final int draw = 3;
    public static final int driver = 4;
    public static final int form = 5;
    public static final int handler = 6;
    public static final int header = 7;
    public static final int item = 8;
    public static final int mingleLoading = 9;
    public static final int mingleState = 10;
    public static final int msg = 11;
    public static final int status = 12;
    public static final int viewModel = 13;
}
