/*
 * Caches one Retrofit and one ApiInterface proxy, and rebuilds them lazily once ApiService.baseUrl
 * changes. Both getters are synchronized on the object, so concurrent first uses build only once.
 * api always goes through retrofit first, and any rebuild there clears the cached proxy.
 */
package org.welvoria.school.mvvm.data.api

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.welvoria.school.controller.api.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for ApiService.baseUrl, built on first use and again whenever baseUrl changes.
 * Addresses on the placeholder host api.example are sent to baseUrl with the same path.
 * Callbacks of enqueue run on the main thread, as Android's Retrofit does.
 */
object RetrofitInstance {

    private const val PLACEHOLDER_HOST = "api.example"

    /**
     * Records the base address the cached Retrofit was built for; it is compared with
     * ApiService.baseUrl on every access.
     */
    private var builtFor: String? = null
    private var built: Retrofit? = null
    private var builtApi: ApiInterface? = null

    val retrofit: Retrofit
        @Synchronized get() {
            val baseUrl = ApiService.baseUrl
            if (built == null || builtFor != baseUrl) {
                val client = OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        val request = chain.request()
                        if (request.url().host() != PLACEHOLDER_HOST) {
                            chain.proceed(request)
                        } else {
                            val pathAndQuery = request.url().toString().substringAfter(PLACEHOLDER_HOST + "/")
                            chain.proceed(request.newBuilder().url(HttpUrl.get(ApiService.baseUrl).resolve(pathAndQuery)!!).build())
                        }
                    }
                    .build()
                built = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()
                // Clearing the proxy makes api create a new one on the rebuilt Retrofit, so it
                // stops calling the old address.
                builtApi = null
                builtFor = baseUrl
            }
            return built!!
        }

    val api: ApiInterface
        @Synchronized get() {
            val r = retrofit
            return builtApi ?: r.create(ApiInterface::class.java).also { builtApi = it }
        }

    val apiInterface: ApiInterface
        get() = api
}
