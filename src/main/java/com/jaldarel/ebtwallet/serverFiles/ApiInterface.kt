/*
 * Declares Retrofit endpoints that take the full address through @Url on each call, so one
 * interface serves any path. Three overloads of universalApi return a Gson object, and
 * universalGetApi returns an array.
 */
package com.jaldarel.ebtwallet.serverFiles

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

//This is a interface of Call end points
interface ApiInterface {

    @GET
    fun universalApi(
        @Url url: String
    ): Call<JsonObject>

    /**
     * Multipart POST where each map entry becomes a named text part and each list entry a file
     * part.
     */
    @Multipart
    @POST
    fun universalApi(
        @Url url: String,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>?,
        @Part file: List<MultipartBody.Part?>
    ): Call<JsonObject>

    /**
     * Form-encoded POST where each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST
    fun universalApi(
        @Url url: String,
        @FieldMap map: Map<String, String?>?
    ): Call<JsonObject>

    @GET
    fun universalGetApi(
        @Url url: String
    ): Call<JsonArray>

}
