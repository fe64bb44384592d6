/*
 * Tests the step that turns stored answer rows into pages of template tiles, against a seeded
 * template database and a stub server. Before each test, seed starts the server, points ApiService
 * at it, and inserts two templates (widths 50 and 100), one row for each, and two children. It
 * then gets or creates the processed-data record for the group "news". Each test stores a JSON
 * array as raw page 1 of that record and runs totalTemplateDataProcess. It then reads the written
 * processedData back as a TileAdapterModel whose childs are the pages. The last test instead
 * drives newCallTemplateApi and watches the status it posts.
 */
package org.welvoria.school.home

import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRawData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows
import org.welvoria.school.mvvm.data.models.db.template.ThemeEventData
import org.welvoria.school.mvvm.schema.TemplateServiceStatus
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel
import org.welvoria.school.mvvm.ui.fragment.home.totalTemplateDataProcess
import org.welvoria.school.stubserver.SchoolServer

/** The template process: the rows of the answer pages become pages of templates of children. */
@RunWith(RobolectricTestRunner::class)
class TemplateDataProcessTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    /**
     * The `!!` makes every test fail at construction if the application has not built its
     * database.
     */
    private val dao = MApp.database!!.templateBuilderDao
    /**
     * Built straight over the application, so the tests reach homeRepository and the process
     * functions without any fragment.
     */
    private val vm = HomeViewModel(app)
    private val server = SchoolServer()
    /**
     * Set in seed. Its id keys the raw data the tests insert and the record the process writes its
     * pages into.
     */
    private lateinit var processed: TemplateProcessedData

    @Before
    fun seed() = runBlocking {
        // The number start returns is used as the port, so every api call of the view model goes
        // to this test's server on loopback.
        ApiService.baseUrl = "http://127.0.0.1:${server.start(0)}/"
        // The widths matter: two width-50 templates fill one page, and one width-100 template
        // fills a page on its own.
        dao.insertTemplates(listOf(template(1, 50), template(2, 100)))
        // Row 1 belongs to template 1 and row 2 to template 2.
        dao.insertTemplateRows(listOf(TemplateRows().apply { rowId = 1; templateId = 1 }, TemplateRows().apply { rowId = 2; templateId = 2 }))
        // Template 1's child shows the placeholder "{Title}" at half width. Template 2's child is
        // an ExFile event whose data names a "{File}" placeholder and the row fields to read the
        // id ("Id") and the price ("Price") from.
        dao.insertTemplateChildes(listOf(
            child(1, 1, "{Title}", width = 50),
            child(2, 2, "Title", event = "ExFile", eventData = "{\"fileName\":\"{File}\",\"title\":\"Guide\",\"pkEl\":\"Id\",\"priceEl\":\"Price\"}")
        ))
        // The key "news" is the groupTemplateIdentity that theme() sets, so the process finds this
        // record.
        processed = vm.homeRepository.getOrCreateProcessedData("news")
    }

    @After
    fun stop() = server.stop()

    private fun template(id: Int, width: Int) = Template().apply { this.id = id; bg = ""; positionMode = "Absolute"; this.width = width; height = 30 }

    private fun child(id: Int, rowId: Int, name: String, width: Int = 0, event: String = "", eventData: String = "") =
        TemplateChildes().apply { this.id = id; this.rowId = rowId; this.name = name; this.width = width; this.event = event; this.eventData = eventData }

    /**
     * Builds one answer row. Id and Price are stored as strings, which is why the sort test can
     * tell numeric order from text order. Every row sits on templatePageIndex 1,
     * groupTemplateIndex 0.
     */
    private fun row(id: Any, templateId: Int, title: String = "t$id") = JsonObject().apply {
        addProperty("Id", id.toString()); addProperty("templateId", templateId); addProperty("templatePageIndex", 1)
        addProperty("groupTemplateIndex", 0); addProperty("Title", title); addProperty("File", "guide.pdf"); addProperty("Price", "900")
    }

    /**
     * An empty orderEl leaves the rows unsorted. alternativeTemplateId is the template used when
     * the answer has no rows.
     */
    private fun theme(orderEl: String = "", desc: Boolean = false, alternative: Int? = null) = ThemeEventData().apply {
        groupTemplateIdentity = "news"; this.orderEl = orderEl; isDesc = desc; alternativeTemplateId = alternative
    }

    /** Stores the rows as page 1 of the api, runs the process and answers the pages it wrote. */
    private fun process(rows: List<JsonObject>, theme: ThemeEventData): List<TileAdapterModel> = runBlocking {
        // The raw page is keyed by the record id, page 1 and the api path that the status test
        // also calls.
        dao.insertTemplateRawData(TemplateRawData(processed.id, 1, JsonArray().apply { rows.forEach { add(it) } }.toString(), "api/data/news"))
        vm.totalTemplateDataProcess("News", processed, theme, 15, "Template")
        // The `!!` fails the test if the process removed the record instead of rewriting it.
        val stored = vm.homeRepository.getTemplateProcessedDataById(processed.id)!!.processedData
        // A null or empty processedData means nothing was written, and is answered as no pages.
        // The unknown-template test relies on this.
        if (stored.isNullOrEmpty()) listOf()
        else GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(stored, TileAdapterModel::class.java).childs!!
    }

    /**
     * Flattens the tile ids page by page, in order; pages [[1,2],[3]] give [1,2,3].
     */
    private fun ids(pages: List<TileAdapterModel>) = pages.flatMap { page -> page.childs!!.map { it.id } }

    @Test
    fun rowsSortByOrderElementNumericallyOrAsTextAndDescReverses() {
        // Sorted as numbers, "10","9","2" become 2, 9, 10; sorted as text they would give 10, 2,
        // 9.
        assertEquals(listOf(2, 9, 10), ids(process(listOf(row(10, 2), row(9, 2), row(2, 2)), theme("Id"))))
        assertEquals(listOf(10, 9, 2), ids(process(listOf(row(10, 2), row(9, 2), row(2, 2)), theme("Id", desc = true))))
        // "b" and "a" are not numbers: they compare as text
        assertEquals(listOf(2, 1), ids(process(listOf(row(1, 2, "b"), row(2, 2, "a")), theme("Title"))))
    }

    @Test
    fun templatesShareAPageUpToTheFullWidth() {
        // Three rows of the width-50 template: 50+50 fills the first page at 100, so the third row
        // starts a second page, giving sizes [2, 1].
        val pages = process(listOf(row(1, 1), row(2, 1), row(3, 1)), theme())
        assertEquals(listOf(2, 1), pages.map { it.childs!!.size })
        // Every template placed on a page carries non-empty tags.
        assertTrue(pages.flatMap { it.childs!! }.all { !it.tags.isNullOrEmpty() })
        // a child of half the template's width: half of half the display width
        val child = JsonParser.parseString(pages[0].childs!![0].childs!![0].childs!![0].description).asJsonObject
        // Integer division runs left to right; with a display width of 1080, 1080*50/100 = 540 and
        // 540*50/100 = 270.
        assertEquals(MApp.appUtils().displayWidth * 50 / 100 * 50 / 100, child["width"].asInt)
        // "{Title}" was replaced by the first row's Title, which row(1, 1) sets to "t1".
        assertEquals("t1", child["value"].asString)
    }

    @Test
    fun exFileChildGetsTheFileAddressTypeIdAndPrice() {
        // Three levels down from the first page reach the ExFile child of template 2's only row.
        val tile = process(listOf(row(7, 2)), theme())[0].childs!![0].childs!![0].childs!![0]
        val data = JsonParser.parseString(tile.eventData).asJsonObject
        // "{File}" took the row's File value, and the result is written under the key "url" rather
        // than "fileName".
        assertEquals("guide.pdf", data["url"].asString)
        assertEquals("Guide", data["title"].asString)
        // pkEl "Id" reads the row's "7" as serverId 7, and priceEl "Price" reads "900" as the Long
        // 900.
        assertEquals(7, tile.serverId)
        assertEquals(900L, tile.price)
    }

    @Test
    fun alternativeTemplateStandsInForAnEmptyAnswer() {
        // An empty answer with alternativeTemplateId 2 yields one tile of id 0. Without an
        // alternative, nothing is shown.
        assertEquals(listOf(0), ids(process(listOf(), theme(alternative = 2))))
        assertEquals(listOf<Int>(), ids(process(listOf(), theme())))
    }

    @Test
    fun aRowOfAnUnknownTemplateWritesNothing() {
        // Template 99 was never seeded, so its row yields no tile and no pages are stored.
        assertEquals(listOf<TileAdapterModel>(), process(listOf(row(1, 99)), theme()))
    }

    @Test
    fun processingAgainReplacesTheGroupRecord() = runBlocking {
        process(listOf(row(1, 2)), theme())
        // Two rows of the width-100 template need two pages. Getting exactly 2 shows that the
        // first run's page was replaced rather than added to.
        val pages = process(listOf(row(1, 2), row(2, 2)), theme())
        assertEquals(2, pages.size)
        // Looking up "news" again returns the same record id, so reprocessing never makes a second
        // record.
        assertEquals(processed.id, vm.homeRepository.getOrCreateProcessedData("news").id)
    }

    @Test
    fun templateApiStateTellsRefusalFromNoConnection() {
        val state = MutableLiveData<TemplateServiceStatus>()
        // One LiveData is registered under both api paths, so call() reads the status whichever
        // path it asks for.
        vm.loadTemplateState["api/data/none"] = state
        vm.loadTemplateState["api/data/news"] = state
        fun call(api: String): TemplateServiceStatus? {
            // Cleared first, so that the previous call's final status is not mistaken for this
            // call's.
            state.value = null
            vm.newCallTemplateApi(processed, 15, theme(), "GET", api, 2, "News", "", 0, 1, "Template", null)
            // The loop runs for up to 10 s. Each round idles the main looper so that posted values
            // arrive, and sleeps 20 ms for the network thread. It stops at the first status other
            // than null or Pending.
            val end = System.currentTimeMillis() + 10_000
            while ((state.value == null || state.value == TemplateServiceStatus.Pending) && System.currentTimeMillis() < end) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20)
            }
            return state.value
        }
        assertEquals(TemplateServiceStatus.Success, call("api/data/news"))
        // single() also asserts that the successful call left exactly one raw page for the record.
        val rows = runBlocking { dao.getTemplateRawDataList(processed.id) }.single()
        assertEquals(1, JsonParser.parseString(rows.data).asJsonArray[0].asJsonObject["templatePageIndex"].asInt)
        // The server answers but refuses this path, which must give Failure rather than
        // InternetProblem.
        assertEquals(TemplateServiceStatus.Failure, call("api/data/none"))
        server.stop()
        // With the server stopped, the same path that succeeded now cannot connect, and the status
        // becomes InternetProblem.
        assertEquals(TemplateServiceStatus.InternetProblem, call("api/data/news"))
    }
}
