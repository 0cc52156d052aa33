/*
 * Keeps the in-memory dialog list and applies socket events to it. setDialogs replaces the list
 * from a JSON payload. upsertDialog, deletedDialog, newMessage, delMessages and uStatus each parse
 * one event and change the shared dialogs list in place. Most of them return a small map with
 * updated and position keys so a view can refresh one row, and they return null when parsing
 * fails. serviceConnection publishes the bound socket binder through socketBinder.
 */
package com.ralrerex.android.data.view_model

import android.app.Application
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrerex.android.R
import com.ralrerex.android.data.model.Dialog
import com.ralrerex.android.data.model.Message
import com.ralrerex.android.services.SocketIoService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DialogsViewModel(application: Application) : AndroidViewModel(application) {
    private val _socketBinder = MutableLiveData<SocketIoService.SocketBinder?>()
    /**
     * The most recently touched dialog is kept at index 0, because upsertDialog and newMessage
     * move their dialog to the front. Only setDialogs reassigns the list; the other methods change
     * it in place, so an index returned earlier can go stale after the next event.
     */
    var dialogs = ArrayList<Dialog>()
        private set

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until dialogs.size.
     */
    fun getDialog(position: Int): Dialog {
        return dialogs[position]
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Parses every object in the data array into a Dialog, sorts the dialogs by unreadSorter from
     * highest to lowest, and assigns the result to dialogs, returning that same list. On a
     * JSONException, dialogs is never reassigned and null is returned.
     */
    fun setDialogs(jsonData: JSONObject): ArrayList<Dialog>? {
        val ds: MutableList<Dialog> = ArrayList()
        try {
            val dialogsJSONArray = jsonData.getJSONArray("data")
            var i = 0
            val size = dialogsJSONArray.length()
            while (i < size) {
                val d = dialogsJSONArray[i] as JSONObject
                val dialog = Dialog(d)
                ds.add(dialog)
                i++
            }

            // sortedByDescending is stable, so dialogs with equal unreadSorter values keep the
            // order they had in the payload.
            val sortedDialogs = ds.sortedByDescending { it.unreadSorter() }
            dialogs = ArrayList(sortedDialogs)
            return dialogs
        } catch (e: JSONException) {
            Log.d(TAG, "run: onShowDialogs emitter error")
            e.printStackTrace()
            return null
        }
    }

    /**
     * Inserts or replaces a dialog by id and always puts it at index 0. The result holds the
     * dialog, whether an existing entry was replaced, and that entry's former index; for a new
     * dialog, position stays 0. Example: with dialogs [A, B, C], upserting B removes it from index
     * 1 and gives [B, A, C], with updated true and position 1.
     */
    fun upsertDialog(jsonObject: JSONObject?): ArrayMap<String, Any>? {
        try {
            val tmpDialog = Dialog(jsonObject)
            var position = 0
            var updated = false
            run {
                var i = 0
                val l = dialogs.size
                while (i < l) {
                    val dialog = dialogs[i]
                    if (dialog.id == tmpDialog.id) {
                        position = i
                        updated = true
                        // Only the first match is removed. The break stops the loop from indexing
                        // past the shortened list, since l was fixed before the removal.
                        dialogs.removeAt(i)
                        break
                    }
                    i++
                }
            }
            dialogs.add(0, tmpDialog)
            val res = ArrayMap<String, Any>()
            res["dialog"] = tmpDialog
            res["updated"] = updated
            res["position"] = position
            return res
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Removes every dialog whose id equals dialogId and returns that id, even when nothing
     * matched. If the key is missing, null is returned.
     */
    fun deletedDialog(jsonObject: JSONObject): String? {
        try {
            val id = jsonObject.getString("dialogId")
            dialogs.removeAll { it.id == id }
            return id
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Looks up the dialog by dialog.id and builds a Message from data, using the dialog's user for
     * the author. That message becomes lastMessage, unreadCount goes up by one, and the dialog
     * moves to index 0. The returned position is the index before the move. Example: for [A, B, C]
     * and a message for C, the list becomes [C, A, B] with updated true and position 2. When no
     * dialog matches, nothing changes and the result carries the id, updated false and position
     * -1.
     */
    fun newMessage(jsonObject: JSONObject): ArrayMap<String, Any>? {
        try {
            var updated = false
            var position = -1
            val dialogJSON = jsonObject.getJSONObject("dialog")
            val id = dialogJSON.getString("id")
            dialogJSON.getString("peer")
            var j = 0
            val t = dialogs.size
            while (j < t) {
                val dialog = dialogs[j]
                if (dialog.id == id) {
                    position = j
                    break
                }
                j++
            }

            val dataJSON = jsonObject.getJSONObject("data")
            val mf = dataJSON.getString("author")
            var res: ArrayMap<String, Any>? = null
            if (position != -1) {
                val dialog = dialogs[position]
                val user = dialog.getUser(mf)
                val message = Message(dataJSON, user)
                dialog.lastMessage = message
                dialog.unreadCount = dialog.unreadCount + 1
                dialogs.removeAt(position)
                dialogs.add(0, dialog)
                updated = true
                res = ArrayMap()
                res["updated"] = updated
                res["position"] = position
            } else {
                res = ArrayMap()
                res["id"] = id
                res["updated"] = false
                res["position"] = position
            }

            return res
        } catch (e: JSONException) {
            Log.d(TAG, "run: onNewMessageDialog emitter error")
        }
        return null
    }

    /**
     * Only when one of messageIds equals the id of the dialog's lastMessage is the preview
     * replaced with the localized message_deleted string and updated set to true. Deleting older
     * messages leaves the preview as it is. If dialogId is not in the list, lastId is null, so no
     * string id can match, and the result is updated false with position -1. The list order never
     * changes here.
     */
    fun delMessages(jsonObject: JSONObject): ArrayMap<String, Any>? {
        try {
            var updated = false
            var position = -1
            val dialogId = jsonObject.getString("dialogId")
            var j = 0
            val t = dialogs.size
            while (j < t) {
                val dialog = dialogs[j]
                if (dialog.id == dialogId) {
                    position = j
                    break
                }
                j++
            }
            val mIds = jsonObject.getJSONArray("messageIds")
            val lastId = if (position != -1) dialogs[position].lastMessage!!.id else null
            var i = 0
            val l = mIds.length()
            while (i < l) {
                val id = mIds.getString(i)
                if (id == lastId) {
                    run {
                        val lastMessage: String = getApplication<Application>().applicationContext.resources.
                            getString(R.string.message_deleted)
                        Log.d(TAG, "delMessages: $lastMessage")
                        dialogs[position].setLastMessage(lastMessage)
                        updated = true
                    }
                    // One match is enough, because a dialog has only one last message.
                    break
                }
                i++
            }
            val res = ArrayMap<String, Any>()
            res["updated"] = updated
            res["position"] = position
            return res
        } catch (e: JSONException) {
            Log.d(TAG, "run: onNewMessageDialog emitter error")
        }
        return null
    }

    /**
     * Sets the status integer on the dialog whose id is group.id, without moving it. The result
     * gives updated and the dialog's index, or -1 if the dialog is absent. Status is read before
     * any change, so a missing status key returns null and leaves the list untouched.
     */
    fun uStatus(jsonObject: JSONObject): ArrayMap<String, Any>? {
        try {
            Log.d(TAG, "uStatus: $jsonObject")
            val d = jsonObject.getJSONObject("group")
            d.getString("peer")
            val dialogId = d.getString("id")
            var j = 0
            val t = dialogs.size
            var position = -1
            while (j < t) {
                if (dialogs[j].id == dialogId) {
                    position = j
                    break
                }
                j++
            }
            val status = jsonObject.getInt("status")
            val `object` = ArrayMap<String, Any>()
            `object`["updated"] = false
            if (position != -1) {
                val dialog = dialogs[position]
                dialog.status = status
                `object`["updated"] = true
            }
            `object`["position"] = position
            return `object`
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    val socketBinder: LiveData<SocketIoService.SocketBinder?>
        get() = _socketBinder

    /**
     * The incoming IBinder must be a SocketIoService.SocketBinder, or the cast throws. On
     * disconnect, null is posted so observers stop using the old binder.
     */
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The bound service hands out its socket binder
            Log.d(TAG, "onServiceConnected: connected")
            val binder = service as SocketIoService.SocketBinder
            // postValue hands the value to the main thread later, so observers get the binder
            // after this callback returns.
            _socketBinder.postValue(binder)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            _socketBinder.postValue(null)
        }
    }

    companion object {
        private const val TAG = "DialogsViewModel"
    }
}
