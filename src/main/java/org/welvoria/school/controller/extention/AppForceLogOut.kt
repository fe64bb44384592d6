/*
 * Logs the user out locally: database tables are cleared on the IO dispatcher and awaited before
 * shared preferences are cleared, then the main activity resets pageId, closes its activities with
 * finishAffinity and starts targetActivity's class anew.
 */
package org.welvoria.school.controller.extention

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.mvvm.ui.activity.main.MainActivity

internal suspend fun appForceLogOut(mainActivity: Activity, targetActivity: Activity) {
    withContext(Dispatchers.IO) {
        MApp.database!!.clearAllTables()
    }
    MSharePk.clearAll(mainActivity)
    (mainActivity as MainActivity).run {
        mainViewModel.pageId = "0"
        finishAffinity()
        startActivity(
            Intent(
                mainActivity, targetActivity::class.java
            )
        )
    }
}
