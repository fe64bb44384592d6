/*
 * Checks more main-screen flows with native graphics mode, so views are really measured, laid out
 * and drawn. open signs in, stores a Profile with the given user id, then starts the activity.
 * drawn lays a view out on a 360x640 dp screen, draws it into a bitmap, and fails on any listed
 * control that is hidden or has no size. synced waits for the hub link and the stored drawer
 * items. Some tests click tiles on screen, while others read results back from the server over
 * HTTP.
 */
package org.welvoria.school.content

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonParser
import com.willy.ratingbar.ScaleRatingBar
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.main.MainTestBase
import org.welvoria.school.model.FullTiles
import org.welvoria.school.mvvm.data.models.constants.getDownloadDocFolderPath
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.ui.fragment.discuss.DiscussFragment
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatEntryFragment
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatMessageFragment

/** The rate sheet, the chat list, a new mobile chat, the gallery's counts and the drawer's tile items, from the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RateChatGalleryTest : MainTestBase() {

    /**
     * userId defaults to 0. The chat tests pass the id register returned, so the app works as that
     * server user.
     */
    private fun open(userId: Int = 0) {
        signIn(Settings().apply { barColor = "#1565C0"; showMessageIcon = true; extraData = "{\"chatModule\":true,\"plusLike\":0}" })
        runBlocking { MApp.database!!.profileDao.insertAndUpdate(Profile("Sara", "Ahmadi", userId = userId, serverDeviceId = 7)) }
        start()
    }

    /** Lays [root] out on a 360x640dp screen, draws it, and checks each of [controls] is shown with a size. */
    private fun drawn(root: View, vararg controls: View) {
        // dp sizes are multiplied by the density to get pixels. The bitmap takes the measured
        // size, so it matches what was laid out.
        val d = root.resources.displayMetrics.density
        root.measure(View.MeasureSpec.makeMeasureSpec((360 * d).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((640 * d).toInt(), View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        controls.forEach { assertTrue("$it is not shown", it.isShown && it.width > 0 && it.height > 0) }
    }

    /** Waits for the hub link and the start's sync, which stores the server's drawer items last. */
    private fun synced() = waitUntil {
        // The database is read again on every try of the wait.
        activity.mainViewModel.signalRConnectionStatus.value == true && runBlocking { MApp.database!!.appDao.getDrawers().isNotEmpty() }
    }

    private fun list() = currentFrag()!!.view as RecyclerView

    @Test
    fun rateSheetSendsTheRateTheServerKeeps() {
        open()
        click("Rate", title = "Algebra", serverId = 21, eventData = "{\"tileId\":\"21\"}")
        // The sheet's first four children are taken in layout order as title, stars, comment and
        // send, so the test depends on that order.
        val sheet = activity.supportFragmentManager.findFragmentByTag("rateBottomDialogFragment") as BottomSheetDialogFragment
        val root = sheet.requireView() as ViewGroup
        val (title, stars, comment, send) = (0 until 4).map { root.getChildAt(it) }
        drawn(root, title, stars, comment, send)
        assertEquals("Algebra", (title as TextView).text.toString())

        (stars as ScaleRatingBar).rating = 4f
        (comment as EditText).setText("Clear and short")
        send.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.register_new_action) }
        // the server averages the rates it holds: the sheet's 4 and this 2
        assertEquals("3.0", call("api/tile/Rate", "tileId" to "21", "comment" to "", "rate" to "2").get("message").asString)
    }

    @Test
    fun messengerListsTheUsersChatsAndOpensOne() {
        val sara = register("09120000001", "Sara")
        register("09120000002", "Omid")
        call("api/chat/Create", "userId" to "$sara", "mobile" to "09120000002")
        open(sara)
        // The messenger icon is there because open sets showMessageIcon.
        activity.binding.toolbarMain.imvMainMessenger.performClick()
        waitUntil { currentFrag() is MChatEntryFragment && list().adapter!!.itemCount == 1 }
        // The first draw attaches the list's rows. The second checks that the row itself is shown
        // with a size.
        drawn(list())
        val row = list().getChildAt(0) as TextView
        drawn(list(), row)
        assertEquals("Omid Ahmadi", row.text.toString())

        row.performClick()
        waitUntil { currentFrag() is MChatMessageFragment && list().adapter!!.itemCount == 2 }
        // The header takes the chat's title from the list row.
        assertEquals("Omid Ahmadi", headerTitle())
    }

    @Test
    fun chatMobileTileCreatesTheChatAndOpensItsDiscussion() {
        val sara = register("09120000001", "Sara")
        register("09120000002", "Omid")
        open(sara)
        // eventData holds the other user's mobile number. The tile title "Omid" becomes the
        // header, while the server names the chat "Omid Ahmadi".
        click("ChatMobile", title = "Omid", serverId = 30, eventData = "09120000002")
        waitUntil { currentFrag() is DiscussFragment }
        assertEquals("Omid", headerTitle())
        val chats = OkHttpClient().newCall(Request.Builder().url(ApiService.baseUrl + "api/chat/Entries?userId=$sara").build()).execute()
            .body()!!.string().let { JsonParser.parseString(it).asJsonObject.getAsJsonArray("chatEntryData") }
        assertEquals(1, chats.size())
        assertEquals("Omid Ahmadi", chats[0].asJsonObject.get("title").asString)
        // The fragment's id argument equals the chat the server just created, so the new chat was
        // opened and not some other one.
        assertEquals(chats[0].asJsonObject.get("chatId").asString, currentFrag()!!.requireArguments().getString("id"))
        // Passing the root as its own control requires the discussion view itself to be shown with
        // a size.
        drawn(currentFrag()!!.requireView(), currentFrag()!!.requireView())
    }

    @Test
    fun galleryPageShowsTheServersCountsBeforeAnyLike() {
        // another device likes the picture
        OkHttpClient().newCall(Request.Builder().url(ApiService.baseUrl + "api/tile/Like/7?deviceId=99").post(FormBody.Builder().build()).build()).execute().close()
        open()
        synced()
        runBlocking { MApp.database!!.fullTilesDao.insertTile(FullTiles().apply { serverId = 7; parentId = 50; title = "Lab"; event = "Html" }) }
        click("Gallery", serverId = 50)
        waitUntil { activity.findViewById<ViewPager>(R.id.pager)?.childCount ?: 0 > 0 }
        val page = activity.findViewById<ViewPager>(R.id.pager)!!.getChildAt(0)
        val likes = page.findViewById<TextView>(R.id.tv_social_like_count)!!
        val comments = page.findViewById<TextView>(R.id.tv_social_comment_count)!!
        // The like count of 1 is the like posted above from another device, read before any tap in
        // this test.
        waitUntil { likes.text.toString() == "1" && comments.text.toString() == "6" }
        drawn(page, likes, comments, page.findViewById(R.id.imv_gallery_social_unlike)!!)
    }

    @Test
    fun drawerItemOfAFileTileDownloadsAndOpensIt() {
        open()
        // the sync's data zip is unpacked on delayed main-looper steps: the drawer's "School guide" leads to File tile 11
        waitUntil(20_000) {
            // The looper clock is advanced inside the condition, because the unpacking waits on
            // delayed steps. The database is read on the IO dispatcher.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runBlocking(Dispatchers.IO) { MApp.database!!.appDao.getDrawers().size == 4 && MApp.database!!.fullTilesDao.get(11) != null }
        }
        activity.binding.toolbarMain.imvMainDrawer.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is BottomSheetDialogFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().last()
        val drawer = sheet.requireView().findViewById<RecyclerView>(R.id.rvDrawer)!!
        waitUntil { drawer.adapter!!.itemCount == 4 }
        // Drawing the sheet first attaches the drawer rows, so the single row titled "School
        // guide" can be found among the children.
        drawn(sheet.requireView())
        val item = (0 until drawer.childCount).map { drawer.getChildAt(it) as TextView }.single { it.text == "School guide" }
        drawn(sheet.requireView(), item)

        item.performClick()
        // The file is opened through the application context with ACTION_VIEW after it is saved
        // into the download folder, and the next assertion reads it there.
        waitUntil { shadowOf(MApp.applicationContext()).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertTrue(getDownloadDocFolderPath("guide.txt").readText().startsWith("Welvoria School guide"))
        assertEquals("text/plain", shadowOf(MApp.applicationContext()).nextStartedActivity.type)
    }
}
