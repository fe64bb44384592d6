/*
 * Checks that a logged-in user who starts the app in a new process is restored from stored data
 * and can still chat. A second user, Omid, is registered on the server, and Sara logs in through
 * the phone flow. AppSchema's in-memory mobile and profile are then cleared, and the launcher runs
 * again. The test checks that the restored profile has Sara's stored userId, then opens the main
 * screen and starts a chat with Omid through an EventBus tile event. Finally it opens the
 * messenger and checks the single chat row. Native graphics mode gives views real sizes, which the
 * last assertion needs.
 */
package org.welvoria.school.login

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.downloader.PRDownloader
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.main.MainTestBase
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainActivity
import org.welvoria.school.mvvm.ui.fragment.discuss.DiscussFragment
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatEntryFragment

/** A user who logged in starts the app again in a new process: she is still herself to the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecondStartTest : LoginTestBase() {

    /**
     * Peeks at the next started intent and keeps it only if it targets MainActivity by exact class
     * name.
     */
    private fun mainIntent() = shadowOf(activity).peekNextStartedActivity()?.takeIf { it.component?.className == MainActivity::class.java.name }

    @Test
    fun secondStartKeepsTheUserSoHerChatsWork() {
        // Omid's number is the one the chat tile below uses as its event data.
        MainTestBase.register(server, "09352222222", "Omid")
        launch()
        requestCode("09351111111")
        register("Sara", "Ahmadi")
        waitUntil("the code panel") { shown(R.id.rl_login_inner_sec) }
        type(R.id.et_code, server.lastCodeFor("09351111111")!!)
        waitUntil("the main screen", 60_000) { mainIntent() != null }
        // Sara's userId as stored locally, which the second start must keep.
        val sara = runBlocking { MApp.database!!.profileDao.getProfile().userId }
        activity.finish()

        // a new process: the in-memory state starts empty
        AppSchema.getInstance().mobile = ""
        AppSchema.getInstance().userProfile = null
        launch()
        // The second start counts as done only when the profile is back in memory and MainActivity
        // has been started.
        waitUntil("the start's sync") { AppSchema.getInstance().userProfile != null && mainIntent() != null }
        val profile = AppSchema.getInstance().userProfile
        assertEquals(listOf(sara, "Sara", "Ahmadi"), listOf(profile.userId, profile.fname, profile.lname))

        // The main screen is built from the launcher's own intent, so it starts as the app would.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent()).setup()
        try {
            // Reads the current fragment on each call, because navigation replaces it.
            val nav = { main.get().mainViewModel.fragNavController?.currentFrag }
            waitUntil("the home page", 60_000) { nav() != null && !AppSchema.getInstance().loadingHomeData }
            val tile = TileAdapterModel().apply { title = "Omid"; serverId = 30; eventData = "09352222222"; event = "ChatMobile" }
            // Posting a ChatMobile tile event opens a discussion with the number in its eventData.
            EventBus.getDefault().post(Event("ChatMobile", tile))
            waitUntil("the discussion") { nav() is DiscussFragment }

            main.get().binding.toolbarMain.imvMainMessenger.performClick()
            val list = { nav()?.view as? RecyclerView }
            // The messenger's chat list must hold exactly one row, the discussion just opened.
            waitUntil("the chat list") { nav() is MChatEntryFragment && list()?.childCount == 1 }
            val row = list()!!.getChildAt(0) as TextView
            assertEquals("Omid Ahmadi", row.text.toString())
            // The row must be laid out with a real size, which the native graphics mode allows.
            assertTrue(row.isShown && row.width > 0 && row.height > 0)
        } finally {
            // Runs even when an assertion fails, destroying the activity and cancelling the sync
            // zip download by its tag.
            main.pause().stop().destroy()
            PRDownloader.cancel("downloadSyncZipReq")
        }
    }
}
