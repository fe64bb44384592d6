/*
 * Base for the main-screen Robolectric tests. Before each test it starts a SchoolServer and points
 * ApiService.baseUrl at the port it answers. Subclasses then call signIn() to store settings and a
 * profile, and start() to build MainActivity and wait until the home data has loaded. After each
 * test it tears down the activity, cancels any pending sync download and stops the server. Helpers
 * poll conditions while idling the main looper, post tile events, register users over HTTP, and
 * read the header title and the top fragment.
 */
package org.welvoria.school.main

import android.os.Looper
import java.time.Duration
import com.downloader.PRDownloader
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.ui.activity.main.MainActivity
import org.welvoria.school.stubserver.SchoolServer

/** Starts the stand-in server, stores a signed-in user's settings and profile, and opens the main screen. */
abstract class MainTestBase {
    /**
     * JUnit builds a new test-class instance for each test, so every test gets its own server.
     */
    protected val server = SchoolServer()
    /**
     * Stays null until start(), so stopAll's ?. lets tests that never started still tear down.
     */
    protected var controller: ActivityController<MainActivity>? = null
    /**
     * Throws if read before start(), because of the !! on the null controller.
     */
    protected val activity: MainActivity get() = controller!!.get()

    @Before
    fun startServer() {
        // AppSchema outlives a test; a click guard a test left set would swallow the next test's clicks
        AppSchema.instance.clickDisable = false
        ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString()) // a phone's storage: the sync's zip goes to the obb folder
        // The port returned by start(0) goes into baseUrl before any activity exists, so the app's
        // calls reach this server.
        ApiService.baseUrl = "http://127.0.0.1:${server.start(0)}/"
    }

    @After
    fun stopAll() {
        // An activity that is already destroyed is skipped; any other is taken through pause, stop
        // and destroy.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        PRDownloader.cancel("downloadSyncZipReq") // a sync download that ends after the test would unpack into the next one
        server.stop()
    }

    /**
     * Passing null stores only the profile. The default settings turn on the search, messenger and
     * book icons that the toolbar tests tap.
     */
    protected fun signIn(settings: Settings? = Settings().apply {
        barColor = "#1565C0"; showSearchIcon = true; showMessageIcon = true; showBookIcon = true
    }) = runBlocking {
        val db = MApp.database!!
        settings?.let { db.appDao.insertSettings(it) }
        db.profileDao.insertAndUpdate(Profile("Sara", "Ahmadi", score = 5, serverDeviceId = 7).apply { mentorMobNo = "09120000000" })
    }

    /** Opens the main screen and waits until its home page is up. */
    protected fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first wait ends as soon as the navigation controller has a fragment on top.
        waitUntil { activity.mainViewModel.fragNavController?.currentFrag != null }
        // the start's sync runs to its end (its zip is unpacked 2 s after the download), as the user waits for the home page
        waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); !AppSchema.instance.loadingHomeData }
        return activity
    }

    /**
     * The looper is idled before each check so posted work runs. Polling repeats every 20 ms of
     * real time and fails with "timed out" after timeoutMs. The condition is checked at least
     * once, even when timeoutMs is 0.
     */
    protected fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * The same message becomes both the Event's name and the tile's event; title "Page" and
     * serverId 12 are the defaults. The looper is idled so the reaction is done when this returns.
     */
    protected fun click(message: String, title: String = "Page", serverId: Int = 12, eventData: String = "") {
        val tile = TileAdapterModel().apply { this.title = title; this.serverId = serverId; this.eventData = eventData; event = message }
        EventBus.getDefault().post(Event(message, tile))
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun register(mobile: String, name: String): Int = register(server, mobile, name)

    companion object {
        /** Posts a form to the stand-in server. */
        fun call(path: String, vararg fields: Pair<String, String>): JsonObject {
            val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
            // The request uses its own plain OkHttpClient. The body must parse as a JSON object,
            // or parsing throws.
            val answer = OkHttpClient().newCall(Request.Builder().url(ApiService.baseUrl + path).post(body).build()).execute()
            return JsonParser.parseString(answer.body()!!.string()).asJsonObject
        }

        /** Registers a user on the stand-in server as the login does; answers the new user id. */
        fun register(server: SchoolServer, mobile: String, name: String): Int {
            // The code the server last issued for this mobile is read from it directly and
            // confirmed. The appuserId from that answer is returned.
            call("api/account/RequestCode", "mobile" to mobile)
            return call("api/account/ConfirmCode", "mobile" to mobile, "code" to server.lastCodeFor(mobile), "name" to name, "family" to "Ahmadi")
                .get("appuserId").asInt
        }
    }

    protected fun headerTitle() = activity.binding.toolbarMain.tvMainHeaderTitle.text.toString()

    /**
     * Null when the activity has no navigation controller yet.
     */
    protected fun currentFrag() = activity.mainViewModel.fragNavController?.currentFrag
}
