package org.welvoria.school.mvvm.appUtils

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.AppDetails
import org.welvoria.school.model.dao.AppDetailsDao
import org.welvoria.school.mvvm.data.models.db.profile.ProfileDao
import org.welvoria.school.mvvm.util.showMessageDialog

/** Clears the app's data and restarts on [targetActivity] (from code that cannot suspend). */
fun appForceLogOut(mainActivity: Activity, targetActivity: Activity) {
    GlobalScope.launch(Dispatchers.Main) { org.welvoria.school.controller.extention.appForceLogOut(mainActivity, targetActivity) }
}

/** Prepares the shortcut tiles in the background; [reload] asks the page to reload afterwards. */
fun readyShortcutTiles(reload: Boolean) {
    GlobalScope.launch(Dispatchers.IO) { org.welvoria.school.controller.extention.readyShortcutTiles(reload) }
}

/** Syncs the app's data with the server. */
fun loadAppData() = MApp.appUtils().loadAppData()

/** What the main screen starts with, from the database. */
suspend fun loadAppInfo(context: Context, appDao: AppDetailsDao, profileDao: ProfileDao): AppDetails {
    val profile: org.welvoria.school.mvvm.data.models.local.profile.Profile? = profileDao.getProfile()
    return AppDetails(appDao.getNotifications(), appDao.getDrawers(), appDao.getSettings(), profile, profile?.score ?: 0)
}

@Suppress("DEPRECATION")
fun getVersionCode(): Int = MApp.applicationContext().let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode }

fun showMessage(
    context: Context,
    title: String?,
    message: String,
    positive: String,
    negative: String?,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    showMessageDialog(context, title, message, positive, negative, onPositive, onNegative)
}
