/*
 * Each run sets the header title held in the AppSchema singleton on the given AppUtils.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.mvvm.schema.AppSchema

class HeaderTitleRefreshRunnable(private val appUtils: AppUtils) : Runnable {
    override fun run() {
        appUtils.setHeaderTitle(AppSchema.getInstance().headerTitle)
    }
}
