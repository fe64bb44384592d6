/*
 * Stores a rating result after a three-second IO delay, marks the rateApi-plus-serverId service
 * Success, and drops matching adapters from AppSchema.
 */
package org.welvoria.school.controller.extention

import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.welvoria.school.mvvm.data.models.db.template.DynamicApiResult
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.schema.TemplateServiceStatus
import org.jetbrains.anko.runOnUiThread

internal suspend fun callRateApi(
    rateApi: String,
    serverId: Int,
    utils: AppUtils,
    rateResult: DynamicApiResult
) {
    withContext(Dispatchers.IO) {
        delay(3_000)
        utils.insertTemplateResult(rateResult)
    }
    // The key is plain concatenation, e.g. rateApi "rate" and serverId 7 give "rate7".
    AppSchema.instance.dynamicWebServices[rateApi + serverId] = TemplateServiceStatus.Success
    // Iterates a copy so removing from the live list inside the loop cannot disturb the iteration.
    AppSchema.instance.dynamicApiAdapters.toList().forEach {
        if (it.name == rateApi + serverId) {
            val rateBar = (it.value as ScaleRatingBar)
            AppSchema.instance.dynamicApiAdapters.remove(it)
            utils.context.runOnUiThread {

            }
        }
    }
}
