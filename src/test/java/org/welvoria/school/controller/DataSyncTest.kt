/*
 * Checks the app's data sync against the test server. loadAppData asks the server for the data
 * version, and a newer version leads to the data zip, which is rebuilt into tiles, roulette items
 * and shortcut rows. Each test starts a load, then waits through idleUntil until AppSchema's
 * loadingHomeData flag drops. Only then does it read the result through the DAOs, the raw rows
 * helper, the version stored in MSharePk and what was posted or pushed. The stored version stays
 * "0" whenever a sync or rebuild does not end, so the next sync asks again.
 */
package org.welvoria.school.controller

import android.net.ConnectivityManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.welvoria.school.controller.extention.runUpdateDbProcess
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.mvvm.appUtils.loadAppData
import org.welvoria.school.mvvm.schema.AppSchema

@RunWith(RobolectricTestRunner::class)
class DataSyncTest : ControllerTestSupport() {
    private val schema = AppSchema.getInstance()
    /**
     * A getter, so every use reads MApp.database at that moment; it throws if the app has no
     * database.
     */
    private val db get() = MApp.database!!

    /**
     * Runs raw SQL and joins each row's columns with "|", with null written as empty text, so item
     * 0, parent 16, title Lucky wheel and a null value read "0|16|Lucky wheel|". The sequence ends
     * when moveToNext returns false, and use closes the cursor after toList.
     */
    private fun rows(sql: String): List<String> = db.openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList()
    }

    @Test
    fun syncFillsTheDatabaseThenTheZipRebuildsTilesRouletteAndShortcuts() {
        // Syncs for access group 2; the checks below expect group 2 to be checked and tile 12,
        // which belongs to another grade, to be left out.
        MApp.appUtils().loadAppData(accessId = 2)
        idleUntil { !schema.loadingHomeData }

        // The server answered version 3 and the rebuild finished, so that version is stored; the
        // default "0" means no version was ever recorded.
        assertEquals("3", MSharePk.getString(MApp.applicationContext(), schema.serverDbVersion, "0"))
        runBlocking {
            assertEquals(listOf("Home", "Lessons", "My profile", "School guide"), db.appDao.getDrawers().map { it.title })
            assertEquals(2, db.accessGroupsDao.getCheckedAccessGroup()!!.id)
            assertNull(db.fullTilesDao.getTileByServerId(12)) // Grade 7 only
            assertEquals("File", db.fullTilesDao.getTileByServerId(11)!!.event)
        }
        // the roulette tiles and their children
        assertEquals(
            listOf(
                "0|16|Lucky wheel|", "0|49|Lucky wheel|", "0|44|Which one is a fruit?|", "1|16|10 points|prize10.png",
                "1|16|20 points|prize20.png", "1|44|Apple|apple.png", "1|44|Car|car.png", "1|44|Chair|chair.png", "1|44|Pen|pen.png"
            ),
            rows("SELECT item, parentId, title, value FROM roulette_item ORDER BY item, title")
        )
        // the shortcut row now stands for its target
        assertEquals(listOf("11|File|Shortcut|[{\"contentType\":\"text/plain\",\"fileName\":\"guide.txt\"}]"),
            rows("SELECT serverId, event, description, eventData FROM full_tiles WHERE title = 'Guide shortcut'"))
        // The rebuild ends by asking the screens to reload and by deleting its CpData extraction
        // folder in obbDir.
        assertTrue(posted.filterIsInstance<LoadAppEvent>().any { it.message == "reloadPage" })
        assertFalse(File(MApp.applicationContext().obbDir, "CpData").exists())

        // the main screen's sync names no group: the user's checked group stays
        loadAppData()
        idleUntil { !schema.loadingHomeData }
        runBlocking {
            // Group 2 and its filtered tiles survive the second sync, which passed no accessId.
            assertEquals(2, db.accessGroupsDao.getCheckedAccessGroup()!!.id)
            assertNull(db.fullTilesDao.getTileByServerId(12))
        }
    }

    @Test
    fun corruptZipLeavesTheTilesAndEndsTheLoadWithAnError() {
        // A plain text file under the zip's name in obbDir, so getZip finds a local file that
        // cannot be unzipped.
        val zip = File(MApp.applicationContext().obbDir, "a1_3.zip").apply { parentFile!!.mkdirs(); writeText("not a zip") }
        // Set by hand because getZip is called directly, without loadAppData raising the flag; the
        // wait below ends when getZip clears it.
        schema.loadingHomeData = true
        MApp.appUtils().getZip("a1_3.zip", "school", false, 1)
        idleUntil { !schema.loadingHomeData }

        // The broken zip is deleted, the header shows extraction and then the error, no version is
        // stored and no tile is inserted.
        assertFalse(zip.exists())
        assertEquals(listOf("Extracting data…", "Error receiving data"), pushed("SET_HEADER_TITLE"))
        assertEquals("0", MSharePk.getString(MApp.applicationContext(), schema.serverDbVersion, "0"))
        assertEquals(emptyList<String>(), rows("SELECT serverId FROM full_tiles"))
    }

    @Test
    fun aSyncOrRebuildThatDoesNotEndKeepsTheOldVersionAndEndsTheLoad() {
        val app = MApp.applicationContext()
        // the sync answers data version 3 while the device counts as offline, so no zip is fetched
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        MApp.appUtils().loadAppData(accessId = 2)
        idleUntil { !schema.loadingHomeData }
        // a rebuild whose tile file does not parse records no version, so the next sync asks again
        val dir = File(app.obbDir, "CpData").apply { mkdirs() }
        File(dir, "tiles.json").writeText("not json")
        // runCatching is used because the parse error may leave runUpdateDbProcess by throwing;
        // only the stored version is checked afterwards.
        runCatching { runBlocking { MApp.appUtils().runUpdateDbProcess(dir, app) } }
        assertEquals("0", MSharePk.getString(app, schema.serverDbVersion, "0"))

        // the server cannot be reached: the sync ends as a failed one
        server.stop()
        var failed = false
        MApp.appUtils().loadAppData(onFailed = { failed = true })
        // Waits for both the onFailed callback and the dropped loading flag, since the load must
        // end even when the request fails.
        idleUntil { failed && !schema.loadingHomeData }
        assertTrue(failed)
        assertFalse(schema.loadingHomeData)
    }
}
