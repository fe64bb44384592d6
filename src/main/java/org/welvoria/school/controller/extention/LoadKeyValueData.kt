/*
 * Looks up the key-value entry stored under "buyTile" for one tile and hands the result back
 * through the caller's Ref.
 */
package org.welvoria.school.controller.extention

import kotlin.jvm.internal.Ref
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData

suspend fun loadKeyValueData(
    keyValueData: Ref.ObjectRef<Any>,
    item: TileAdapterModel
) {
    // serverId is converted to a string for the lookup, so a server id of 42 is queried as "42".
    keyValueData.element = MApp.database!!.keyValueDataDao
        .getKeyValueData(
            "buyTile",
            item.serverId.toString()
        )
}
