package com.ralrerex.android.pojo

/**
 * Reply that carries its payload under "data", e.g. the current taxi order.
 */
data class ApiDataResponse<T>(
    val data: T?
)
