/*
 * Declares the school server's HTTP calls for RetrofitInstance, which supplies the base address
 * and converts JSON to and from the models with Gson. Two styles are used side by side. Suspend
 * functions return Response for coroutine callers that check the status code; the other functions
 * return Call, which callers execute or enqueue, and enqueued callbacks arrive on the main thread
 * through RetrofitInstance's executor. Multipart methods send each argument as a named text part,
 * while @Body methods send one JSON body. Loosely typed answers come back as JsonObject or
 * JsonArray, which the caller reads by key.
 */
package org.welvoria.school.mvvm.data.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses
import org.welvoria.school.mvvm.data.models.remote.response.buytile.CheckDiscountRes
import org.welvoria.school.mvvm.data.models.remote.response.chat.ChatCreateResponse
import org.welvoria.school.mvvm.data.models.remote.response.shop.InvoiceResDetailResponse
import org.welvoria.school.mvvm.data.models.remote.response.tile.TileInfoResponse
import org.welvoria.school.mvvm.data.models.requests.buytile.CheckDiscountRequest
import org.welvoria.school.mvvm.ui.activity.main.PostTrackerStudentInsert
import org.welvoria.school.mvvm.ui.fragment.login.SyncBaseResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The school server's calls (paths relative to ApiService.baseUrl). */
interface ApiInterface {

    /** App data for the given access group; jsonData.dbUpdate tells whether a new data zip is due. */
    @Multipart
    @POST("api/sync/GetSyncData")
    suspend fun getSyncData(
        @Part("dbVersion") dbVersion: RequestBody,
        @Part("appVersion") appVersion: RequestBody,
        @Part("androidVersion") androidVersion: RequestBody,
        @Part("model") model: RequestBody,
        @Part("deviceId") deviceId: RequestBody,
        @Part("accessId") accessId: RequestBody
    ): Response<SyncBaseResponse>

    /** Profile, settings, menus and templates of the user with this mobile number (or e-mail). */
    @Multipart
    @POST("api/sync/GlobalSync")
    suspend fun globalSync(@Part("mobile") mobile: RequestBody): Response<SyncBaseResponse>

    /**
     * The RequestBody is sent as the whole body, so the caller chooses its content type. The
     * answer stays an unparsed ResponseBody, which the caller reads and then closes.
     */
    @POST("api/user/FireBaseId")
    fun sendFireBaseId(@Body token: RequestBody): Call<ResponseBody>

    /** result "1"; message holds the tile's new average rate. */
    @Multipart
    @POST("api/tile/Rate")
    fun setRate(
        @Part("tileId") tileId: RequestBody,
        @Part("comment") comment: RequestBody,
        @Part("rate") rate: RequestBody
    ): Call<BaseResponses>

    /**
     * Like setRate, this returns a Call the caller runs itself: tileId and bookmark go as
     * multipart text parts, and the answer is parsed as BaseResponses.
     */
    @Multipart
    @POST("api/tile/Bookmark")
    fun setBookMark(@Part("tileId") tileId: RequestBody, @Part("bookmark") bookmark: RequestBody): Call<BaseResponses>

    /** Stores a record of the form; answers {result: record id, msg}. */
    @POST("Api/Flow/save/{formId}")
    fun saveFormData(@Path("formId") formId: Int, @Body fields: HashMap<String, String>): Call<JsonObject>

    /** Stores a record of the form; answers {resultSet: {status: record id}}. */
    @POST("Api/Flow/insert/{formId}")
    fun insertFormData(@Path("formId") formId: Int, @Body record: Any): Call<PostTrackerStudentInsert>

    /** Merges the fields into a stored record; answers {result: 1 or 0, msg}. */
    @POST("Api/Flow/update/{recordId}")
    fun updateFormData(@Path("recordId") recordId: Int, @Body fields: HashMap<String, String>): Call<JsonObject>

    /** A list at a full address, e.g. Api/Flow/mapProcess/<formId> (the records of a form). */
    @GET
    fun getPainData(@Url url: String): Call<JsonArray>

    /** Stores a record of the form; result is the record id. */
    @POST("api/form/{formId}")
    suspend fun sendProfileAdditionalForm(
        @Path("formId") formId: Int,
        @Body fields: Map<String, String>
    ): Response<BaseResponses>

    /**
     * Unlike the multipart calls, Gson serialises the request model into a JSON body. The typed
     * CheckDiscountRes is present only for a successful status; otherwise body() is null and
     * errorBody holds the server's answer.
     */
    @POST("api/shop/CheckDiscount")
    suspend fun checkDiscountCode(@Body request: CheckDiscountRequest): Response<CheckDiscountRes>

    /** The body is a RequestInvoiceDetail. */
    @POST("api/shop/Invoice")
    suspend fun getInvoiceDetails(@Body request: Any): Response<InvoiceResDetailResponse>

    /** Likes the tile for this device, or takes the like back. */
    @POST("api/tile/Like/{tileId}")
    suspend fun setLike(@Path("tileId") tileId: Int, @Query("deviceId") deviceId: String): Response<TileInfoResponse>

    /** The tile's comments: {id, own, commentType (0 = text), comment, date, name, pic, reply: {id, txt}}. */
    @GET("api/comment/{tileId}")
    suspend fun getComments(@Path("tileId") tileId: Int, @Query("deviceId") deviceId: String): Response<JsonArray>

    /** A chat of the user with the user registered under this mobile number. */
    @Multipart
    @POST("api/chat/Create")
    suspend fun createChat(@Part("userId") userId: RequestBody, @Part("mobile") mobile: RequestBody): Response<ChatCreateResponse>

    /** A chat of the user with another user (appuserId). */
    @Multipart
    @POST("api/chat/CreatePrivate")
    suspend fun createPrivateChat(@Part("userId") userId: RequestBody, @Part("appUserId") appUserId: RequestBody): Response<ChatCreateResponse>

    /** A group chat of the user and the members (appuserIds separated by commas). */
    @Multipart
    @POST("api/chat/CreateGroup")
    suspend fun createGroupChat(
        @Part("userId") userId: RequestBody,
        @Part("title") title: RequestBody,
        @Part("memberIds") memberIds: RequestBody
    ): Response<ChatCreateResponse>

    /** The user's chats: {result, chatEntryData: [{chatId, title, chatType, memberCount}]}. */
    @GET("api/chat/Entries")
    suspend fun getChatEntries(@Query("userId") userId: Int): Response<JsonObject>

    /** Members of a chat: {id, firstName, lastName, pic, isOnline}. */
    @GET("api/chat/Members/{chatId}")
    suspend fun getChatMembers(@Path("chatId") chatId: String): Response<JsonArray>

    /** Usage logs (tile opens, searches, form logs); result is the number of logs the server holds. */
    @POST("api/log/Send")
    suspend fun sendLog(@Body log: Any): Response<BaseResponses>
}
