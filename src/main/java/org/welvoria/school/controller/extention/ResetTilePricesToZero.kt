package org.welvoria.school.controller.extention

import org.welvoria.school.model.dao.FullTilesDao

suspend fun savePriceChunk(
    dao: FullTilesDao,
    smallList: ArrayList<Int>
) {
    // Same call as savePriceTiles; smallList is passed on unchanged.
    dao.updatePriceToZero(smallList)
}
