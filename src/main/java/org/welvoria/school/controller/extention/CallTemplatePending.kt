/*
 * Builds a callback that, when run, swaps the adapter's whole list for one loading tile described
 * "ScrollVertical" and forces a full redraw; the Context it receives goes unused.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import kotlin.collections.listOf
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.TileStatus
import org.welvoria.school.mvvm.ui.fragment.home.elements.template.TemplateMainAdapter

internal fun callTemplatePending(templateAdapter: TemplateMainAdapter): (Context) -> Unit {
    return {
        templateAdapter.differ.submitList(listOf(TileAdapterModel().apply {
            tileStatus = TileStatus.LOADING
            description = "ScrollVertical"
        }))
        templateAdapter.notifyDataSetChanged()
    }
}
