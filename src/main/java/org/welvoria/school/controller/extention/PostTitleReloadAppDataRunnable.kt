/*
 * Runnable that refreshes the header title from AppSchema and reloads app data for accessId. The
 * title is handed to the UI thread, while loadAppData runs on whichever thread calls run().
 */
package org.welvoria.school.controller.extention

import android.content.Context
import org.welvoria.school.mvvm.schema.AppSchema
import org.jetbrains.anko.runOnUiThread

/**
 * Only the header title update is posted to the UI thread. loadAppData runs on the thread that
 * calls run.
 */
class PostTitleReloadAppDataRunnable(private val context: Context,
                                private val utils: AppUtils,
                                private val accessId: Int) : Runnable {
    override fun run() {
        context.runOnUiThread { utils.setHeaderTitle(AppSchema.instance.headerTitle) }
        utils.loadAppData(null, accessId)
    }
}
