/*
 * Runs one sync round with the server. It loads the stored access group, then sends the db
 * version, app version, Android version, device model, device id and access id. On result "1" it
 * resets schema data, reads update info, drawers and tile lists, and hands them to syncAppTiles on
 * a background coroutine. It then either downloads a zip or ends loading. The accessId and
 * fileName holders are both read and written, so the caller sees the values the server returned.
 * Every failure path calls onFailed if given, otherwise stopAccessSwitchProcess, then clears
 * loadingHomeData and refreshing.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

import org.welvoria.school.R
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.BookmarkTiles
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.FavTiles
import org.welvoria.school.model.Update
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.util.Utils
import org.greenrobot.eventbus.EventBus

import kotlin.collections.ArrayList

internal suspend fun AppUtils.loadAppDataTask(
    context: Context,
    preDbVersion: String?,
    appUtils: AppUtils,
    accessId: Ref.IntRef,
    fileName: Ref.ObjectRef<String>,
    onFailed: (() -> Unit)?
) {
    // Starts as an empty AccessGroups so the holder is non-null before the IO load replaces it.
    val groups: Ref.ObjectRef<AccessGroups?> = Ref.ObjectRef<AccessGroups?>()
    groups.element = AccessGroups()
    withContext(Dispatchers.IO) {
        groups.element = appUtils.loadAccessGroups()
    }
    // no group given: the sync asks for the user's checked group
    if (accessId.element == 0) groups.element?.let { accessId.element = it.id }
    // Uses the stored server db version, or "0" when none is stored.
    var dbVersion = RequestBody.create(
        MediaType.parse("text/plain"),
        MSharePk.getString(context, AppSchema.getInstance().serverDbVersion, "0")!!
    )

    // a previous db version forces a full sync from version "0"
    if (preDbVersion != null)
        dbVersion = RequestBody.create(
            MediaType.parse("text/plain"), "0"
        )

    val appV = RequestBody.create(
        MediaType.parse("text/plain"),
        appUtils.versionCode.toString()
    )
    val androidV = RequestBody.create(
        MediaType.parse("text/plain"),
        Build.VERSION.SDK_INT.toString() + " " + Build.VERSION.RELEASE
    )
    val model = RequestBody.create(
        MediaType.parse("text/plain"),
        Build.MANUFACTURER + " " + Build.MODEL
    )
    val deviceId = RequestBody.create(
        MediaType.parse("text/plain"),
        Utils.getInstance().getDeviceID()
    )
    val activeAccessId = RequestBody.create(
        MediaType.parse("text/plain"),
        accessId.element.toString()
    )

    val response = RetrofitInstance.api.getSyncData(
        dbVersion,
        appV,
        androidV,
        model,
        deviceId,
        activeAccessId
    )


    // Only an HTTP success with a body is parsed; anything else takes the retry branch at the end.
    if (response.isSuccessful && response.body() != null) {
        try {
            val data = response.body()
            // Result "1" is the success code, "-2" posts a forced logout event, and any other
            // value takes the plain failure path.
            if (data!!.result == "1") {
                // Schema data is reset before any field of the new reply is read.
                appUtils.resetSchemaData()
                val jsonObject: JsonObject? = data.jsonData
                //------ read update data
                val jsonUpdate: JsonElement = jsonObject!!

                // The update fields are read from the whole jsonData object, not from a nested
                // key.
                val updateData = Gson().fromJson(jsonUpdate, Update::class.java)


                if (data.jsonData!!.has("accessId")) {
                    // toString gives the raw JSON text, so only an unquoted number parses; a
                    // quoted value makes toInt throw and lands in the catch below.
                    val tmpStr = data.jsonData!!["accessId"].toString()
                    accessId.element = tmpStr.toInt()
                }
                // score, fileName and folder are required; a missing key makes the access fail,
                // and the catch below handles it.
                val score = data.jsonData!!["score"].asString
                fileName.element = data.jsonData!!["fileName"].asString
                val folder = data.jsonData!!["folder"].asString
                val gson = Gson()
                val drawerArray = gson.fromJson(
                    data.jsonData!!["menus"].toString(),
                    Array<Drawer>::class.java
                )
                val drawers: List<Drawer> = drawerArray.toList()
                // The server's updateTips string becomes the schema's dbVersion.
                AppSchema.getInstance().dbVersion =
                    data.jsonData!!["updateTips"].asString


                //------ collect bought tiles data
                val buyTileDataList: MutableList<KeyValueData> = ArrayList()
                // Each optional array yields an empty list when its key is absent, e.g. no
                // "buyTiles" key leaves buyTileDataList empty; every bought tile is stored under
                // the key "buyTile".
                if (data.jsonData!!.has("buyTiles")) {
                    val buyTiles: JsonArray =
                        data.jsonData!!["buyTiles"].asJsonArray
                    for (tile in buyTiles) {
                        buyTileDataList.add(KeyValueData(keyData = "buyTile", valueData = tile.asString))
                    }

                }
                //------ create favorite tiles data
                val favTiles = ArrayList<FavTiles>()
                if (data.jsonData!!.has("favs")) {
                    val favorites: JsonArray = data.jsonData!!["favs"].asJsonArray
                    for (tile in favorites) {
                        favTiles.add(FavTiles(tile.asInt))

                    }
                }
                //------ collect bookmark tiles data
                val bookmarkTiles = ArrayList<BookmarkTiles>()
                if (data.jsonData!!.has("bookmarks")) {
                    val bookmarks: JsonArray =
                        data.jsonData!!["bookmarks"].asJsonArray
                    for (tile in bookmarks) {
                        bookmarkTiles.add(BookmarkTiles(tile.asInt))
                    }

                }
                //------ collect Access groups data
                val accessGroups: Ref.ObjectRef<List<AccessGroups?>?> =
                    Ref.ObjectRef<List<AccessGroups?>?>()
                accessGroups.element = ArrayList<AccessGroups?>()
                if (data.jsonData!!.has("access")) {
                    val gson = Gson()
                    val accessArray = gson.fromJson(
                        data.jsonData!!["access"].asJsonArray,
                        Array<AccessGroups>::class.java
                    )
                    accessGroups.element = accessArray.toList()
                }


                // syncAppTiles runs on its own IO coroutine and is not awaited, so the update
                // check and zip download below go ahead without waiting for it; null access groups
                // are dropped first.
                GlobalScope.launch(Dispatchers.IO) {
                    syncAppTiles(
                        favTiles,
                        bookmarkTiles,
                        accessGroups.element!!.filterNotNull(),
                        accessId.element,
                        buyTileDataList,
                        response,
                        drawers,
                        score
                    )
                }
                // An upgrade event is posted only when the server's versionCode is greater than
                // the installed one, e.g. 42 against 41.
                if (updateData.versionCode > appUtils.versionCode) {
                    AppSchema.getInstance().appUpdate = updateData
                    EventBus.getDefault().post(LoadAppEvent("checkUpgrade"))
                }

                // A zip is fetched only when the server asks for a db update and a network is
                // available; otherwise loading ends here.
                if (updateData.dbUpdate && appUtils.isNetworkAvailable(context)) {
                    Log.d("HomeLogs", "نیاز به دانلود  ")
                    appUtils.getZip(fileName.element, folder, true, accessId.element)
                } else {
                    onFailed?.invoke()
                    // With no onFailed callback, stopAccessSwitchProcess is called instead; the
                    // same choice repeats in each failure branch.
                    if (onFailed == null)
                        appUtils.stopAccessSwitchProcess()
                    Log.d("HomeLogs", "نیاز به ثبت فایل های باقیمانده ")
                    AppSchema.getInstance().loadingHomeData = false
                    appUtils.disableRefreshing()
                }
            } else if (data.result == "-2") {
                EventBus.getDefault().post(PushEvent("forceLogOut"))
            } else {
                onFailed?.invoke()
                if (onFailed == null)
                    appUtils.stopAccessSwitchProcess()
                AppSchema.getInstance().loadingHomeData = false
                appUtils.disableRefreshing()
            }
        } catch (e: Exception) {
            // Any parse error ends loading like a failed result but, unlike an HTTP failure,
            // schedules no retry.
            onFailed?.invoke()
            if (onFailed == null)
                appUtils.stopAccessSwitchProcess()
            AppSchema.getInstance().loadingHomeData = false
            appUtils.disableRefreshing()
        }
    } else {
        onFailed?.invoke()
        if (onFailed == null)
            appUtils.stopAccessSwitchProcess()
        Log.d("HomeLogs", "خطا در دانلود " + fileName.element)
        // The header shows the receive error while the retry is pending.
        appUtils.setHeaderTitle(context.getString(R.string.receive_data_error))
        // RetryLoadAppDataRunnable is scheduled on the main looper 2000 ms later, after the flags below are
        // cleared.
        Handler(Looper.getMainLooper()).postDelayed(RetryLoadAppDataRunnable(appUtils, onFailed), 2000L)
        AppSchema.getInstance().loadingHomeData = false
        appUtils.disableRefreshing()

    }

}
