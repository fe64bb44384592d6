package org.welvoria.school.mvvm.data.api

import com.google.gson.JsonArray

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The discussion screen's call. */
interface ContentApi {

    /** The messages of a discussion: {id, own, commentType, comment, date, name, pic, reply: {id, txt}, eventData: {localPath, serverFileName}}. */
    @GET("api/discuss/{discussId}")
    suspend fun getDiscussComments(@Path("discussId") discussId: String, @Query("deviceId") deviceId: String): Response<JsonArray>
}

val RetrofitInstance.contentApi: ContentApi
    get() = retrofit.create(ContentApi::class.java)
