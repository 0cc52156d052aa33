/*
 * Declares a public class with no fields or methods.
 */
package com.ralrerex.android.cards;

public class CardWinNum {
}
