/*
 * Parses a JSON array of FullTiles with Gson and inserts the whole list through the DAO in one
 * call.
 */
package org.welvoria.school.controller.extention

import com.google.gson.Gson
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.dao.FullTilesDao

fun insertTileFiles(tileDao: FullTilesDao, tilesData: String) {
    val tiles = Gson().fromJson(tilesData, Array<FullTiles>::class.java)
    tileDao.insertTiles(tiles.toList())
}
