/*
 * Builds the tile tree for one template group and stores it as serialized JSON. The raw page data
 * for `processedData.id` is read as JSON row objects. If there are none, a single synthetic row
 * pointing at the alternative template is used instead. The rows may then be sorted. Each row
 * becomes a template tile holding row tiles and child tiles, with values, event data and sizes
 * resolved against that row. Templates are packed into page tiles by summing their width
 * percentages, and the result is upserted only when it is new, changed or flagged for refresh
 * through `templatePageMustBeRefresh`.
 */
package org.welvoria.school.mvvm.ui.fragment.home

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.enums.ExFileTypeEnum
import org.welvoria.school.mvvm.appUtils.getFullUrl
import org.welvoria.school.mvvm.data.models.constants.PORTRAIT
import org.welvoria.school.mvvm.data.models.constants.TEMPLATE
import org.welvoria.school.mvvm.data.models.db.template.PositionMode
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.db.template.ThemeEventData
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.util.MD5HashGenerator

/**
 * Reads the field named by `data.orderEl` from a row and returns "0" when the row or the field is
 * missing. Slashes and spaces are stripped so that a value like "12/34 5" becomes "12345" and can
 * be compared as a number.
 */
private fun HomeViewModel.orderValue(data: ThemeEventData, json: JsonObject?): String {
    if (json == null || !json.has(data.orderEl)) return "0"
    return json.get(data.orderEl).asString.replace("/", "").replace(" ", "")
}

/**
 * Compares two rows numerically when both order values parse as Long, and as plain strings
 * otherwise; `isDesc` negates the result. For example, "9" against "10" gives a negative result (9
 * before 10), but "9" against "1a" falls back to string order and gives a positive one, because
 * '9' sorts after '1'.
 */
private fun HomeViewModel.compareOrder(
    data: ThemeEventData,
    json1: JsonObject?,
    json2: JsonObject?
): Int {
    val value1 = orderValue(data, json1)
    val value2 = orderValue(data, json2)

    return if (value1.toLongOrNull() != null && value2.toLongOrNull() != null) {
        val order = value1.toLong().compareTo(value2.toLong())
        if (!data.isDesc) order
        else -order
    } else {
        val order = value1.compareTo(value2)
        if (!data.isDesc) order
        else -order
    }
}

/**
 * `event` decides whether children carry the page index or the group index. `serverId` is stamped
 * on every child and also selects the previous template whose stored result fills leftover
 * placeholders. Any exception outside the per-child block is caught at the end and logged, and in
 * that case nothing is written.
 */
