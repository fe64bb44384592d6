/*
 * Writes a debug line under the "HomeLogs" tag and then hands every argument unchanged to
 * AppUtils.updateDbProcess.
 */
package org.welvoria.school.controller.extention

import android.util.Log

internal fun logAndUpdateDb(utils: AppUtils, detailsAddress: String?, extractPath: String, fileName: String, folder: String, accessId: Int) {
    Log.d("HomeLogs", "فایل های تکست آماده و متد ثبت اطلاعات در دیتابیس فراخوانی میشود")
    utils.updateDbProcess(detailsAddress, extractPath, fileName, folder, accessId)
}
