/*
 * Runs main-screen flows against the data the SchoolServer ships: a discount code that is not
 * among the server's codes, the four drawer items, and the fixed footer's shortcut tile. Each test
 * signs in with bank payment turned on and starts the activity. Because the sync's data zip is
 * unpacked on delayed main-looper steps, the tests first advance the looper clock until the drawer
 * items and the needed tile are stored. Then they click through the drawer sheet and the home
 * page.
 */
package org.welvoria.school.content

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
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
import org.welvoria.school.main.MainTestBase
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.ui.fragment.ProfileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.buytiledialog.BuyTileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.view.fragment.content.drawer.ProfileFragment

/** The stand-in server's shipped data as the main screen uses it: its discount codes, drawer items and shortcut tiles. */
@RunWith(RobolectricTestRunner::class)
class ServerDataTest : MainTestBase() {

    private fun open() {
        signIn(Settings().apply { barColor = "#1565C0"; extraData = "{\"payBank\":true}" })
        start()
    }

    @Test
    fun noShippedCodeUnlocksACourseAndTheBankBillsTheServersPrice() {
        open()
        // the app holds an out-of-date price for the Geometry course (800000 on the server)
        EventBus.getDefault().post(Event("Buy", TileAdapterModel().apply { serverId = 13; title = "Geometry"; event = "Buy"; price = 10 }))
        shadowOf(Looper.getMainLooper()).idle()
        val b = (activity.supportFragmentManager.findFragmentByTag("BuyTileBottomFragment") as BuyTileBottomFragment).mBinding
        // "fullgift" is not accepted, so only the wrong-code toast follows and the price stays
        // undiscounted.
        b.eTvDiscountCode.setText("fullgift")
        b.btnCheckDiscount.performClick()
        waitUntil { ShadowToast.getLatestToast()?.let { (it.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast() } == "Wrong discount code" }

        b.cvBankPaymentCnt.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = OkHttpClient().newCall(Request.Builder().url(shadowOf(activity).nextStartedActivity.dataString!!).build()).execute().body()!!.string()
        // The bank page bills 800000 from the server, not the tile's 10, and tile 13 stays locked
        // because its buyTile entry is absent.
        assertTrue(page, page.contains("Amount: 800000") && page.contains("unpaid"))
        assertNull(runBlocking { MApp.database!!.keyValueDataDao.getKeyValueData("buyTile", "13") })
    }

    @Test
    fun drawerItemsAndTheFooterShortcutLeadWhereTheAppTakesThem() {
        open()
        // the sync's data zip is unpacked on delayed main-looper steps
        val end = System.currentTimeMillis() + 20_000
        // Each round advances the looper clock 50 ms and reads the database on the IO dispatcher.
        // It fails by assertion after 20 seconds.
        while (runBlocking(Dispatchers.IO) { MApp.database!!.appDao.getDrawers().size != 4 || MApp.database!!.fullTilesDao.get(10) == null }) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Opens the drawer sheet anew on every call and takes the last ProfileBottomFragment, so
        // the newest sheet is used if earlier ones are still held. It lays the list out at
        // 1080x1920 so its rows attach, then clicks the single row with the given title.
        fun drawer(title: String) {
            activity.binding.toolbarMain.imvMainDrawer.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ProfileBottomFragment>().last()
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvDrawer)!!
            waitUntil { list.adapter!!.itemCount == 4 }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == title }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        drawer("Lessons")
        // "Lessons" leads to page 10 with the header "Lessons". "My profile" shows ProfileFragment
        // right after the idle, with no wait. "Home" returns to page 0.
        waitUntil { activity.mainViewModel.pageId == "10" && currentFrag() is HomeFragment && headerTitle() == "Lessons" }
        drawer("My profile")
        assertTrue(currentFrag() is ProfileFragment)
        drawer("Home")
        waitUntil { currentFrag() is HomeFragment && activity.mainViewModel.pageId == "0" }

        // the fixed footer's "Lessons" tile is a shortcut to the Lessons page
        // the page's view is read anew on each try, as the page may still be rebuilt after the back stack is cleared
        var row: android.view.ViewGroup? = null
        waitUntil {
            val home = currentFrag()!!.requireView() as android.view.ViewGroup
            home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            home.layout(0, 0, 1080, 1920)
            // Child 1 of the home view holds the footer row list. findViewHolderForAdapterPosition
            // stays null until the first row is bound, which keeps the wait going.
            row = home.getChildAt(1).findViewById<RecyclerView>(R.id.rcCatRow)?.findViewHolderForAdapterPosition(0)?.itemView as android.view.ViewGroup?
            row != null
        }
        // Kept so the identity check below can tell a newly built HomeFragment from this one.
        val homeFrag = currentFrag()!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the user taps after the 800 ms click guard of the drawer's tile click
        row!!.getChildAt(0).findViewById<ImageView>(R.id.imgTileSimple)!!.performClick()
        waitUntil { currentFrag() is HomeFragment && currentFrag() !== homeFrag }
        // The shortcut lands on the same page, 10 titled "Lessons", that the drawer item opened.
        assertEquals("10" to "Lessons", activity.mainViewModel.pageId to headerTitle())
    }
}
