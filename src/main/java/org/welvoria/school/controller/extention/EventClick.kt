/*
 * Handles a tile click. It loads the profile on the IO dispatcher, applies an 800 ms click lock
 * through AppSchema.instance.clickDisable, and rewrites the tile's eventData with
 * createTemplateApi. It then routes on the tile's event string. Most event kinds are posted on
 * EventBus as an Event that carries the tile, and for audio and ExFile also templateChildes;
 * dialer, external links, toasts and file permission checks are handled in place. Shared state is
 * AppSchema.instance (click lock, templateReferenceData, formBuilderData) and vm.pageId, which the
 * Simple, Reservation and Shortcut branches set before posting. A tile with a prerequisite, or a
 * paid tile whose status lookup comes back null, stops handling early.
 */
package org.welvoria.school.controller.extention

import android.annotation.SuppressLint
import android.os.Handler
import android.util.Log
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.LogTiles
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.model.eventDataModels.FileEventData
import org.welvoria.school.mvvm.data.models.constants.AUDIO_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.EPUB_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.IMAGE_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.ON_BACK_PRESS
import org.welvoria.school.mvvm.data.models.constants.PDF_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.VIDEOS_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.VIDEO_EXTENSION
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.local.KeyValue
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainActivity
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.greenrobot.eventbus.EventBus

/**
 * profile is a Ref.ObjectRef so that loadProfile can fill profile.element, which createTemplateApi
 * then reads.
 */
