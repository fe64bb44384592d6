/*
 * Checks how eventClick routes a tile by its event name. Each test builds a TileAdapterModel by
 * hand and clicks it through click. It then inspects what was posted on the event bus, the latest
 * toast, the next started activity, and the state written into the MainViewModel and AppSchema.
 * click clears the posted list and the click guard first, so the list it returns belongs to that
 * click alone.
 */
package org.welvoria.school.controller

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.constants.ON_BACK_PRESS
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel

@RunWith(RobolectricTestRunner::class)
class EventClickTest : ControllerTestSupport() {
    private val app = MApp.applicationContext()
    /**
     * One MainViewModel for the whole class; eventClick writes the opened page id into it, and the
     * tests read it back.
     */
    private val vm = MainViewModel(app)

    @Before
    fun allowClicks() {
        AppSchema.getInstance().clickDisable = false
    }

    /**
     * serverId defaults to 40, which is why pageId reads "40" after the loop over routed names.
     */
    private fun tile(event: String, eventData: String = "", serverId: Int = 40) = TileAdapterModel().also {
        it.event = event
        it.eventData = eventData
        it.serverId = serverId
    }

    /** Clicks the tile as the screens do, and returns what the click posted. */
    private fun click(tile: TileAdapterModel): List<Any> {
        posted.clear()
        // The toast count before the click, so that a click which only shows a toast also ends the
        // wait.
        val toasts = ShadowToast.shownToastCount()
        // Cleared before every click, not only in allowClicks, so each of several clicks in one
        // test starts with the flag off.
        AppSchema.getInstance().clickDisable = false
        MApp.appUtils().eventClick(tile, vm)
        // Waits at most 3,000 ms for a posted object or a new toast.
        idleUntil(3_000) { posted.isNotEmpty() || ShadowToast.shownToastCount() > toasts }
        return posted.toList()
    }

    @Test
    fun eachEventNameRoutesAsTheMainScreenExpects() {
        val routed = listOf(
            "Simple", "Reservation", "Html", "Feedback", "Favs", "Link", "Gallery", "Request", "ExFile", "NativeForm",
            "Shop", "GroupChat", "SimpleLive", "ChatMobile", "BookMark", "Stream", "QRCode", "Invitation", "Question",
            "mail", "Practice", "PainSendRequest", "Surveys", "Filter", "Disabled", "RTC_Call", "Fragment", "Forum",
            "Rate", "TemplateGallery", "FormBuilder"
        )
        for (event in routed) {
            // With eventData "{}", each name must post exactly one Event whose message is that
            // same name.
            assertEquals(event, (click(tile(event, "{}")).filterIsInstance<Event>().single()).message)
        }
        assertEquals("40", vm.pageId)
        // FormBuilder, the last routed name, keeps its eventData in AppSchema.
        assertEquals("{}", AppSchema.getInstance().formBuilderData)
        // Back goes out as a PushEvent carrying ON_BACK_PRESS, not as an Event.
        assertEquals(ON_BACK_PRESS, pushedAfter(tile("Back")))
        // A File tile whose first entry has a video content type posts "video" rather than its
        // event name.
        assertEquals("video", click(tile("File", "[{\"contentType\":\"video/mp4\",\"fileName\":\"a.mp4\"}]")).filterIsInstance<Event>().single().message)

        click(tile("Dial", "021555"))
        // Dial ends in a started ACTION_DIAL activity.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
        click(tile("Toast", "Closed today"))
        assertEquals("Closed today", ShadowToast.getTextOfLatestToast())
        click(tile("PDF"))
        assertEquals("This section will be available soon", ShadowToast.getTextOfLatestToast())
    }

    private fun pushedAfter(tile: TileAdapterModel) =
        click(tile).filterIsInstance<org.welvoria.school.model.eventBus.PushEvent>().single().message

    @Test
    fun lockedAndUnpaidTilesStopAndOpenedTilesAreLogged() {
        // A preReqId marks the tile as locked, so the click shows the tile's description as a
        // toast.
        click(tile("Simple", serverId = 41).apply { preReqId = 7; description = "Finish lesson 7 first" })
        assertEquals("Finish lesson 7 first", ShadowToast.getTextOfLatestToast())
        // A price of 500 turns the click into a Buy event.
        assertEquals("Buy", click(tile("Simple", serverId = 42).apply { price = 500 }).filterIsInstance<Event>().single().message)

        click(tile("Simple", serverId = 43))
        idleUntil { runBlocking { MApp.database!!.logDao.getAll() }.isNotEmpty() }
        // Only tile 43 is logged: the locked tile 41 and the unpaid tile 42 stop before any click
        // log is written.
        assertEquals(listOf(43 to "click"), runBlocking { MApp.database!!.logDao.getAll() }.map { it.tileId to it.type })
    }

    @Test
    fun shortcutTileOpensItsTarget() {
        runBlocking {
            // Inserted on Dispatchers.IO, off the test's thread, so the shortcut has a real target
            // to look up.
            withContext(Dispatchers.IO) {
                MApp.database!!.fullTilesDao.insertTiles(listOf(FullTiles().apply {
                    serverId = 30; title = "Timetable"; event = "Link"; eventData = "https://school.example/timetable"
                }))
            }
        }
        posted.clear()
        // eventData "30" names the target's serverId. The posted Event carries tile 30 and its own
        // event, not the shortcut tile 31.
        MApp.appUtils().eventClick(tile("Shortcut", "30", serverId = 31), vm)
        idleUntil { posted.isNotEmpty() }

        val opened = posted.filterIsInstance<Event>().single()
        assertEquals("Link" to 30, opened.message to opened.item.serverId)
        assertEquals("https://school.example/timetable", opened.item.eventData)

        // a shortcut to page 0 opens the home page once
        assertEquals(listOf("Simple"), click(tile("Shortcut", "0")).filterIsInstance<Event>().map { it.message })
        assertEquals("0", vm.pageId)
    }
}
