/*
 * Describes one socket event: its action name and an optional JSON payload.
 */
package com.ralrerex.android.data.rxmodel

import org.json.JSONObject

class SocketDataRxModel @JvmOverloads constructor(val action: String, val data: JSONObject? = null)
