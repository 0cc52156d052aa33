/*
 * Singleton exception for lost network that exposes a fixed error string.
 */
package com.ralrerex.android.data

object NoNetworkException : Exception(){
    val error: String
    get() = "aef"
}
