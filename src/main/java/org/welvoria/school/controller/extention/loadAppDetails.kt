/*
 * Reads the profile, settings, notifications and drawers as four parallel IO-dispatcher queries,
 * then packs them into one AppDetails stored in the caller's ObjectRef. Because coroutineScope
 * waits for all four children, this function returns only after every read finishes, and a failure
 * in any read cancels the rest.
 */
package org.welvoria.school.controller.extention

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.AppDetails

suspend fun AppUtils.loadAppDetails(app: Ref.ObjectRef<AppDetails>) = coroutineScope {
    val appDao = MApp.database!!.appDao
    val profileDao = MApp.database!!.profileDao
    val profileDef = async(Dispatchers.IO) { profileDao.getProfile() }
    val settingsDef = async(Dispatchers.IO) { appDao.getSettings() }
    val notificationsDef = async(Dispatchers.IO) { appDao.getNotifications() }
    val drawersDef = async(Dispatchers.IO) { appDao.getDrawers() }

    // Results are awaited in this order: settings, notifications, profile, drawers
    val settings = settingsDef.await()
    val notifications = notificationsDef.await()
    val profile = profileDef.await()
    val drawers = drawersDef.await()
    // The profile's score is passed again as its own constructor argument.
    app.element = AppDetails(notifications, drawers, settings, profile, profile.score)
}
