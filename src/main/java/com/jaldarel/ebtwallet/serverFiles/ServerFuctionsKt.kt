/*
 * Sends HTTP requests through ApiClient's Retrofit client and turns the Gson reply into org.json
 * objects for a listener. masterAPI chooses a form, multipart or plain GET request by which map is
 * non-null, logs the parameters and enqueues the call. It then maps the reply's "status" field
 * onto onResponse or onFailure. getDataFromApi does the same for endpoints that answer with a JSON
 * array, with no status check. The putSmart helpers build the text and file parts that masterAPI's
 * multipart branch sends.
 */
@file:JvmName("ServerFuctionsKt")

package com.jaldarel.ebtwallet.serverFiles

import androidx.fragment.app.FragmentActivity
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.utils.logD
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//This For normal json responce with map
fun FragmentActivity.masterAPI(
    urlEndPoint : String,
    hasMap: HashMap<String, String>? = null,
    hasMapMultiPart: HashMap<String, RequestBody>? = null,
    files:ArrayList<MultipartBody.Part> = ArrayList(),
        listener: ResponseListener
) {
    // The service proxy is built from ApiClient.client again on every call.
    val apiInterface = ApiClient.client.create(ApiInterface::class.java)
    var call: Call<JsonObject>? = null

    // hasMap wins when both maps are given, so a multipart map is used only when hasMap is null;
    // with neither map, a plain GET is sent.
    if (hasMap != null) {
        for ((key, value) in hasMap) {
            "MasterApi==>Param-->Key:-:$key-->Value:-:$value".logD()
        }
        call = apiInterface.universalApi(urlEndPoint, hasMap)

    } else if (hasMapMultiPart != null) {
        for ((key, value) in hasMapMultiPart) {
            "MasterApi==>Param-->Key:-:$key-->Value:-:$value".logD()
        }
        // files defaults to an empty list, so a multipart request may carry only text parts.
        call = apiInterface.universalApi(urlEndPoint, hasMapMultiPart,files)
    } else {
        call = apiInterface.universalApi(urlEndPoint)
    }
    "APICAll:url ${call?.request()?.url}".logD()
    call?.enqueue(object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            // This fallback text is reported on every failure path unless the reply carries its
            // own "message" next to a "status".
            var msg = getString(R.string.server_not_responding)
            if (response.isSuccessful && response.body() != null) {
                // The Gson tree is turned back into text and reparsed with org.json because both
                // listeners take org.json types.
                val jsonRoot = response.body().toString()
                "MasterApi==>Response:-$jsonRoot".logD()
                // The try also covers listener.onResponse, so a JSONException thrown inside it
                // ends in an onFailure call after onResponse has already started.
                try {
                    val rootObject = JSONObject(jsonRoot)
                    // status 1 means success and any other value failure. "message" replaces the
                    // default text only when "status" is present.
                    if (rootObject.has("status")) {
                        if (rootObject.has("message")) msg = rootObject.getString("message")
                        // Example: {"status":0,"message":"x"} gives onFailure("x"), while
                        // {"status":1} gives onResponse with the default text. A status that is
                        // not a number makes getInt throw, and the catch below reports failure.
                        if (rootObject.getInt("status") == 0) {
                            listener.onFailure(msg)
                        } else if (rootObject.getInt("status") == 1) {
                            listener.onResponse(rootObject, msg)
                        } else {
                            // Any other status is no success either, so the caller still hears back.
                            listener.onFailure(msg)
                        }

                    } else {
                        // A reply without "status" counts as success.
                        listener.onResponse(rootObject, msg)
                    }

                } catch (e: JSONException) {
                    "MasterApi==>JSONException:-$e".logD()
                    listener.onFailure(msg)
                }
            } else {
                "MasterApi==>Response:-null".logD()
                // Non-2xx codes and empty bodies both end here.
                listener.onFailure(msg)

            }
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            "MasterApi==>Failure:-${t.message}".logD()
            // The throwable's text is only logged; the listener always gets the generic message.
            listener.onFailure(getString(R.string.server_not_responding))
        }
    })
}

//This For normal json responce with Get request
fun FragmentActivity.getDataFromApi(
        urlEndPoint : String,
        listener: ResponseJsonArrayListener
) {
    val apiInterface = ApiClient.client.create(ApiInterface::class.java)
    val call=apiInterface.universalGetApi(urlEndPoint)

    "APICAll:url ${call.request().url}".logD()
    call.enqueue(object : Callback<JsonArray> {
        override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
            var msg = getString(R.string.server_not_responding)
            if (response.isSuccessful && response.body() != null) {
                val jsonRoot = response.body().toString()
                "MasterApi==>Response:-$jsonRoot".logD()
                try {
                    // Any array that parses is success; a body that is not an array fails through
                    // the catch.
                    val rootObject = JSONArray(jsonRoot)

                    listener.onResponse(rootObject, msg)


                } catch (e: JSONException) {
                    "MasterApi==>JSONException:-$e".logD()
                    listener.onFailure(msg)
                }
            } else {
                "MasterApi==>Response:-null".logD()
                listener.onFailure(msg)

            }
        }

        override fun onFailure(call: Call<JsonArray>, t: Throwable) {
            "MasterApi==>Failure:-${t.message}".logD()
            listener.onFailure(getString(R.string.server_not_responding))
        }
    })
}


//======================================Paramter cration ==========>
fun HashMap<String, RequestBody>.putSmart(key: String, value:String) {
    "MasterApi==>Param-->Key:-:$key-->Value:-:$value".logD()
    // Each value is wrapped as a text/plain body; put replaces any earlier entry with the same
    // key.
    put(key,
        RequestBody.create("text/plain".toMediaTypeOrNull(), value)
    )
}
fun ArrayList<MultipartBody.Part>.putSmart(key: String, value: File, type: String ="multipart/form-data"){

  "MasterApi==>Param-->Key:-:$key-->Value:-:$value".logD()



        // A file that does not exist is skipped without notice, so the request goes out without
        // that part.
        if(value.exists()){
            val requestFile: RequestBody = RequestBody.create(type.toMediaTypeOrNull(), value)
            // The key becomes the form field name and the file's own name becomes the uploaded
            // filename.
            val body: MultipartBody.Part = MultipartBody.Part.createFormData(key, value.name, requestFile)
            add(body)
        }


}
