/*
 * Receives masterAPI's outcome: a parsed JSON object with a message, or failure text.
 */
package com.jaldarel.ebtwallet.serverFiles

import org.json.JSONException
import org.json.JSONObject

interface ResponseListener {
    @Throws(JSONException::class)
    fun onResponse(jsonRoot: JSONObject,msg:String)
    fun onFailure(msg:String)
}
