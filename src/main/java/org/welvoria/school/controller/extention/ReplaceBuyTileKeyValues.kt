package org.welvoria.school.controller.extention

import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueDataDao

/*
 * Store all buy-tile key values inside local database, replacing the stored ones
 * */
suspend fun saveBuyTiles(
    keyValueDataDao: KeyValueDataDao,
    buyTiles: List<KeyValueData>
) {
    // Every list is stored under the fixed "buyTile" key; an empty list still triggers the
    // replace.
    keyValueDataDao.deleteAndInsertKeyValueList("buyTile", buyTiles)
}
