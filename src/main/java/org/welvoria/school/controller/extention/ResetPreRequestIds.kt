package org.welvoria.school.controller.extention

import org.welvoria.school.model.dao.FullTilesDao

private suspend fun resetPreRequestIds(
    dao: FullTilesDao,
    smallList: ArrayList<Int>
) {
    // Same call as resetPreRequestIdsSecond; smallList is passed on unchanged.
    dao.updatePreRequestIdToZero(smallList)
}
