/*
 * Retrofit declarations for login by SMS code or by e-mail, for registration, and for the
 * additional profile form. Text fields are sent as named multipart parts built from RequestBody.
 * Every call returns the whole Response, so callers check the HTTP status before reading the typed
 * body.
 */
package org.welvoria.school.mvvm.data.api

import okhttp3.RequestBody
import org.welvoria.school.mvvm.data.models.remote.response.formmaker.FormDataResponse
import org.welvoria.school.mvvm.data.models.remote.response.login.LoginResponse
import org.welvoria.school.mvvm.ui.fragment.login.LoginCodeResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** Login, registration and the additional profile form (answers typed with the app's models). */
interface AccountApi {

    /** Sends an SMS code to the mobile number. */
    @Multipart
    @POST("api/account/RequestCode")
    suspend fun requestCode(@Part("mobile") mobile: RequestBody): Response<LoginResponse>

    /**
     * Starts login with an e-mail address instead of a mobile number, and answers with the same
     * LoginResponse as requestCode.
     */
    @Multipart
    @POST("api/account/GmailLogin")
    suspend fun gmailLogin(@Part("email") email: RequestBody): Response<LoginResponse>

    /** Checks the SMS code; a wrong code answers HTTP 400. New users are registered with the given details. */
    @Multipart
    @POST("api/account/ConfirmCode")
    suspend fun confirmLoginCode(
        @Part("mobile") mobile: RequestBody,
        @Part("code") code: RequestBody,
        @Part("name") name: RequestBody,
        @Part("family") family: RequestBody,
        @Part("birthDate") birthDate: RequestBody?,
        @Part("accessId") accessId: RequestBody?
    ): Response<LoginCodeResponse>

    /**
     * Registers an e-mail login with the same details as confirmLoginCode, minus mobile and code.
     * Retrofit leaves out a part whose argument is null, so birthDate and accessId are optional.
     */
    @Multipart
    @POST("api/account/GmailRegister")
    suspend fun gmailLoginRegister(
        @Part("email") email: RequestBody,
        @Part("name") name: RequestBody,
        @Part("family") family: RequestBody,
        @Part("birthDate") birthDate: RequestBody?,
        @Part("accessId") accessId: RequestBody?
    ): Response<LoginCodeResponse>

    /**
     * Fetches the empty form definition; getProfileAdditionalFormByData returns it filled from a
     * record.
     */
    @GET("api/form/{formId}")
    suspend fun getProfileAdditionalForm(@Path("formId") formId: Int): Response<FormDataResponse>

    /** The form filled with a stored record; recordId 0 takes the latest record. */
    @GET("api/form/{formId}/{recordId}")
    suspend fun getProfileAdditionalFormByData(
        @Path("formId") formId: Int,
        @Path("recordId") recordId: Int
    ): Response<FormDataResponse>
}

/**
 * Calls create on every access, so each read gives a new proxy built on the current Retrofit.
 */
val RetrofitInstance.accountApi: AccountApi
    get() = retrofit.create(AccountApi::class.java)
