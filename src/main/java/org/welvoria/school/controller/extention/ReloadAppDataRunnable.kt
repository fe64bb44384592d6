/*
 * When run, sets the header title from AppSchema's shared instance first, then reloads app data
 * for accessId.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.mvvm.schema.AppSchema

class ReloadAppDataRunnable(
    private val appUtils: AppUtils,
    private val accessId: Int
) : Runnable {

    override fun run() {
        appUtils.setHeaderTitle(AppSchema.instance.headerTitle)
        appUtils.loadAppData(null, accessId)
    }
}
