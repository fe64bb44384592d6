package org.welvoria.school.controller.extention

import org.welvoria.school.model.dao.FullTilesDao

suspend fun savePreRequestChunk(
    dao: FullTilesDao,
    smallList: ArrayList<Int>
) {
    // Same call as savePreRequestTiles; smallList is passed on unchanged.
    dao.updatePreRequestIdToZero(smallList)
}
