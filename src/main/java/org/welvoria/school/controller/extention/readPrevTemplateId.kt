/*
 * Reads a stored tile's event data JSON and copies its PrevTemplate field, as an int, into the
 * caller's IntRef.
 */
package org.welvoria.school.controller.extention

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import org.welvoria.school.controller.MApp

fun AppUtils.readPrevTemplateId(serverId: Int, prevTemplateServerId: Ref.IntRef) {
    // If there is no tile for this id, or the JSON has no PrevTemplate key, the IntRef keeps its
    // prior value.
    val readFullTile = MApp.database!!
        .fullTilesDao.get(serverId) ?: return

    val prevTemplateJsonObject = Gson().fromJson(
        readFullTile.eventData,
        JsonObject::class.java
    )
    if (prevTemplateJsonObject.has("PrevTemplate"))
        prevTemplateServerId.element = prevTemplateJsonObject["PrevTemplate"].asInt
}
