package org.welvoria.school.controller.extention

import org.welvoria.school.model.dao.FullTilesDao

private suspend fun resetPreRequestIdsSecond(
    dao: FullTilesDao,
    smallList: ArrayList<Int>
) {
    // Same call as resetPreRequestIds; smallList is passed on unchanged.
    dao.updatePreRequestIdToZero(smallList)
}
