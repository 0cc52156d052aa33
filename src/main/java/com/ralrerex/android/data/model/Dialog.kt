/*
 * Holds one chat conversation for the chatkit dialog list by implementing IDialog over Message and
 * User. A Dialog is built either from plain values or by parsing a JSONObject. Afterwards its
 * users, last message and unread count can be changed in place. getQueryId turns the dialog into a
 * JSON lookup key.
 */
package com.ralrerex.android.data.model

import com.stfalcon.chatkit.commons.models.IDialog
import com.ralrerex.android.App
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class Dialog : IDialog<Message> {
    private var users = ArrayList<User>()
    private val TAG = "myDialog"

    private var id: String? = null
    var peerId: String? = null
        private set
    private var dialogName: String? = null
    private var dialogPhoto: String? = null
    /**
     * The JSON constructor sets this to 1 or 0 from the first user's online flag; the other
     * constructors take it as given.
     */
    var status = 0
    private var lastMessage: Message? = null
    private var unreadCount = 0


    /**
     * Users stay empty here, and getQueryId falls back to peerId while id is null.
     */
    constructor(id: String?, peerId: String?) {
        this.id = id
        this.peerId = peerId
    }

    constructor(
        id: String?,
        dialogName: String?,
        dialogPhoto: String?,
        status: Int,
        lastMessage: Message?,
        unreadCount: Int
    ) {
        this.id = id
        this.dialogName = dialogName
        this.dialogPhoto = dialogPhoto
        this.status = status
        this.lastMessage = lastMessage
        this.unreadCount = unreadCount
    }

    /**
     * Seeds users with two entries: the peer with flag false, then the phone from
     * App.getCustomer() with flag true.
     */
    constructor(id: String?, peerId: String?, dialogName: String?, dialogPhoto: String?, status: Int) {
        this.id = id
        this.dialogPhoto = dialogPhoto
        this.dialogName = dialogName
        this.peerId = peerId
        this.status = status
        users.add(User(peerId, false))
        users.add(User(App.getCustomer().phone, true))
    }

    /**
     * A JSONException stops parsing at the failing key and is printed, and later fields keep their
     * defaults. A null argument throws at the first read, because only JSONException is caught.
     */
    constructor(dialogsData: JSONObject?) {
        try {
            id = dialogsData!!.getString("id")
            dialogName = dialogsData.getString("dialogName")
            dialogPhoto = dialogsData.getString("dialogPhoto")
            unreadCount = dialogsData.getInt("unreadCount")

            // Only the first element of users decides status, so an empty array throws a
            // JSONException that is caught below.
            val online = dialogsData.getJSONArray("users")[0] as JSONObject
            status = if (online.getBoolean("online")) 1 else 0

            val author = dialogsData.getJSONObject("lastMessage").getString("author")
            var from = User(author)
            lastMessage = Message(dialogsData.getJSONObject("lastMessage"), from)

            //parsing users
            val dialogUsers = dialogsData.getJSONArray("users")
            // The list is replaced rather than appended to, so it holds only the parsed users.
            users = ArrayList<User>()
            run {
                var i = 0
                val length = dialogUsers.length()
                while (i < length) {
                    val user = dialogUsers[i] as JSONObject
                    users.add(User(user))
                    val keys = user.length()
                    var key = 0
                    while (key < keys) {
                        val last =
                            ArrayList<Dialog>().add(Dialog(user))
                        key++
                    }
                    i++
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun getId(): String? {
        return id
    }

    override fun getDialogPhoto(): String? {
        return dialogPhoto
    }

    override fun getDialogName(): String? {
        return dialogName
    }

    override fun getUsers(): ArrayList<User> {
        return users
    }

    /**
     * Scans in order and returns the first user whose id equals the argument, or null if none
     * matches.
     */
    fun getUser(id: String): User? {
        for (user in users) {
            if (user.id == id) return user
        }
        return null
    }

    fun setUsers(users: ArrayList<User>) {
        this.users = users
    }

    fun addUser(user: User) {
        users.add(user)
    }

    /**
     * For example, id "7" gives {"dialogId":"7"}, while a null id with peerId "p" gives
     * {"phone":"p"}.
     */
    fun getQueryId(): JSONObject? {
        val query = JSONObject()
        try {
            if (id != null) query.put("dialogId", id)
            else query.put("phone", peerId)
            return query
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    override fun getLastMessage(): Message? {
        return lastMessage
    }

    override fun setLastMessage(lastMessage: Message?) {
        this.lastMessage = lastMessage
    }

    /**
     * Edits the existing message text and does nothing when no last message is set.
     */
    fun setLastMessage(message: String?) {
        lastMessage?.setText(message)
    }

    override fun getUnreadCount(): Int {
        return unreadCount
    }

    fun setUnreadCount(unreadCount: Int) {
        this.unreadCount = unreadCount
    }

    /**
     * True when at least one message is unread.
     */
    fun unreadSorter(): Boolean {
        return unreadCount > 0
    }
}
