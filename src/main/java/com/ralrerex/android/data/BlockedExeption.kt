/*
 * Singleton exception for a blocked state, carrying no message or cause.
 */
package com.ralrerex.android.data

object BlockedExeption : Exception()
