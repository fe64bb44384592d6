/*
 * Rebuilds the local tile tables from files in dataAppDir, then resets app state for the new data.
 * On the IO dispatcher it flags insertTileFilesToDB, clears full tiles and template results, and
 * inserts the tile files. It then records the version, rebuilds shortcut and roulette items,
 * deletes the directory and clears cached data. Last it refreshes the header on the UI thread and,
 * if a waiting dialog is open, closes it and posts back-press and reload events.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import android.util.Log

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.controller.utils.DataContainer
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.mvvm.data.models.constants.ON_BACK_PRESS
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.util.dialogplus.DialogPlus
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.runOnUiThread

suspend fun AppUtils.runUpdateDbProcess(dataAppDir: File, context: Any) {
    val files = dataAppDir.listFiles()
    // listFiles returns null when dataAppDir is missing or not a directory, so the !! throws
    // before any table is cleared.
    Log.d("HomeLogs", "تعداد فایل تایل : ${files!!.size}")
    val fullTilesDao = MApp.getDatabase()!!.fullTilesDao
    val templateBuilderDao = MApp.getDatabase()!!.templateBuilderDao
    withContext(Dispatchers.IO) {
        AppSchema.getInstance().insertTileFilesToDB = true
        fullTilesDao.deleteAll()
        templateBuilderDao.deleteAllTemplateResults()
        Log.d("HomeLogs", "حذف تایل ها  ")
    }

    withContext(Dispatchers.IO) {
        insertTileFilesToDB()
    }
    // Stores dbVersion under the key named by serverDbVersion once the tiles are rebuilt, so a
    // rebuild that did not end is asked for again.
    MSharePk.putString(
        MApp.applicationContext(),
        AppSchema.getInstance().serverDbVersion,
        AppSchema.getInstance().dbVersion
    )
    readyShortcutTiles(true)
    createRouletteItems()

    dataAppDir.deleteRecursively()
    AppSchema.getInstance().loadingHomeData = false
    DataContainer.instance().clearAllData()

    disableRefreshing()
    (context as Context).runOnUiThread {
        setHeaderTitle(AppSchema.getInstance().headerTitle)
    }
    // The screen goes back and reloads only when a waiting dialog was shown.
    if (AppSchema.getInstance().waitingDialog != null) {
        (AppSchema.getInstance().waitingDialog as DialogPlus).dismiss()
        AppSchema.getInstance().waitingDialog = null
        EventBus.getDefault().post(PushEvent(ON_BACK_PRESS))
        EventBus.getDefault().post(LoadAppEvent("reloadPage"))
    }
}