@SuppressLint("LogNotTimber")
suspend fun eventClick(
    utils: AppUtils, itemTile: TileAdapterModel, profile: Ref.ObjectRef<Profile?>,
    vm: MainViewModel, templateChildes: TemplateChildes?
) {

    // The profile is loaded before the lock check, so this load still runs for a click that is
    // then ignored.
    withContext(Dispatchers.IO) {
        loadProfile(profile)
    }
    // A second click inside the 800 ms window returns here without any logging or routing.
    if (AppSchema.instance.clickDisable) {
        return
    }
    // Ignore further clicks for a short while to avoid double handling
    AppSchema.instance.clickDisable = true
    // The no-argument Handler() binds to the current thread's Looper, so this code must resume on
    // a thread that has one, such as the main thread.
    Handler().postDelayed(
        { AppSchema.instance.clickDisable = false },
        800
    )

    // `it` and itemTile are the same object, and because `also` is inline, each `return` inside it
    // leaves eventClick itself.
    itemTile.also {
        // Every later check and branch reads this rewritten eventData, not the value the tile
        // arrived with.
        it.eventData =
            utils.createTemplateApi(it.eventData, it.serverId, "", profile.element)
        try{
            // If eventData parses as a KeyValue object, its key and value are stored in
            // templateReferenceData. Input that is not an object, such as a plain id "5", throws;
            // the empty catch swallows it and the click continues.
            val keyValue = Gson().fromJson(it.eventData, KeyValue::class.java)

            keyValue?.apply {
                AppSchema.instance.templateReferenceData[key] = value
            }
        }catch (e:Exception){
        }

        // This runs before the prerequisite and price checks, so readyShortcutTiles is called even
        // when those checks stop the click.
        if (itemTile.event == "Shortcut" && itemTile.eventData != "0") {
            utils.readyShortcutTiles()
        }
        // A tile with a prerequisite only shows its description as a toast. It is neither logged
        // nor routed.
        if (itemTile.preReqId > 0) {
            Toast.makeText(utils.context, itemTile.description, LENGTH_LONG).show()
            return
        }
        // For a paid tile, a null status from loadKeyValueData posts "Buy" and stops handling.
        if (itemTile.price > 0) {
            val status = Ref.ObjectRef<Any>()
            // loadKeyValueData writes into status.element, which is why status is a Ref rather
            // than a return value.
            withContext(Dispatchers.IO) {
                loadKeyValueData(status, itemTile)
            }
            if (status.element == null) {
                EventBus.getDefault().post(Event("Buy", itemTile))
                return
            }
        }
        // The click log is inserted only for a tile not yet marked clicked. The launch is
        // fire-and-forget and is not awaited, and clicked is not changed here.
        if (!itemTile.clicked) {
            val tileLog = LogTiles()
            tileLog.tileId = itemTile.serverId
            tileLog.type = "click"
            GlobalScope.launch(Dispatchers.Main) {
                insertLogTiles(tileLog)
            }
        }
        // setLogs runs for every event except Disabled, keyed by the serverId as a string.
        if (itemTile.event != "Disabled") {
            utils.setLogs(itemTile.serverId.toString())
        }
        when (itemTile.event) {
            "Simple" -> {
                // A description of "0" sends the user to page "0" and also resets serverId to 0
                // before posting. For example, serverId 42 with description "0" gives pageId "0"
                // and serverId 0; any other description gives pageId "42".
                if (itemTile.description == "0") {
                    vm.pageId = "0"
                    itemTile.serverId = 0
                } else {
                    vm.pageId = itemTile.serverId.toString()
                }
                EventBus.getDefault().post(Event("Simple", itemTile))
            }
            "Reservation" -> {
                // Reservation always uses the tile's serverId as the page id.
                vm.pageId = itemTile.serverId.toString()
                EventBus.getDefault().post(Event("Reservation", itemTile))
            }
            "Shortcut" -> {
                // A zero target is turned into a Simple event for page 0. The toInt() check also
                // catches forms such as "00", and eventData must be a decimal integer here because
                // toInt() throws on anything else.
                if (itemTile.eventData == "0") {
                    itemTile.serverId = 0
                    vm.pageId = "0"
                    EventBus.getDefault().post(Event("Simple", itemTile))
                } else if (itemTile.eventData.toInt() == 0) {
                    itemTile.serverId = 0
                    vm.pageId = "0"
                    EventBus.getDefault().post(Event("Simple", itemTile))
                } else {
                    // Any non-zero shortcut is resolved by resolveTileClick in a separate Main
                    // coroutine, so eventClick returns without waiting for it.
                    GlobalScope.launch(Dispatchers.Main) {
                        resolveTileClick(itemTile, utils, vm, templateChildes)
                    }
                }
            }
            "Html" -> {
                // Without a network connection, a dialog is shown on
                // AppSchema.instance.activityContext instead, and that context must be non-null.
                if (utils.isNetworkAvailable(utils.context))
                    EventBus.getDefault().post(Event("Html", itemTile))
                else utils.showMessage(
                    AppSchema.instance.activityContext!!,
                    null,
                    utils.context.getString(R.string.internet_error),
                    utils.context.getString(
                        R.string.yes
                    ),
                    null, null
                )
            }
            "Feedback" -> EventBus.getDefault().post(Event("Feedback", itemTile))
            "Favs" -> EventBus.getDefault().post(Event("Favs", itemTile))
            "File" -> {
                try {
                        // eventData is expected to be a JSON array of FileEventData, and only the
                        // first element is used. An empty array makes get(0) throw, which the
                        // catch below logs.
                        val dataArray = Gson().fromJson(itemTile.eventData, Array<FileEventData>::class.java)
                        val data = dataArray.toList()
                        val contentType = data.get(0).contentType
                        val fileName: String? = data.get(0).fileName
                        // A null or empty fileName makes the click do nothing. Otherwise the first
                        // contentType substring match wins, in the order video, audio, PDF, image,
                        // EPUB.
                        if (!fileName.isNullOrEmpty()) {
                            if (contentType.contains(VIDEOS_EXTENSION))
                                EventBus.getDefault().post(Event(VIDEO_EXTENSION, itemTile))
                            else if (contentType.contains(AUDIO_EXTENSION))
                                EventBus.getDefault().post(
                                    Event(
                                        AUDIO_EXTENSION,
                                        itemTile,
                                        templateChildes
                                    )
                                )
                            else if (contentType.contains(PDF_EXTENSION)) {
                                // Falls back to MainActivity.getInstance() when no current activity is
                                // tracked.
                                val activityContext = MApp.applicationContext().currentActivity
                                // The permission check runs against the current activity, passing
                                // "Pdf" as the file type label.
                                utils.checkFileDownloadPermission(
                                    activityContext ?: MainActivity.getInstance(),
                                    itemTile, "Pdf"
                                )
                            } else if (contentType.contains(IMAGE_EXTENSION)) {
                                val activityContext = MApp.applicationContext().currentActivity
                                // Same flow as PDF, with "Image" as the label.
                                utils.checkFileDownloadPermission(
                                    activityContext ?: MainActivity.getInstance(),
                                    itemTile, "Image"
                                )
                            } else if (contentType.contains(EPUB_EXTENSION)) {
                                val activityContext = MApp.applicationContext().currentActivity
                                // EPUB passes the EPUB_EXTENSION constant itself as the label.
                                utils.checkFileDownloadPermission(
                                    activityContext ?: MainActivity.getInstance(),
                                    itemTile, EPUB_EXTENSION
                                )
                            }  else {
                                if(fileName.isNullOrEmpty().not()){
                                    val activityContext = MApp.applicationContext().currentActivity
                                    // An unmatched content type is passed on unchanged as the
                                    // label.
                                    utils.checkFileDownloadPermission(
                                        activityContext ?: MainActivity.getInstance(),
                                        itemTile, contentType
                                    )
                                }

                            }
                        }
                } catch (e: Exception) {
                    // Any failure in the File branch, such as bad JSON or an empty array, is only
                    // logged; the user gets no message.
                    Log.d("error_Ss",e.message.toString())
                }
            }

            "Link" -> EventBus.getDefault().post(Event("Link", itemTile))
            "Gallery" -> EventBus.getDefault().post(Event("Gallery", itemTile))
            "Dial" -> utils.openDialer(utils.context, itemTile.eventData)
            "Request" -> EventBus.getDefault().post(Event("Request", itemTile))
            "ExFile" -> EventBus.getDefault().post(
                Event(
                    "ExFile",
                    itemTile,
                    templateChildes
                )
            )
            "ExLink" -> {
                // ExLink needs a network connection and opens eventData as a URL; when offline it
                // shows the same dialog as Html.
                if (utils.isNetworkAvailable(utils.context))
                    utils.openUrlInChrome(utils.context, itemTile.eventData)
                else utils.showMessage(
                    AppSchema.instance.activityContext!!,
                    null,
                    utils.context.getString(R.string.internet_error),
                    utils.context.getString(
                        R.string.yes
                    ),
                    null, null
                )
            }
            "NativeForm" -> EventBus.getDefault().post(Event("NativeForm", itemTile))
            "Shop" -> EventBus.getDefault().post(Event("Shop", itemTile))
            "GroupChat" -> EventBus.getDefault().post(Event("GroupChat", itemTile))
            "SimpleLive" -> EventBus.getDefault().post(Event("SimpleLive", itemTile))
            "ChatMobile" -> EventBus.getDefault().post(Event("ChatMobile", itemTile))
            "BookMark" -> EventBus.getDefault().post(Event("BookMark", itemTile))
            "Stream" -> EventBus.getDefault().post(Event("Stream", itemTile))
            "QRCode" -> EventBus.getDefault().post(Event("QRCode", itemTile))
            "Toast" -> Toast.makeText(utils.context, itemTile.eventData, LENGTH_LONG)
                .show()
            "Invitation" -> EventBus.getDefault().post(Event("Invitation", itemTile))
            "Question" -> EventBus.getDefault().post(Event("Question", itemTile))
            "Back" -> EventBus.getDefault().post(PushEvent(ON_BACK_PRESS))
            "mail" -> EventBus.getDefault().post(Event("mail", itemTile))
            "Practice" -> EventBus.getDefault().post(Event("Practice", itemTile))
            "PainSendRequest" -> EventBus.getDefault()
                .post(Event("PainSendRequest", itemTile))
            "Surveys" -> EventBus.getDefault().post(Event("Surveys", itemTile))
            "Filter" -> EventBus.getDefault().post(Event("Filter", itemTile))
            "Disabled" -> EventBus.getDefault().post(Event("Disabled", itemTile))
            "RTC_Call" -> EventBus.getDefault().post(Event("RTC_Call", itemTile))
            "Fragment" -> EventBus.getDefault().post(Event("Fragment", itemTile))
            "Forum" -> EventBus.getDefault().post(Event("Forum", itemTile))
            "Rate" -> EventBus.getDefault().post(Event("Rate", itemTile))
            "TemplateGallery" -> EventBus.getDefault().post(Event("TemplateGallery", itemTile))
            "FormBuilder" -> {
                // The form data is stored in AppSchema before posting, so a receiver of the
                // FormBuilder event can read it from there.
                AppSchema.instance.formBuilderData = itemTile.eventData
                EventBus.getDefault().post(Event("FormBuilder", itemTile))
            }
            else -> Toast.makeText(
                utils.context,
                utils.context.getString(R.string.will_be_available),
                LENGTH_LONG
            ).show()
        }
    }
}
