/*
 * Room tables for server-built layouts, also read through Gson. A Template owns TemplateRows
 * through templateId, and each row owns TemplateChildes through rowId. No foreign keys are
 * declared, so deleting a template leaves its rows and children in place. TemplateRawData's key
 * (templateId, api, page) holds one row per page of each api in each group.
 */
package org.welvoria.school.mvvm.data.models.db.template

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

/** A server-defined template: its background, layout mode and size. */
@Entity(tableName = "template")
class Template {
    @PrimaryKey @Expose var id: Int = 0
    @Expose var bg: String = ""
    /**
     * If the JSON lacks positionMode, the template keeps "Linear", because Gson fills the no-arg
     * instance and leaves missing fields alone.
     */
    @Expose var positionMode: String = PositionMode.Linear.value
    @Expose var width: Int = 0
    @Expose var height: Int = 0
}

/** A row of a template. */
@Entity(tableName = "template_rows")
class TemplateRows {
    @PrimaryKey @Expose var rowId: Int = 0
    @Expose var templateId: Int = 0
}

/** A child (text, image, button, object) of a template row. */
@Entity(tableName = "template_childes")
class TemplateChildes {
    @PrimaryKey @Expose var id: Int = 0
    @Expose var rowId: Int = 0
    @Expose var serverId: Int = 0
    @Expose var type: String = ""
    @Expose var showMode: String = ""
    @Expose var align: String = ""
    @Expose var fontFamily: String = ""
    @Expose var color: String = ""
    @Expose var value: String = ""
    @Expose var event: String = ""
    @Expose var eventData: String = ""
    @Expose var width: Int = 0
    @Expose var height: Int = 0
    @Expose var marginLeft: Int = 0
    @Expose var marginTop: Int = 0
    @Expose var fontSize: Int = 0
    @Expose var isUnderBg: Boolean = false
    @Expose var keyReference: String? = null
    @Expose var templateData: String = ""
    @Expose var title: String? = null
    @Expose var name: String? = null
}

/** A stored answer of a template or dynamic api, keyed by api name plus id. */
@Entity(tableName = "template_result")
class DynamicApiResult(@PrimaryKey var name: String = "", var result: String = "")

/** The processed rows of a template group. */
@Entity(tableName = "template_processed_data")
class TemplateProcessedData {
    /**
     * Room assigns this id when a row is inserted with id 0, so a group's id is known only after
     * its insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    var groupTemplateIdentity: String = ""
    var processedData: String? = null
}

/** The raw answer pages of a template api (templateId: the group's processed-data id). */
@Entity(tableName = "template_raw_data", primaryKeys = ["templateId", "api", "page"])
class TemplateRawData(var templateId: Int = 0, var page: Int = 0, var data: String = "", var api: String = "")
