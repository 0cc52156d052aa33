/*
 * Stops every OkHttp request before it is sent when the device reports no usable network, throwing
 * NoNetworkException; otherwise the request continues unchanged.
 */
package com.ralrerex.android.network

import android.content.Context
import android.net.ConnectivityManager

import com.ralrerex.android.data.NoNetworkException

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetWorkConnected(context)) {
            throw NoNetworkException
        }
        return chain.proceed(chain.request())
    }

    /**
     * Reading ConnectivityManager needs the ACCESS_NETWORK_STATE permission. A null context or a
     * missing active network both give false.
     */
    private fun isNetWorkConnected(context: Context?): Boolean {
        if (context != null) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            if (info != null) {
                return info.isAvailable
            }
        }
        return false
    }
}
