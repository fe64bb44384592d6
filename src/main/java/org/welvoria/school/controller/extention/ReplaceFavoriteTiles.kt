package org.welvoria.school.controller.extention

import org.welvoria.school.model.FavTiles
import org.welvoria.school.model.dao.FullTilesDao

/**
 * Delete must run before insert, or the new rows would be wiped too.
 */
suspend fun saveFavTiles(
    dao: FullTilesDao,
    favTilesArray: ArrayList<FavTiles>
) {
    dao.deleteAllFavoriteTiles()//delete all favorite tiles
    dao.insertAllFavorites(favTilesArray)//insert favorite tiles
}
