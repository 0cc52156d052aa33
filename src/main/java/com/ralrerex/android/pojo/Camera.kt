/*
 * Gson-mapped camera record, where SerializedName binds the snake_case JSON keys; every property
 * has a default, so the class can also be built with no arguments.
 */
package com.ralrerex.android.pojo

import com.google.gson.annotations.SerializedName

data class Camera(
    @SerializedName("announce_id") val announceId: Int? = null,
    @SerializedName("camera_id") val cameraId: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    val id: String? = null,
    val name: String? = null,
    val online: String? = null,
    val poster: String? = null,
    val server: String? = null,
    val streaming: Boolean = false,
    val start: String? = null,
    val type: String? = null,
    @SerializedName("user_id") val userId: Int? = null
)
