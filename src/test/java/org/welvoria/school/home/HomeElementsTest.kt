/*
 * Opens page 0 through HomePageRule and tries each kind of home element on it. A test finds the
 * row holding a tile by its serverId and clicks inside it. It then checks the Event that reached
 * eventClick, the view's state afterwards, or what the server recorded. The tall w320dp-h2400dp
 * screen lets many rows lay out, and its 320 dp width sets the footer's height. Tests that click
 * more than once wait out the click guard between clicks with afterClickGuard.
 */
package org.welvoria.school.home

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.fragment.home.elements.template.TemplateMainAdapter
import org.welvoria.school.mvvm.util.banner.BannerView
import java.text.SimpleDateFormat
import java.util.Date
import java.time.Duration

/** Each element kind of page 0, built from the stand-in server's app data, and its clicks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h2400dp")
class HomeElementsTest {
    @get:Rule
    val home = HomePageRule()

    /**
     * Throws if the view is missing, so a wrong id fails the test at once.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    @Test
    fun simpleTileOpensItsPage() {
        // Tile 10 is a Simple tile, and the click opens its page.
        home.row(10).find<ImageView>(R.id.imgTileSimple).performClick()
        val event = home.awaitEvent()
        assertEquals("Simple", event.message)
        assertEquals(10, event.item.serverId)
    }

    @Test
    fun filterTileAtFirstSlideOpensTheFirstSlideTile() {
        home.row(30)
        // Slider 0 is registered when its row, holding tile 30, is built. Its first child is the
        // ViewPager, set here to the first slide.
        AppSchema.instance.middleSlider["0"]!!.let { (it.getChildAt(0) as ViewPager).setCurrentItem(0, false) }
        // Tile 34 opens whichever slide tile the slider shows, here the first one.
        home.row(34).find<ImageView>(R.id.imgTileFilter).performClick()
        assertEquals("Filter", home.awaitEvent().message)
    }

    @Test
    fun onlineSliderShowsTheApiSlidesAndOpensTheirLinks() {
        val pager = home.row(35).find<BannerView>(R.id.img_slider_home).getChildAt(0) as ViewPager
        // The slides come from the API after the row is built, so the test waits until two of them
        // are there.
        assertTrue(home.idleUntil { pager.adapter?.count == 2 })
        (pager.getChildAt(0) as ImageView).performClick()
        val event = home.awaitEvent()
        assertEquals("Link", event.message)
        assertEquals("Sports day", event.item.title)
    }

    @Test
    fun countDownShowsTheTimeLeftInYearsMonthsDays() {
        val row = home.row(36)
        // Joda's Period splits the time from now to the target into years, months and days, the
        // same split the row shows.
        val left = Period(Date().time, SimpleDateFormat("MM/dd/yyyy HH:mm").parse("01/01/2099 08:00")!!.time)
        assertEquals(left.years.toString(), row.find<TextView>(R.id.tvCountDownPartThree).text.toString())
        assertEquals(left.months.toString(), row.find<TextView>(R.id.tvCountDownPartTwo).text.toString())
        assertEquals("سال", row.find<TextView>(R.id.tvCountDownPartThreeTitle).text.toString())
    }

    @Test
    fun countDownStopsTickingWhenTheHomePageIsGone() {
        val years = home.row(36).find<TextView>(R.id.tvCountDownPartThree)
        // After the fragment is removed, the text is cleared and two seconds of looper time pass.
        home.activity.supportFragmentManager.beginTransaction().remove(home.fragment).commitNow()
        years.text = ""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // Still empty, so no tick wrote into the view after the fragment was gone.
        assertEquals("", years.text.toString())
    }

    @Test
    fun horizontalScrollShowsTheChildrenAndOpensTheTappedOne() {
        val inner = home.row(37).find<RecyclerView>(R.id.rcCatRow)
        // Holder 0 of the inner list is one line of child tiles.
        val tiles = inner.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
        assertEquals(1, tiles.childCount) // Geometry is Grade 8's
        tiles.getChildAt(0).performClick()
        // the Algebra shortcut leads to the paid course 12
        val event = home.awaitEvent()
        assertEquals("Buy" to 12, event.message to event.item.serverId)
    }

    @Test
    fun flashCardFlipsAndMovesToTheNextCard() {
        val row = home.row(40)
        assertEquals("Apple", row.find<TextView>(R.id.tvFrontCardTitle).text.toString())
        row.find<View>(R.id.rlFlashCardCnt).performClick()
        // Waits past the click guard before checking the flipped card and clicking the next
        // button.
        home.afterClickGuard()
        // The back face is fully shown once the flip is done.
        assertEquals(1f, row.find<View>(R.id.rlBackCardCnt).alpha)
        row.find<View>(R.id.flFlashNextBtn).performClick()
        home.idleUntil { row.find<TextView>(R.id.tvFrontCardTitle).text.toString() == "Book" }
        assertEquals("Book", row.find<TextView>(R.id.tvFrontCardTitle).text.toString())
    }

    @Test
    fun luckyWheelSpinsToAnItem() {
        home.row(49).find<View>(R.id.frameLuckywheel).performClick()
        home.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The spin ends on one of twelve items, Item 0 through Item 11.
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("Item (\\d|1[01])")))
    }

    @Test
    fun datePickerStoresThePickedDate() {
        val row = home.row(50)
        row.find<View>(R.id.llTileDatePicker).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Collects every Button under a view, depth first.
        fun buttons(v: View): List<Button> = if (v is Button) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else listOf()
        // Confirms with the preset date, which is today.
        buttons(dialog.window!!.decorView).first { it.text == "OK" }.performClick()
        home.idle()
        val stored = Gson().fromJson(AppSchema.instance.templateReferenceData["examDay"], JsonObject::class.java)
        val today = PersianCalendar()
        // Stored under examDay in templateReferenceData as the Persian date, written yyyy/MM/dd
        // with zero padding.
        assertEquals("%04d/%02d/%02d".format(today.persianYear, today.persianMonth, today.persianDay), stored["datepicker"].asString)
        assertEquals(today.persianYear.toString(), row.find<TextView>(R.id.tvDatePickerYear).text.toString())
    }

    @Test
    fun rateTileRaisesItsRateEvent() {
        // The rate row's rlParent takes the click.
        home.row(14).find<View>(R.id.rlParent).performClick()
        val event = home.awaitEvent()
        assertEquals("Rate", event.message)
        assertEquals(14, event.item.serverId)
    }

    @Test
    fun fixedFooterHoldsItsTilesUnderTheList() {
        // The fixed footer is filled after the list, so the test waits for its first child.
        home.idleUntil { home.footer.childCount > 0 }
        val inner = home.footer.findViewById<RecyclerView>(R.id.rcCatRow)!!
        home.idle()
        val row = inner.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
        // Two tiles in the footer's first line; the second is tile 53.
        assertEquals(2, row.childCount)
        row.getChildAt(1).findViewById<ImageView>(R.id.imgTileSimple)!!.performClick()
        assertEquals(53, home.awaitEvent().item.serverId)
    }

    @Test
    fun footerRowIsAnInertSpacer() {
        val img = home.row(54).find<ImageView>(R.id.imgTileSimple)
        // The spacer's image takes no clicks.
        assertFalse(img.isEnabled)
        // The height is 15 % of the 320 dp width: 320 × 15 / 100 = 48 px at the default density.
        assertEquals(320 * 15 / 100, img.layoutParams.height)
    }

    @Test
    fun templateShowsTheApiRows() {
        val row = home.row(15)
        // Template rows load from the API, so the test waits for their text.
        assertTrue(home.idleUntil { texts(row).contains("School starts on Saturday") })
        assertTrue(texts(row).contains("New algebra lessons are online"))

        // a tile bound again shows its children once
        val inner = row.find<RecyclerView>(R.id.rcTemplateRow)
        val tile = inner.findViewHolderForAdapterPosition(0)!!
        // Binding the same position again must not add the children a second time.
        inner.adapter!!.bindViewHolder(tile, 0)
        assertEquals(1, texts(tile.itemView).size)

        // a new list of rows leaves the list with its rows
        val list = row.find<RecyclerView>(R.id.rcCatRow)
        val rows = list.adapter as TemplateMainAdapter
        // updateList gets the old list and a new one holding only the first row; the diff then
        // leaves one item and one child view.
        rows.updateList(rows.differ.currentList.toMutableList(), rows.differ.currentList.take(1).toMutableList())
        assertTrue(home.idleUntil { rows.itemCount == 1 })
        assertEquals(1, list.childCount)
    }

    @Test
    fun sliderOpensTheTappedSlideAndClickMiddleOpensTheSlideShown() {
        val slider = home.row(30).find<BannerView>(R.id.img_slider_home)
        val pager = slider.getChildAt(0) as ViewPager
        // Moves to the second slide without animation before it is clicked.
        pager.setCurrentItem(1, false)
        home.idle()
        // the second slide lies right of the first
        (0 until pager.childCount).map { pager.getChildAt(it) }.maxByOrNull { it.left }!!.performClick()
        assertEquals(32, home.awaitEvent().item.serverId)

        home.afterClickGuard()
        pager.setCurrentItem(0, false)
        // Tile 33 opens the slide the slider shows, and slide 0 is current again.
        home.row(33).find<ImageView>(R.id.imgTileSimple).performClick()
        assertEquals(10, home.awaitEvent().item.serverId) // slide 31 is a shortcut to the Lessons page

        // new app data drops the slider tiles: the tap does nothing until the slider is built again
        home.afterClickGuard()
        // Drops the slider tiles held in the schema, as new app data does.
        MApp.appUtils().resetSchemaData()
        home.row(33).find<ImageView>(R.id.imgTileSimple).performClick()
        home.idle()
        // No Event reached eventClick.
        assertTrue(home.events.isEmpty())
    }

    @Test
    fun multiRouletteSendsTheChosenImageAndMovesOn() {
        val row = home.row(43)
        // The question text arrives after the row is built.
        assertTrue(home.idleUntil { row.findViewById<TextView>(R.id.tvMultiRollQuestionTop)?.text == "Which one is a fruit?" })
        row.find<View>(R.id.flImgMultiRollOne).performClick()
        // Reads the answers the server has recorded. Before any answer arrives, the parse can
        // fail, hence runCatching.
        val answers = { Gson().fromJson(get("api/data/rouletteanswers"), JsonArray::class.java) }
        assertTrue(home.idleUntil { runCatching { answers().size() == 1 }.getOrDefault(false) })
        assertEquals("apple.png", answers()[0].asJsonObject["imageUrl"].asString)
        // the like animation plays for 1100 ms before the next question
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        // After the animation, the question row is hidden.
        home.idleUntil { row.find<View>(R.id.llTileMultiRoll).visibility == View.GONE }
        assertEquals(View.GONE, row.find<View>(R.id.llTileMultiRoll).visibility)
    }

    /**
     * All TextView texts under a view, depth first.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * A blocking GET to the test server through ApiService.baseUrl, returning the body as text.
     */
    private fun get(path: String) = OkHttpClient().newCall(Request.Builder().url(ApiService.baseUrl + path).build()).execute().body()!!.string()
}
