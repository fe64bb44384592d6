/*
 * Top-level bridges through which code that cannot suspend reaches the controller extensions and
 * the utilities on MApp. Some launch a coroutine on the main thread, and the others forward
 * straight to MApp.appUtils().
 */
package org.welvoria.school.mvvm.appUtils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.extention.loadAppDetails
import org.welvoria.school.model.AppDetails
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.dao.AppDetailsDao
import org.welvoria.school.mvvm.data.models.db.profile.ProfileDao

/** Prepares the shortcut tiles (controller/extention readyShortcutTiles) from code that is not suspended. */
fun readyShortcutTiles(reload: Boolean): Job = GlobalScope.launch(Dispatchers.Main) {
    // Qualified in full so the call reaches the controller's function of the same name and not
    // this wrapper, which would call itself again.
    org.welvoria.school.controller.extention.readyShortcutTiles(reload)
}

/** The main screen's start data (controller/extention loadAppDetails, which reads the same stores). */
suspend fun loadAppInfo(context: Context, appDao: AppDetailsDao, profileDao: ProfileDao): AppDetails {
    // Ref.ObjectRef works as an out-parameter: loadAppDetails fills element, which is read once
    // the call returns.
    val app = Ref.ObjectRef<AppDetails>()
    MApp.appUtils().loadAppDetails(app)
    return app.element
}

/** The installed app's version code. */
fun getVersionCode(): Int = MApp.appUtils().versionCode

fun showMessage(
    context: Context, title: String?, message: String?, positiveText: String?, negativeText: String?,
    positiveAction: (() -> Unit)? = null, negativeAction: (() -> Unit)? = null
) = MApp.appUtils().showMessage(context, title, message, positiveText, negativeText, positiveAction, negativeAction)

/**
 * Keeps order and duplicates; tiles with serverIds 5, 5 and 9 give [5, 5, 9].
 */
fun getTilesId(tiles: List<FullTiles>): List<Int> = tiles.map { it.serverId }
