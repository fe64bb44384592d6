/*
 * Robolectric tests of the data helpers against the app's database held by MApp. One checks how
 * readyShortcutTiles turns Shortcut tiles into copies of their target or into Disabled tiles. The
 * other checks that the sync save helpers replace bought tiles, prices and drawers and update the
 * profile score.
 */
package org.welvoria.school

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.extention.loadKeyValueData
import org.welvoria.school.controller.extention.readyShortcutTiles
import org.welvoria.school.controller.extention.saveBuyTiles
import org.welvoria.school.controller.extention.saveDrawers
import org.welvoria.school.controller.extention.savePriceChunk
import org.welvoria.school.controller.extention.savePriceTiles
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class CoreDataTest {
    /**
     * Getting the application context first makes Robolectric create MApp before MApp.database is
     * read.
     */
    private val db = ApplicationProvider.getApplicationContext<MApp>().let { MApp.database!! }

    private fun tile(id: Int, event: String, eventData: String = "", parentId: Int = 0, price: Long = 0) =
        FullTiles().apply { serverId = id; this.event = event; this.eventData = eventData; this.parentId = parentId; this.price = price }

    @Test
    fun shortcutTilesTakeTheirTargetOrAreDisabled() = runBlocking {
        val dao = db.fullTilesDao
        withContext(Dispatchers.IO) { dao.insertTiles(listOf(
            tile(1, "Html", "page", price = 5).apply { beforeVideo = "intro.mp4" },
            tile(10, "Shortcut", "{\"extraData\":\"1\"}"),
            tile(11, "Shortcut", "77"),
            tile(12, "Shortcut", "")
        )) }
        // Tile 10, whose JSON names tile 1, should become an Html tile described as Shortcut that
        // has tile 1's id, price and beforeVideo but keeps its own eventData.
        readyShortcutTiles(false)

        val (target, toTarget) = dao.getTilesByEvent("Html").partition { it.description != "Shortcut" }.let { it.first.single() to it.second.single() }
        assertEquals("page", target.eventData)
        assertEquals(1, toTarget.serverId)
        assertEquals("{\"extraData\":\"1\"}", toTarget.eventData)
        assertEquals(5L, toTarget.price)
        assertEquals("intro.mp4", toTarget.beforeVideo)
        // Tile 11 is expected under id 77, taken from its data, and tile 12 under its own id;
        // sorting makes the check ignore query order.
        assertEquals(listOf(77, 12), dao.getTilesByEvent("Disabled").map { it.serverId }.sorted().reversed())
    }

    @Test
    fun syncStoresReplaceBoughtTilesPricesAndDrawers() = runBlocking {
        val keyValues = db.keyValueDataDao
        keyValues.insertKeyValueData(KeyValueData(keyData = "buyTile", valueData = "3"))
        keyValues.insertKeyValueData(KeyValueData(keyData = "other", valueData = "4"))
        // Replaces every buyTile row but keeps other keys, so tile 3 is no longer bought and tile
        // 4 is.
        saveBuyTiles(keyValues, listOf(KeyValueData(keyData = "buyTile", valueData = "4")))
        // The out parameter that loadKeyValueData fills with the bought record, left null
        // otherwise.
        val bought = Ref.ObjectRef<Any>()
        loadKeyValueData(bought, TileAdapterModel().apply { serverId = 3 })
        assertNull(bought.element)
        loadKeyValueData(bought, TileAdapterModel().apply { serverId = 4 })
        assertNotNull(bought.element)
        assertNotNull(keyValues.getKeyValueData("other", "4"))

        val tiles = db.fullTilesDao
        withContext(Dispatchers.IO) { tiles.insertTiles((1..200).map { tile(it, "Simple", price = 9) }) }
        val ids = ArrayList((1..150).toList())
        // Ids 1 to 90 go through savePriceChunk and 91 to 150 through savePriceTiles. Both set the
        // listed tiles' price to 0, so tile 150 reads 0 while unlisted tile 151 keeps 9.
        savePriceChunk(tiles, ArrayList(ids.subList(0, 90)))
        savePriceTiles(tiles, ArrayList(ids.subList(90, 150)))
        val prices = tiles.getTilesByEvent("Simple").associate { it.serverId to it.price }
        assertEquals(0L, prices[150])
        assertEquals(9L, prices[151])

        db.profileDao.insertAndUpdate(Profile("a", "b", score = 1))
        db.appDao.insertDrawers(listOf(Drawer().apply { id = 1 }))
        // Drawer 1 is replaced by drawer 2, and the string 12 becomes the profile score.
        saveDrawers(db.appDao, listOf(Drawer().apply { id = 2 }), "12", db.profileDao)
        assertEquals(12, db.profileDao.getProfile().score)
        assertEquals(listOf(2), db.appDao.getDrawers().map { it.id })
        // The non-numeric score leaves 12 in place, while the empty list still clears every
        // drawer.
        saveDrawers(db.appDao, emptyList(), "12a", db.profileDao)
        assertEquals(12, db.profileDao.getProfile().score)
        assertEquals(0, db.appDao.getDrawers().size)
    }
}
