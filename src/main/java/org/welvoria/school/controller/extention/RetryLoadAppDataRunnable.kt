/*
 * Runnable that refreshes the header title from AppSchema and then starts loadAppData, passing
 * onFailed on.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.mvvm.schema.AppSchema

/**
 * Sets the header title before starting the data load.
 */
class RetryLoadAppDataRunnable(private val appUtils: AppUtils, private val onFailed: (() -> Unit)?) : Runnable {

    override fun run() {
        appUtils.setHeaderTitle(AppSchema.getInstance().getHeaderTitle())
        // Both steps run on the thread that calls run(), and the title is always set first.
        appUtils.loadAppData(onFailed = onFailed)
    }
}
