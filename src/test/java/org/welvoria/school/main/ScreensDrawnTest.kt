/*
 * Draws the main screen and its sheets with Robolectric's native graphics at a 360x640dp size. The
 * tests check that the controls a job needs have positive sizes, end inside the window and do not
 * overlap each other. Views are measured, laid out and drawn by hand in draw(), so it must run on
 * a window's decor view before any size is read. row() scrolls the home list to a tile's row and
 * draws again, so that row's view holder exists.
 */
package org.welvoria.school.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import java.time.Duration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.welvoria.school.R
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.ui.fragment.buytiledialog.BuyTileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.home.HomeMainAdapter

/** Screens drawn with native graphics on a 360x640dp phone: what a job needs is shown with a real size. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ScreensDrawnTest : MainTestBase() {

    /** Measures, lays out and draws the window's root at the screen size. */
    private fun draw(root: View) {
        val m = root.resources.displayMetrics
        // The dp size is converted to pixels; at density 2, for example, 360x640dp becomes
        // 720x1280 px.
        val w = (360 * m.density).toInt(); val h = (640 * m.density).toInt()
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        // Drawing into a bitmap of that size runs the draw pass; the bitmap itself is not kept.
        root.draw(Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Window coordinates: a view at (10,20) measuring 50x30 gives the rectangle (10,20,60,50).
     */
    private fun rect(v: View) = IntArray(2).let { v.getLocationInWindow(it); Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    private fun assertShown(vararg views: View) = views.forEach {
        // The message string is built before the check, so every view passed in needs an id, or
        // getResourceEntryName throws.
        assertTrue("${it.resources.getResourceEntryName(it.id)} ${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0)
        // The view's bottom edge must not fall below the root view's height.
        assertTrue(rect(it).bottom <= it.rootView.height)
    }

    /**
     * Assumes the home fragment's view is a LinearLayout whose first child is the RecyclerView;
     * any other layout fails with a cast exception.
     */
    private fun homeList() = (currentFrag()!!.requireView() as LinearLayout).getChildAt(0) as RecyclerView

    private fun openHome() {
        signIn(); start()
        // the sync's zip is unpacked 2 s after its download: let the looper's clock run on
        waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); homeList().adapter?.itemCount ?: 0 > 0 }
        draw(activity.window.decorView)
    }

    /** Scrolls the home page to the tile's row and lays it out. */
    private fun row(serverId: Int): View {
        val list = homeList()
        // Finds the first row whose items include the tile. It gives -1 when none does, and the !!
        // below then fails.
        val position = (list.adapter as HomeMainAdapter).differ.currentList.indexOfFirst { r -> r.items.any { it.serverId == serverId } }
        list.scrollToPosition(position)
        // Drawing again lays out the row after the scroll, so its view holder can be found.
        draw(activity.window.decorView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun mainScreenShowsTheHomePageUnderSizedToolbarButtonsWithNoUpdatePrompt() {
        openHome()
        val b = activity.binding
        // The master container must take more than half the window height.
        assertTrue(b.rlMaster.height > b.rlMaster.rootView.height / 2)
        assertTrue(homeList().getChildAt(0).height > 0)
        with(b.toolbarMain) {
            // Only one of the two book icons is expected to show, so whichever one is shown is
            // checked.
            assertShown(imvMainDrawer, imvMainSearch, imvMainMessenger, if (imvMainBook.isShown) imvMainBook else imvMainBookBorder)
            assertFalse(Rect.intersects(rect(imvMainSearch), rect(imvMainMessenger)))
        }
        val update = activity.getString(R.string.update_permission_msg)
        // No dialog that is showing may carry the update_permission_msg text.
        assertFalse(ShadowDialog.getShownDialogs().any { d -> d.isShowing && d.findViewById<TextView>(android.R.id.message)?.text == update })
    }

    @Test
    fun buySheetControlsAreShownAndWorded() {
        // extraData payBank true is set so the bank payment card is expected on the sheet.
        signIn(Settings().apply { barColor = "#1565C0"; extraData = "{\"payBank\":true}" }); start()
        EventBus.getDefault().post(Event("Buy", TileAdapterModel().apply { event = "Buy"; serverId = 40; title = "Buy"; price = 500_000 }))
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its tag, and its own dialog window is drawn because it is not part
        // of the activity's window.
        val sheet = activity.supportFragmentManager.findFragmentByTag("BuyTileBottomFragment") as BuyTileBottomFragment
        draw(sheet.dialog!!.window!!.decorView)
        with(sheet.mBinding) {
            assertShown(imvCloseBuyDialog, btnCheckDiscount, cvBankPaymentCnt)
            assertEquals("Check", btnCheckDiscount.text.toString())
        }
    }

    @Test
    fun flashCardAndCountDownCanBeRead() {
        openHome()
        val card = row(40)
        val front = listOf(R.id.tvFrontCardTitle, R.id.tvFrontCardSubtitle, R.id.tvFrontCardTxt)
            .map { card.findViewById<View>(it)!! }.filter { it.visibility == View.VISIBLE }
        assertTrue(front.size >= 2)
        assertShown(*front.toTypedArray())
        assertEquals(View.GONE, card.findViewById<View>(R.id.rlBackCardCnt)!!.visibility)
        val count = row(36)
        val parts = listOf(R.id.tvCountDownPartOne, R.id.tvCountDownPartTwo, R.id.tvCountDownPartThree).map { count.findViewById<View>(it)!! }
        assertShown(*parts.toTypedArray())
        // Overlap is checked pairwise within each group only: front texts against each other, and
        // countdown parts against each other.
        for (views in listOf(front, parts)) for (a in views) for (b in views) if (a !== b) assertFalse(Rect.intersects(rect(a), rect(b)))
    }
}
