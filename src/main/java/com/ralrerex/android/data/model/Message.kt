package com.ralrerex.android.data.model

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * A chat message as the socket sends it: id, author (phone), body, type and createdAt
 * ("yyyy-MM-dd'T'HH:mm:ssZ", UTC). Type 1 is text; for other types the body is the image address.
 */
class Message : IMessage, MessageContentType.Image {
    private var id: String? = null
    private var text: String? = null
    private var user: User? = null
    /**
     * Stays at the time of parsing when the date is missing or unreadable.
     */
    private var createdAt: Date = Date()
    private var type = TYPE_TEXT

    /**
     * Without a known user the author's phone makes one, so every message has a user id to decide
     * whether it is outgoing.
     */
    constructor(messageData: JSONObject, user: User?) {
        this.user = user ?: User(messageData.optString("author"))
        try {
            id = messageData.getString("id")
            text = messageData.getString("body")
            type = messageData.optInt("type", TYPE_TEXT)
            createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .parse(messageData.getString("createdAt"))
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    override fun getId(): String? {
        return id
    }

    override fun getText(): String? {
        return text
    }

    fun setText(text: String?) {
        this.text = text
    }

    override fun getUser(): User? {
        return user
    }

    override fun getCreatedAt(): Date {
        return createdAt
    }

    override fun getImageUrl(): String? {
        return if (type == TYPE_TEXT) null else text
    }

    companion object {
        private const val TYPE_TEXT = 1
    }
}
