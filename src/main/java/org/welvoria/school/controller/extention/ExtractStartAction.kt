/*
 * A function object that, given a Context, sets the app header title to the extracting-data string
 * resource.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import org.welvoria.school.R

class ExtractStartAction(private val appUtils: AppUtils) : (Context) -> Unit {
    override fun invoke(context: Context) {
        appUtils.setHeaderTitle(
            context.getString(R.string.extracting_data)
        )
    }
}
