/*
 * Drives the content screens of the main activity. Each test signs in with Settings whose
 * extraData turns on the chat, bank payment and video call flags, starts the activity through
 * MainTestBase, then posts a tile Event on the default EventBus as a tile tap would. Helpers idle
 * the main looper after each post, read the latest toast, make a RecyclerView bind every row by
 * laying it out very tall, and list adapter view types. Outcomes are checked on screen, over HTTP
 * against the server, and in the app's database through MApp.database.
 */
package org.welvoria.school.content

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.main.MainTestBase
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.ui.fragment.buytiledialog.BuyTileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.comment.CommentFragment
import org.welvoria.school.mvvm.ui.fragment.discuss.DiscussFragment
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerFragment
import org.welvoria.school.mvvm.ui.fragment.invitation.InvitationBottomSheetFragment
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatMessageFragment
import org.welvoria.school.mvvm.ui.fragment.onlinegallery.GalleryFragment

/** The content screens, each opened by a tile event on the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ContentScreensTest : MainTestBase() {

    /**
     * signIn comes before start so the activity starts with these Settings already stored.
     */
    private fun open() {
        signIn(Settings().apply {
            barColor = "#1565C0"
            extraData = "{\"chatModule\":true,\"payBank\":true,\"videoCall\":true,\"plusLike\":0}"
        })
        start()
    }

    /**
     * Builds a tile with the fields the screens read and uses the event name as its title. Idling
     * the main looper right after the post runs whatever the post queued, so callers can look up
     * the new sheet or fragment at once. Defaults are serverId 7 and price 0.
     */
    private fun post(event: String, eventData: String = "", serverId: Int = 7, price: Long = 0) {
        val tile = TileAdapterModel().apply {
            this.event = event; this.eventData = eventData; this.serverId = serverId; title = event; this.price = price
        }
        EventBus.getDefault().post(Event(event, tile))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Prefers the text of a custom toast view when it is a TextView, otherwise the toast's own
     * text. Returns null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.let { (it.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast() }?.toString()

    /** Lays a list out tall enough for every row to be bound. */
    private fun rows(list: RecyclerView): List<View> {
        // An exact 20000-pixel height leaves room for every row, so the list attaches all of them.
        // childCount then covers each item, and the returned views come in layout order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads the type of every adapter position straight from the adapter, with no layout needed.
     */
    private fun viewTypes(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }

    @Test
    fun buyTileChecksTheCodeThenSendsToTheBankAndTheTileStaysLocked() {
        open()
        // A tile price of 500000 is expected to show as a final price of 50000 before any code is
        // applied.
        post("Buy", serverId = 12, price = 500_000)
        val sheet = activity.supportFragmentManager.findFragmentByTag("BuyTileBottomFragment") as BuyTileBottomFragment
        val b = sheet.mBinding
        assertEquals("50000", b.tvFinalPrice.text.toString())

        // The hint is asserted right after the click with no wait, so an empty code field is
        // handled synchronously.
        b.btnCheckDiscount.performClick()
        assertEquals(activity.getString(R.string.wrong_discount_code), b.eTvDiscountCode.hint.toString())
        b.eTvDiscountCode.setText("nope")
        b.btnCheckDiscount.performClick()
        // An unknown code is answered by a toast and leaves showDiscount false.
        waitUntil { toast() == "Wrong discount code" }
        assertEquals(false, b.showDiscount)

        b.eTvDiscountCode.setText("WELCOME10")
        b.btnCheckDiscount.performClick()
        // The 10% code takes the shown 50000 down to 45000, which is 50000 minus 5000.
        waitUntil { b.showDiscount == true }
        assertEquals("10%", b.tvDiscount.text.toString())
        assertEquals("45000", b.tvFinalPrice.text.toString())

        b.cvBankPaymentCnt.performClick()
        // Bank payment starts an activity whose data is a payment request URL on the server. The
        // test fetches that page itself and expects "unpaid". The buyTile entry for tile 12 stays
        // absent, so the tile is still locked.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val url = shadowOf(activity).nextStartedActivity.dataString!!
        assertTrue(url, url.startsWith(ApiService.baseUrl + "api/payment/request?atu="))
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.string()
        assertTrue(page, page.contains("unpaid"))
        assertNull(runBlocking { MApp.database!!.keyValueDataDao.getKeyValueData("buyTile", "12") })
    }

    @Test
    fun commentsOfAGalleryPictureShowEveryMessageKind() {
        open()
        runBlocking {
            MApp.database!!.fullTilesDao.insertTile(FullTiles().apply { serverId = 7; parentId = 50; title = "Lab"; coverUrl = "files/guide.txt"; event = "Html" })
            MApp.database!!.fullTilesDao.insertTile(FullTiles().apply { serverId = 8; parentId = 50; title = "Yard"; coverUrl = "files/guide.txt"; event = "Html" })
        }
        // The two tiles under parent 50 give the pager exactly two pages.
        post("Gallery", serverId = 50)
        waitUntil { currentFrag() is GalleryFragment && activity.findViewById<ViewPager>(R.id.pager)?.adapter != null }
        val pager = activity.findViewById<ViewPager>(R.id.pager)!!
        assertEquals(2, pager.adapter!!.count)
        waitUntil { pager.childCount > 0 }
        // Taps the comment icon on the last attached page. Idling lets the click's work run before
        // the wait for CommentFragment starts.
        pager.getChildAt(pager.childCount - 1).findViewById<View>(R.id.imv_social_comment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { currentFrag() is CommentFragment && (currentFrag()!!.view as RecyclerView).adapter!!.itemCount > 0 }
        val list = currentFrag()!!.view as RecyclerView
        // The expected view types follow the order of the comments the server returns for the
        // picture, with the text message first.
        assertEquals(listOf(0, 1, 2, 3, 4, -1), viewTypes(list))
        assertEquals("Great lesson, thanks!", rows(list)[0].findViewById<TextView>(R.id.textMessageBody)!!.text.toString())
    }

    @Test
    fun galleryLikeIsCountedByTheServer() {
        open()
        runBlocking { MApp.database!!.fullTilesDao.insertTile(FullTiles().apply { serverId = 9; parentId = 51; title = "Hall"; event = "Html" }) }
        // The like count shown on the page comes from the hub, so the gallery opens only once the
        // connection is up.
        waitUntil { activity.mainViewModel.signalRConnectionStatus.value == true }
        post("Gallery", serverId = 51)
        waitUntil { activity.findViewById<ViewPager>(R.id.pager)?.childCount ?: 0 > 0 }
        val page = activity.findViewById<ViewPager>(R.id.pager)!!.getChildAt(0)
        // the page shows the hub's answer before the user taps (the comment count is set at once, the like count by the answer)
        waitUntil { page.findViewById<TextView>(R.id.tv_social_like_count)!!.text.isNotEmpty() }
        // The count is already filled from the server before the tap, so reading "1" afterwards
        // shows the server counted this like.
        page.findViewById<View>(R.id.imv_gallery_social_unlike)!!.performClick()
        waitUntil { page.findViewById<TextView>(R.id.tv_social_like_count)!!.text.toString() == "1" }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.imv_gallery_social_like)!!.visibility)
    }

    @Test
    fun gallerySwipedPagesDropTheirListenersAndLeavingWhileItLoadsIsSafe() {
        open()
        // Ten pictures under parent 52, while the wait below expects only five pages attached at
        // once.
        runBlocking { (1..10).forEach { MApp.database!!.fullTilesDao.insertTile(FullTiles().apply { serverId = 100 + it; parentId = 52; title = "Photo $it"; event = "Html" }) } }
        post("Gallery", serverId = 52)
        waitUntil { activity.findViewById<ViewPager>(R.id.pager)?.childCount == 5 }
        val pager = activity.findViewById<ViewPager>(R.id.pager)!!
        // Jumping to the last page and back without animation creates and removes pages. The
        // listener list read by reflection must then match the five live pages, so removed pages
        // left no listener behind.
        pager.setCurrentItem(9, false)
        pager.setCurrentItem(0, false)
        // the pager keeps a page listener for each live page only
        val listeners = ViewPager::class.java.getDeclaredField("mOnPageChangeListeners").apply { isAccessible = true }.get(pager) as List<*>
        assertEquals(5 to 5, pager.childCount to listeners.size)

        // The handler is swapped after the back press, so exceptions raised on this thread from
        // here on are collected instead of ending the test.
        activity.onBackPressed()
        waitUntil { activity.supportFragmentManager.fragments.none { it is GalleryFragment } }
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // the user leaves the app as soon as the gallery is drawn, while its pages are still read
        EventBus.getDefault().post(Event("Gallery", TileAdapterModel().apply { event = "Gallery"; serverId = 52 }))
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        // Runs one main-looper task at a time, so the loop stops on the exact task that gives the
        // gallery its view, before its pages finish loading. Sleeping while idle lets background
        // work post its results.
        while (activity.supportFragmentManager.fragments.none { it is GalleryFragment && it.view != null }) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        // 50 rounds of sleep and idle give late background results about a second to land on the
        // destroyed activity. The old handler is restored before the assertion, so it is back even
        // when crashes were recorded.
        controller!!.pause().stop().destroy()
        repeat(50) { Thread.sleep(20); looper.idle() }
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun forumShowsTheDiscussionMessages() {
        open()
        // Forum takes its eventData as a bare string, while NativeForm and Invitation take JSON
        // objects.
        post("Forum", eventData = "12")
        waitUntil { currentFrag() is DiscussFragment && (currentFrag()!!.view as RecyclerView).adapter!!.itemCount > 0 }
        assertEquals(listOf(-1, 0, 0, 3), viewTypes(currentFrag()!!.view as RecyclerView))
    }

    /**
     * Each row is unwrapped through two FrameLayouts and a LinearLayout down to its first child,
     * the field's own control. A row whose LinearLayout has no child gives null, as position 11
     * does. Waiting for 15 items keeps rows() from laying out a half-filled list.
     */
    private fun openForm(): Pair<FormMakerFragment, List<View?>> {
        open()
        post("NativeForm", eventData = "{\"formId\":2,\"msg\":\"Thank you\"}")
        waitUntil { currentFrag() is FormMakerFragment && activity.findViewById<RecyclerView>(R.id.rcFormMaker)?.adapter?.itemCount == 15 }
        val rows = rows(activity.findViewById(R.id.rcFormMaker)!!).map { (((it as FrameLayout).getChildAt(0) as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(0) }
        return currentFrag() as FormMakerFragment to rows
    }

    @Test
    fun nativeFormBuildsEveryFieldKindAndSendsTheValues() {
        val (_, rows) = openForm()
        assertEquals(listOf("TextView", "EditText", "EditText", "EditText", "EditText", "EditText", "EditText", "TextView",
            "EditText", "Spinner", "Spinner", null, "TextView", "CheckBox", "TextView"), rows.map { it?.javaClass?.simpleName })
        (rows[1] as EditText).setText("Sara")
        (rows[4] as EditText).setText("sara@school.example")
        (rows[9] as Spinner).setSelection(2)
        (rows[13] as CheckBox).isChecked = true
        // The toast expected next is the msg given in eventData, so seeing it shows the send
        // completed.
        activity.findViewById<View>(R.id.btnFormMakerSend)!!.performClick()
        waitUntil { toast() == "Thank you" }
        // The stored answers are read back from the server with a plain GET, not through the app.
        val form = OkHttpClient().newCall(Request.Builder().url(ApiService.baseUrl + "api/form/2/0").build()).execute().body()!!.string()
        assertTrue(form, form.contains("\"value\":\"Sara\"") && form.contains("\"value\":\"8\"") && form.contains("\"value\":\"true\""))
    }

    @Test
    fun anInvalidFieldStopsTheForm() {
        val (_, rows) = openForm()
        (rows[1] as EditText).setText("Sara")
        (rows[4] as EditText).setText("not an e-mail")
        // The toast and the field error are asserted right after the click with no wait, so
        // validation runs before anything is sent.
        activity.findViewById<View>(R.id.btnFormMakerSend)!!.performClick()
        assertEquals(activity.getString(R.string.form_invalid_field), toast())
        assertEquals(activity.getString(R.string.form_invalid_field), (rows[4] as EditText).error.toString())
        (rows[4] as EditText).setText("sara@school.example")
        (rows[1] as EditText).setText("")
        // With the e-mail fixed and the name emptied, the error moves to the name field, so an
        // empty name also stops the send.
        activity.findViewById<View>(R.id.btnFormMakerSend)!!.performClick()
        assertEquals(activity.getString(R.string.form_invalid_field), (rows[1] as EditText).error.toString())
    }

    @Test
    fun invitationButtonsOpenTheirOwnPanels() {
        open()
        post("Invitation", eventData = "{\"hasMobileInvite\":true}")
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<InvitationBottomSheetFragment>().single()
        val b = sheet.binding
        // Each button shows its own panel and hides the other one.
        b.btnMobileInvite.performClick()
        assertEquals(View.VISIBLE, b.llInviteMobileView.visibility)
        assertEquals(View.GONE, b.llInviteCodeView.visibility)
        b.btnCodeInvite.performClick()
        assertEquals(View.VISIBLE, b.llInviteCodeView.visibility)
        assertEquals(View.GONE, b.llInviteMobileView.visibility)
        // a rotation brings the sheet back with its tile's options
        controller!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = activity.supportFragmentManager.fragments.filterIsInstance<InvitationBottomSheetFragment>().single()
        assertEquals(View.VISIBLE, restored.binding.btnMobileInvite.visibility)
    }

    @Test
    fun groupChatListsItsMembersAndCallsOne() {
        val sara = register("09120000001", "Sara")
        val omid = register("09120000002", "Omid")
        // register returns each user's id. Sara creates the group with Omid as its member, and the
        // chat id comes from the server's reply.
        val chatId = call("api/chat/CreateGroup", "userId" to "$sara", "title" to "Class 7", "memberIds" to "$omid").get("chatId").asString
        open()
        post("GroupChat", eventData = "{\"groupChatId\":$chatId}")
        // Two items, one per member, listed in the order Sara then Omid.
        waitUntil { currentFrag() is MChatMessageFragment && (currentFrag()!!.view as RecyclerView).adapter!!.itemCount == 2 }
        val rows = rows(currentFrag()!!.view as RecyclerView)
        assertEquals(listOf("Sara Ahmadi", "Omid Ahmadi"), rows.map { it.findViewById<TextView>(R.id.tvChatMemberName)!!.text.toString() })
        rows[1].findViewById<View>(R.id.ivRtcCall)!!.performClick()
        // the click goes through eventClick, which reads the profile on a background thread first
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // The started activity carries Omid's id as receiverId, so the call targets the tapped
        // row's member.
        assertEquals("$omid", started.getStringExtra("receiverId"))
    }
}
