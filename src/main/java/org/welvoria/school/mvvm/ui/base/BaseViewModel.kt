/*
 * Base for view models that need the application context. It reports whether a network is
 * connected before a request starts, and turns a failed Retrofit answer into a text to show the
 * user.
 */
package org.welvoria.school.mvvm.ui.base

import android.app.Application
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import com.google.gson.JsonParser
import retrofit2.Response

/** A view model with a repository, the connection state and the server's error text. */
open class BaseViewModel(app: Application, val repository: Any) : AndroidViewModel(app) {

    /**
     * True only when an active network exists and reports itself connected; no network at all
     * gives false.
     */
    fun hasInternetConnection(): Boolean {
        val cm = getApplication<Application>().getSystemService(Application.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** The "message" of an error answer, else its HTTP status text. */
    fun getMessage(response: Response<*>): String {
        // string() consumes the error body, so one response can be read this way only once.
        val body = response.errorBody()?.string()
        return try {
            // Any failure falls back to the HTTP status text: a null body, text that is not JSON,
            // or a missing or non-string "message". {"message":"Bad id"} gives "Bad id"; an HTML
            // page gives e.g. "Not Found".
            JsonParser.parseString(body).asJsonObject.get("message").asString
        } catch (e: Exception) {
            response.message()
        }
    }
}
