/*
 * Receives getDataFromApi's outcome: a parsed JSON array with a message, or only failure text.
 */
package com.jaldarel.ebtwallet.serverFiles

import org.json.JSONArray

interface ResponseJsonArrayListener {
    fun onResponse(jsonRoot: JSONArray,msg:String)
    fun onFailure(msg:String)
}
