/*
 * Replaces the stored tile details with the given list on the IO dispatcher. All rows returned by
 * findAll are deleted first, then each item is inserted in turn, so an empty list leaves none
 * stored.
 */
package org.welvoria.school.controller.extention

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileDetails

suspend fun setTilesDetails(dataArrayList: List<TileDetails>) {
    withContext(Dispatchers.IO) {
        val cacheList = MApp.database!!.tileDetailsDao.findAll()
        MApp.database!!.tileDetailsDao.DeleteAll(cacheList)
        MApp.database!!.tileDetailsDao.let {
            for (tileDetails in dataArrayList) {
                it.inserDetails(tileDetails)
            }
        }
    }
}
