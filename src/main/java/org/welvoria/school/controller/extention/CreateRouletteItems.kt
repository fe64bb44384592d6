/*
 * Rebuilds the roulette item table from the stored tiles whose event is "Roulette". Each such tile
 * becomes a header row (item = false), followed by one row (item = true) for each of its child
 * tiles. A child row's value is taken from that child's coverUrl. For example, a tile with two
 * children adds three rows in that order.
 */
package org.welvoria.school.controller.extention

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.roll.RouletteItem

internal suspend fun createRouletteItems() {
    // The !! throws a NullPointerException if MApp.database has not been set yet.
    val rouletteItemDao = MApp.database!!.rouletteItemDao
    val fullTilesDao = MApp.database!!.fullTilesDao

    val rouletteList: List<FullTiles>

    // Only this first delete is moved to the IO dispatcher. The later DAO calls run in the
    // caller's coroutine context.
    withContext(Dispatchers.IO) {
        rouletteItemDao.deleteAllRouletteItems()
    }
    rouletteList = fullTilesDao.getTilesByEvent("Roulette")

    val rouletteItemList: MutableList<RouletteItem> = mutableListOf()
    for (rouletteItem in rouletteList) {
        val item = RouletteItem()
        item.item = false
        // The header row and its child rows share the parent tile's serverId as parentId, which
        // links them.
        item.parentId = rouletteItem.serverId
        item.title = rouletteItem.title
        rouletteItemList.add(item)

        val rollItemList = fullTilesDao.findByParentId(rouletteItem.serverId)
        for (rollItem in rollItemList) {
            val rouletteSubItem = RouletteItem()
            rouletteSubItem.item = true
            rouletteSubItem.parentId = rouletteItem.serverId
            rouletteSubItem.value = rollItem.coverUrl
            rouletteSubItem.title = rollItem.title
            rouletteItemList.add(rouletteSubItem)
        }
    }
    // The table is cleared again right before the insert, so the new rows go into an emptied
    // table.
    rouletteItemDao.deleteAllRouletteItems()
    rouletteItemDao.insertRouletteItems(rouletteItemList)
}