suspend fun HomeViewModel.totalTemplateDataProcess(
    title: String,
    processedData: TemplateProcessedData,
    data: ThemeEventData,
    serverId: Int,
    event: String
) {
    val templateAdapterModel = TileAdapterModel()
    templateAdapterModel.title = title
    val templateChilds: ArrayList<TileAdapterModel> = ArrayList()
    try {
        // Accumulates templates for the current page; it is replaced with a fresh instance
        // whenever a page fills up, so it must be a var.
        var templateAdapterPageChild = TileAdapterModel()
        templateAdapterPageChild.title = title
        val templateJsonList: ArrayList<JsonObject> = ArrayList();

        // Each raw page holds a JSON array of row objects; a page whose data does not validate as
        // such an array is skipped, not treated as an error.
        val templatePageRawDataList =
            homeRepository.getTemplateRawDataList(processedData.id)
        templatePageRawDataList.forEach { page ->
            val pageRows = validateJson(page.data, Array<JsonObject>::class.java)
            if (pageRows != null) {
                templateJsonList.addAll(pageRows.toList())
            }
        }

        // With no rows at all, a single synthetic row with Id 0 and page and group index 1 is
        // added, but only when the alternative id is non-zero and that template exists.
        if (templateJsonList.isEmpty()) {
            data.alternativeTemplateId?.let { alternativeTemplageId ->
                if (alternativeTemplageId != 0) {
                    homeRepository.getTemplateById(alternativeTemplageId)?.let { _ ->
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("Id", 0)
                        jsonObject.addProperty("templateId", alternativeTemplageId)
                        jsonObject.addProperty("templatePageIndex", 1)
                        jsonObject.addProperty("groupTemplateIndex", 1)
                        templateJsonList.add(jsonObject)
                    }
                }
            }
        }

        // Sorting happens only when `orderEl` is set and non-empty; `sortedWith` returns a new
        // list and leaves `templateJsonList` in its original order.
        val sortedList = data.orderEl?.let { list ->
            if (list.isNotEmpty()) {
                templateJsonList.sortedWith { a, b ->
                    compareOrder(data, a, b)
                }
            } else {
                templateJsonList
            }
        } ?: templateJsonList

        // Sum of the width percentages of the templates already placed on the current page.
        var percent = 0
        sortedList.forEach { jsonObject ->
            val templateId = jsonObject.get("templateId").asInt
            val templatePageIndex = jsonObject.get("templatePageIndex").asInt
            val groupTemplateIndex = jsonObject.get("groupTemplateIndex").asInt

            val templateEntity = homeRepository.getTemplateById(templateId)

            val rowEntities = homeRepository.getTemplateRows(templateId)

            val prevTemplateId = homeRepository.getPrevTemplateIdFromTile(serverId)

            // Template width is a percentage of the display width, so a display 1080 wide and a
            // width of 50 give 540 pixels; a template that cannot be found throws here.
            val templateSizeActually =
                MApp.appUtils().displayWidth * templateEntity!!.width / 100

            val templateAdapter = TileAdapterModel()
            templateAdapter.title = title
            templateAdapter.tileImageWidth = templateSizeActually
            // Linear templates get height 0; the others take their height as a percentage of the
            // display width, not of its height, for example 1080 * 25 / 100 = 270.
            if (PositionMode.valueOf(templateEntity.positionMode) == PositionMode.Linear) {
                templateAdapter.tileImageHeight = 0
            } else {
                templateAdapter.tileImageHeight =
                    MApp.appUtils().displayWidth * templateEntity.height / 100
            }
            // The row's Id, when present, is copied onto the template, each row tile, each child
            // and the page.
            if (jsonObject.has("Id"))
                templateAdapter.id = jsonObject.get("Id").asInt

            templateAdapter.coverUrl = templateEntity.bg
            rowEntities.forEach { rowEntity ->

                val templateAdapterRow = TileAdapterModel()

                templateAdapterRow.title = title
                if (jsonObject.has("Id"))
                    templateAdapterRow.id = jsonObject.get("Id").asInt

                val rowChildren = homeRepository.getRowChildesById(rowEntity.rowId)
                rowChildren.forEach {
                    val templateAdapterChilde = TileAdapterModel()
                    templateAdapterChilde.title =
                        if (it.title.isNullOrEmpty()) title else "$title/" + it.title
                    templateAdapterChilde.event = it.event
                    if (jsonObject.has("Id"))
                        templateAdapterChilde.id = jsonObject.get("Id").asInt

                    // `comments` carries the page index for TEMPLATE events and the group index
                    // for any other event.
                    templateAdapterChilde.comments = if (event == TEMPLATE) {
                        templatePageIndex
                    } else {
                        groupTemplateIndex
                    }
                    val templateValue = it.name

                    // A name containing "{" is treated as a template expression and expanded
                    // against the row JSON and base profile. When that yields nothing, the name is
                    // used as a key into the row. If neither yields a value, the existing value is
                    // kept, with null turned into "".
                    if (!templateValue.isNullOrEmpty()) {
                        val changeValue = if (templateValue.contains("{")) {
                            MApp.appUtils().createTemplateApi(
                                templateValue,
                                0,
                                Gson().toJson(jsonObject),
                                baseProfile.value,
                                true
                            )
                        } else {
                            ""
                        }

                        if (!changeValue.isNullOrEmpty()) {
                            it.value = changeValue
                        } else if (jsonObject.has(templateValue)) {
                            val rowValue = jsonObject.get(templateValue).asString
                            if (!rowValue.isNullOrEmpty())
                                it.value = rowValue
                            else {
                                if (it.value.isNullOrEmpty())
                                    it.value = ""
                            }
                        } else {
                            if (it.value.isNullOrEmpty())
                                it.value = ""
                        }
                    }
                    // A failure inside this block is only logged; the child is still scaled and
                    // added below with whatever fields were set before the failure.
                    try {
                        // Disabled children keep their event data untouched and get server id 0.
                        if (templateAdapterChilde.event != "Disabled") {
                            // First pass fills the event data placeholders from the current row.
                            // Children other than ExFile keep the result even when nothing was
                            // replaced.
                            val replacedEventData = MApp.appUtils().replaceJsonValuesInString(
                                it.eventData, Gson().fromJson(
                                    jsonObject.toString(),
                                    JsonObject::class.java
                                )
                            )!!

                            if (!(it.event == "ExFile" && it.eventData.contains("{") && (replacedEventData == it.eventData || replacedEventData.isEmpty()))) {
                                templateAdapterChilde.eventData = replacedEventData
                                // Second pass fills any remaining placeholders from the stored
                                // result of the previous template, looked up by `prevTemplateId`.
                                if (AppSchema.getInstance().templateAdapterResult
                                        .containsKey(prevTemplateId)
                                )
                                    templateAdapterChilde.eventData =
                                        MApp.appUtils().replaceJsonValuesInString(
                                            templateAdapterChilde.eventData
                                            , Gson().fromJson(
                                                AppSchema.getInstance()
                                                    .templateAdapterResult[prevTemplateId],
                                                JsonObject::class.java
                                            ),
                                            true
                                        )!!

                                // ExFile event data is rewritten into a JSON object with url and
                                // type, plus optional formId, valueEls, title and orientation.
                                if (templateAdapterChilde.event == "ExFile") {
                                    val jo = JsonObject()
                                    // When the event data is itself a JSON object, its fields name
                                    // row columns or expressions that locate the price, the
                                    // primary key and the file.
                                    val extraJo = validateJson(
                                        templateAdapterChilde.getEventData(),
                                        JsonObject::class.java
                                    )
                                    if (extraJo != null) {
                                        // Price and key each resolve from an expression containing
                                        // "{", otherwise from the row column of that name,
                                        // otherwise to "".
                                        var price: String? = ""
                                        var pkEl: String? = ""
                                        if (extraJo.has("priceEl")) {
                                            val priceEl = extraJo.get("priceEl").asString
                                            price =
                                                if (priceEl.contains("{")) {
                                                    MApp.appUtils().createTemplateApi(
                                                        priceEl,
                                                        0,
                                                        Gson().toJson(jsonObject),
                                                        baseProfile.value,
                                                        true
                                                    )
                                                } else {
                                                    if (jsonObject.has(priceEl))
                                                        jsonObject.get(priceEl).asString
                                                    else
                                                        ""
                                                }
                                        }

                                        if (extraJo.has("pkEl")) {
                                            val pkId = extraJo.get("pkEl").asString
                                            pkEl = if (pkId.contains("{")) {
                                                MApp.appUtils().createTemplateApi(
                                                    pkId,
                                                    0,
                                                    Gson().toJson(jsonObject),
                                                    baseProfile.value,
                                                    true
                                                )
                                            } else {
                                                if (jsonObject.has(pkId))
                                                    jsonObject.get(pkId).asString
                                                else
                                                    ""
                                            }
                                        }
                                        // Both values are needed to set the server id and price. A
                                        // non-numeric value throws, and the per-child catch then
                                        // leaves the event data as the replaced string instead of
                                        // the JSON built here.
                                        if (!pkEl.isNullOrEmpty() && !price.isNullOrEmpty()) {
                                            templateAdapterChilde.setServerId(pkEl.toInt())
                                            templateAdapterChilde.price = price.toLong()
                                        }
                                        if (extraJo.has("formId")) {
                                            jo.addProperty(
                                                "formId",
                                                extraJo.get("formId").asInt
                                            )
                                        }
                                        if (extraJo.has("valueEls")) {
                                            jo.addProperty(
                                                "valueEls",
                                                Gson().toJson(extraJo.get("valueEls"))
                                            )
                                        }
                                        // `fileName` is required; without it the read throws and
                                        // the per-child catch takes over.
                                        jo.addProperty("url", extraJo.get("fileName").asString)
                                        // An explicit type wins; otherwise the type is derived
                                        // from the file name.
                                        val type: String = if (extraJo.has("type"))
                                            extraJo.get("type").asString
                                        else
                                            MApp.appUtils().getExFileType(extraJo.get("fileName").asString).value

                                        jo.addProperty("type", type)

                                        if (extraJo.has("title"))
                                            jo.addProperty("title", extraJo.get("title").asString)

                                        // Video files are marked with portrait orientation.
                                        if (MApp.appUtils().getExFileType(extraJo.get("fileName").asString).value == ExFileTypeEnum.VIDEO.value
                                        ) {
                                            jo.addProperty("orientation", PORTRAIT)
                                        }
                                    } else {
                                        // Plain event data is treated as a file path and expanded
                                        // into a full URL.
                                        jo.addProperty("url", getFullUrl(templateAdapterChilde.eventData))
                                        jo.addProperty(
                                            "type",
                                            MApp.appUtils().getExFileType(templateAdapterChilde.eventData).value
                                        )
                                        if (MApp.appUtils().getExFileType(templateAdapterChilde.eventData).value == ExFileTypeEnum.VIDEO.value
                                        )
                                            jo.addProperty("orientation", PORTRAIT)
                                    }
                                    templateAdapterChilde.eventData=jo.toString()
                                }
                            } else {
                                // An ExFile child whose placeholders could not be resolved is left out
                                return@forEach
                            }
                        } else {
                            templateAdapterChilde.setServerId(0)
                        }
                        // PainSendRequest and Simple children keep the whole row JSON on the
                        // source child, so it ends up inside the serialized description.
                        if (templateAdapterChilde.event == "PainSendRequest") {
                            it.templateData = jsonObject.toString()
                        }
                        // Fragment children take their title from a fixed placeholder resolved
                        // against the row, replacing the title built earlier.
                        if (templateAdapterChilde.event == "Fragment") {
                            templateAdapterChilde.title = MApp.appUtils().replaceJsonValuesInString(
                                "{2758}",
                                Gson().fromJson(
                                    jsonObject.toString(),
                                    JsonObject::class.java
                                )
                            )!!
                        }
                        // For Simple children, event data that is not a JSON object is read as a
                        // numeric tile id; non-numeric text throws into the per-child catch. The
                        // full tile for that id supplies `beforeVideo`.
                        if (templateAdapterChilde.event == "Simple") {
                            it.templateData = jsonObject.toString()
                            val jo = validateJson(
                                templateAdapterChilde.eventData, JsonObject::class.java
                            )
                            if (jo == null) {
                                templateAdapterChilde.setServerId(
                                    templateAdapterChilde.eventData.toInt()
                                )
                            }
                            val fullTile = homeRepository.getFullTiles(
                                templateAdapterChilde.serverId
                            )
                            if (fullTile != null)
                                templateAdapterChilde.beforeVideo = fullTile.beforeVideo
                        }
                    } catch (e: Exception) {
                        Log.e("checkTemplate", "replaceValueinString" + e)
                        Log.e(
                            "checkTemplate",
                            "replaceValueinString" + e.message
                        )
                    }
                    // Child sizes are percentages of the template's pixel width: 50 on a 540-pixel
                    // template becomes 270, with integer truncation. Width and height scale only
                    // when positive; margins always scale.
                    if (it.width > 0) {
                        it.width = it.width * templateSizeActually / 100
                    }
                    if (it.height > 0) {
                        it.height = it.height * templateSizeActually / 100
                    }
                    it.marginLeft = it.marginLeft * templateSizeActually / 100
                    it.marginTop = it.marginTop * templateSizeActually / 100

                    // Stamping must come before serialization, because the description is the
                    // source child as it stands after every change above.
                    it.serverId = serverId
                    it.keyReference = data.templateKey

                    templateAdapterChilde.description =
                        Gson().toJson(it)
                    templateAdapterRow.childs!!.add(templateAdapterChilde)
                }
                templateAdapter.childs!!.add(templateAdapterRow)
            }

            // Tags hold an MD5 of the serialized children, acting as a content fingerprint for the
            // template.
            templateAdapter.tags = MD5HashGenerator.generate(xGson.toJson(templateAdapter.childs))
            templateAdapter.description = Gson().toJson(templateEntity)
            // A new page starts when the current page is above 96 percent or this template would
            // push it past 100. Widths 50, 50 and 30 give 50 and then 100 on one page; the 30 then
            // starts a new page, because 100 is above 96.
            if (percent > 96 || templateEntity.width + percent > 100) {
                templateChilds.add(templateAdapterPageChild)
                templateAdapterPageChild = TileAdapterModel()
                templateAdapterPageChild.title = title
                if (jsonObject.has("Id"))
                    templateAdapterPageChild.id = jsonObject.get("Id").asInt
                templateAdapterPageChild.childs!!.add(templateAdapter)
                percent = 0
                percent += templateEntity.width
            } else {
                // The page keeps the Id of the last row placed on it.
                if (jsonObject.has("Id"))
                    templateAdapterPageChild.id = jsonObject.get("Id").asInt
                templateAdapterPageChild.childs!!.add(templateAdapter)
                percent += templateEntity.width
            }
        }

        // The last page is added only if it holds at least one template.
        if (templateAdapterPageChild.childs!!.size > 0) {

            templateAdapterPageChild.tags = MD5HashGenerator.generate(xGson.toJson(templateAdapterPageChild.childs))
            templateChilds.add(templateAdapterPageChild)
        }

        templateAdapterModel.childs = templateChilds
        // The new record reuses the incoming id, so the upsert replaces the stored entry for this
        // template group.
        val currentProcessedData = TemplateProcessedData()
        currentProcessedData.id = processedData.id
        currentProcessedData.processedData = xGson.toJson(templateAdapterModel)
        val prevProcessedData = homeRepository.getTemplateProcessedDataById(
            processedData.id
        )

        currentProcessedData.groupTemplateIdentity = data.groupTemplateIdentity
        // Stored data is rewritten only when none exists, when its serialized JSON differs, or
        // when the group is flagged for refresh.
        if (prevProcessedData == null || prevProcessedData.processedData != currentProcessedData.processedData || templatePageMustBeRefresh[data.groupTemplateIdentity] == true
        ) {
            homeRepository.upsertTemplateProcessedData(currentProcessedData)
        }

    } catch (e: Exception) {
        // On any failure the stored processed data is left as it was.
        Log.d("CallTemplateApi", "Error in response : {${e}}")
    }
}
