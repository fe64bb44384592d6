/*
 * Entry points that forward logout and data sync to the controller and to MApp's utilities.
 */
package org.welvoria.school.mvvm.appUtils

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.welvoria.school.controller.MApp

/** Clears the app's data and restarts on [targetActivity] (from code that cannot suspend). */
fun appForceLogOut(mainActivity: Activity, targetActivity: Activity) {
    // Qualified in full to reach the controller's suspend function; GlobalScope keeps it running
    // even if the activity goes away.
    GlobalScope.launch(Dispatchers.Main) { org.welvoria.school.controller.extention.appForceLogOut(mainActivity, targetActivity) }
}

/** Syncs the app's data with the server. */
fun loadAppData() = MApp.appUtils().loadAppData()
