/*
 * Suspending helper that hands smallList to the DAO's updatePreRequestIdToZero and returns when
 * that call finishes.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.model.dao.FullTilesDao

suspend fun savePreRequestTiles(
    dao: FullTilesDao,
    smallList: ArrayList<Int>
) {
    // Same call as savePreRequestChunk; smallList is passed on unchanged.
    dao.updatePreRequestIdToZero(smallList)
}
