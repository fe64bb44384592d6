/*
 * Prepares page 0 for the home tests in a fixed order. The server starts and ApiService points at
 * it, and the database is filled from the server's data zip and its global sync. The rule then
 * registers on EventBus, and only after that is the HomeFragment added, so its first build already
 * sees every tile and template. row, idle, idleUntil and awaitEvent run the main looper from the
 * test thread, and after undoes the registration and stops the server.
 */
package org.welvoria.school.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.controller.extention.createRouletteItems
import org.welvoria.school.controller.extention.insertTileFiles
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.mvvm.ui.fragment.home.HomeMainAdapter
import org.welvoria.school.stubserver.SchoolServer

/**
 * The stand-in server on loopback, its app data (tiles of the data zip, templates of the global
 * sync) stored as the app stores them, and page 0 opened in a HomeFragment. Tile clicks that
 * reach eventClick are collected in [events].
 */
class HomePageRule : ExternalResource() {
    val server = SchoolServer()
    /**
     * Filled by onEvent on the posting thread, EventBus's default, and emptied from the front by
     * awaitEvent.
     */
    val events = mutableListOf<Event>()
    lateinit var activity: AppCompatActivity
    lateinit var fragment: HomeFragment
    private val http = OkHttpClient()

    @Subscribe
    fun onEvent(event: Event) {
        events.add(event)
    }

    override fun before() {
        // Cleared so that the first click of a test is handled.
        AppSchema.instance.clickDisable = false
        // start(0) picks a free port and returns it.
        ApiService.baseUrl = "http://127.0.0.1:${server.start(0)}/"
        loadAppData()
        EventBus.getDefault().register(this)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = HomeFragment.newInstance(Settings())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waits until the list adapter has rows, that is, until the home page has been built from
        // the stored data.
        idleUntil { list.adapter?.itemCount ?: 0 > 0 }
    }

    override fun after() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    private fun loadAppData() = runBlocking {
        val db = MApp.database!!
        withContext(Dispatchers.IO) {
            // Only the tiles.json entry of the zip is read; readBytes takes the bytes of the
            // current entry.
            val zip = http.newCall(Request.Builder().url(ApiService.baseUrl + "api/download/GetBaseData/a1_3_Small.zip").build())
                .execute().body()!!.byteStream()
            ZipInputStream(zip).use { z ->
                generateSequence { z.nextEntry }.filter { it.name == "tiles.json" }
                    .forEach { insertTileFiles(db.fullTilesDao, z.readBytes().toString(Charsets.UTF_8)) }
            }
            val sync = http.newCall(
                Request.Builder().url(ApiService.baseUrl + "api/sync/globalsync")
                    .post(FormBody.Builder().add("mobile", "09120000000").build()).build()
            ).execute().body()!!.string()
            // error(sync) fails the setup with the whole answer when it has no jsonData.
            val data = Gson().fromJson(sync, JsonObject::class.java)["jsonData"]?.asJsonObject ?: error(sync)
            // Templates, their rows and their children are each replaced by what the sync
            // returned.
            db.templateBuilderDao.deleteAndUpdateTemplates(Gson().fromJson(data["template"], Array<Template>::class.java).toList())
            db.templateBuilderDao.deleteAndUpdateTemplateRows(Gson().fromJson(data["rows"], Array<TemplateRows>::class.java).toList())
            db.templateBuilderDao.deleteAndUpdateTemplateChildes(Gson().fromJson(data["childes"], Array<TemplateChildes>::class.java).toList())
        }
        // Runs after the IO block, once the tiles are stored.
        createRouletteItems()
    }

    /**
     * The fragment's root LinearLayout holds the home list first and the fixed footer second.
     */
    val list: RecyclerView get() = (fragment.requireView() as LinearLayout).getChildAt(0) as RecyclerView

    val footer: ViewGroup get() = (fragment.requireView() as LinearLayout).getChildAt(1) as ViewGroup

    /** The laid-out row that holds the tile. */
    fun row(serverId: Int): View {
        val adapter = list.adapter as HomeMainAdapter
        // The first row whose items include the tile. This is -1 when no row has it, and the
        // holder lookup below then fails.
        val position = adapter.differ.currentList.indexOfFirst { row -> row.items.any { it.serverId == serverId } }
        list.scrollToPosition(position)
        // Idling lays out the scrolled row; findViewHolderForAdapterPosition only finds laid-out
        // positions.
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until done() or 10 s pass. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        // Checks done() before each pass, and sleeps 20 ms so work on other threads can post to
        // the looper.
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // Returns done() once more, so callers can assert on a timeout.
        return done()
    }

    /** Lets the 800 ms guard against double clicks pass. */
    fun afterClickGuard() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900))

    /** Waits for a tile click to reach eventClick and answers it. */
    fun awaitEvent(): Event {
        idleUntil { events.isNotEmpty() }
        // Oldest event first; if none arrived within the wait, removeAt throws.
        return events.removeAt(0)
    }
}
