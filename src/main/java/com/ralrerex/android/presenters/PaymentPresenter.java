/*
 * Declares an empty payment presenter with no fields or methods.
 */
package com.ralrerex.android.presenters;

public class PaymentPresenter {
}
