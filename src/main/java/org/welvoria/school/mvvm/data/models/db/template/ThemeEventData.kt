/*
 * Gson shapes for a template tile. ThemeEventData is parsed from the tile's event data, and
 * TemplateData bundles a processed group with that event data. TemplateData has no defaults, so
 * building it in code needs every value.
 */
package org.welvoria.school.mvvm.data.models.db.template

import com.google.gson.annotations.Expose

/** Event data of a "Template" tile: the template groups to show and how. */
class ThemeEventData {
    /**
     * Starts as an empty mutable list, so code can add groups even when the JSON lacks this field.
     */
    @Expose var groupTemplateData: MutableList<GroupTemplateData> = ArrayList()
    @Expose var api: String = ""
    @Expose var orderEl: String = ""
    @Expose var method: String? = null
    @Expose var templateId: Int = 0
    @Expose var groupTemplateIdentity: String = ""
    @Expose var scrollMode: String? = null
    @Expose var showLoadMore: Boolean = false
    @Expose var disableAutoUpdate: Boolean = false
    @Expose var isRemoveNoData: Boolean = false
    @Expose var isDesc: Boolean = false
    @Expose var noDataMsg: String? = null
    @Expose var alternativeTemplateId: Int? = null
    @Expose var templateKey: String? = null
}

/** What an empty template tile carries to be rebuilt later. */
class TemplateData(
    @Expose var templateProcessedData: TemplateProcessedData,
    @Expose var themeEventData: ThemeEventData,
    @Expose var templateApi: String,
    @Expose var serverId: Int,
    @Expose var title: String,
    @Expose var templateNoDataCover: String
)
