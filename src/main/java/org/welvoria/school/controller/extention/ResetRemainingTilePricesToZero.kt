/*
 * Suspending helper that hands smallList to the DAO's updatePriceToZero and returns when that call
 * finishes.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.model.dao.FullTilesDao

suspend fun savePriceTiles(
    dao: FullTilesDao,
    smallList: ArrayList<Int>
) {
    // Same call as savePriceChunk; smallList is passed on unchanged.
    dao.updatePriceToZero(smallList)
}
