package com.ralrerex.android.data.model

import com.stfalcon.chatkit.commons.models.IUser
import org.json.JSONException
import org.json.JSONObject

/**
 * A chat participant. The id is the phone number, which message authors and the customer's phone
 * are matched against.
 */
class User : IUser {
    private var id: String? = null
    private var name: String? = null
    private var avatar: String? = null
    /**
     * The mingle status shown in the photo view: 0 and 1 allow chat, 2 shows it stopped.
     */
    var status = 0
    var isOnline = false

    constructor(id: String?) {
        this.id = id
    }

    constructor(id: String?, online: Boolean) {
        this.id = id
        this.isOnline = online
    }

    constructor(id: String?, name: String?, avatar: String?, status: Int) {
        this.id = id
        this.name = name
        this.avatar = avatar
        this.status = status
    }

    /**
     * An entry of a dialog's "users". Only the id is required; a missing id leaves the user empty.
     */
    constructor(userData: JSONObject) {
        try {
            id = userData.getString("id")
            name = userData.optString("name", null)
            avatar = userData.optString("avatar", null)
            isOnline = userData.optBoolean("online")
            status = userData.optInt("status")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getId(): String? {
        return id
    }

    override fun getName(): String? {
        return name
    }

    override fun getAvatar(): String? {
        return avatar
    }
}
