/*
 * Follows a File tile's download from checkFileDownloadPermission to the opened file. The progress
 * dialog, found through ShadowDialog, shows percent and size, and the bytes land under
 * getDownloadDocFolderPath. The finished file is opened with an ACTION_VIEW intent through the
 * FileProvider. useSlowServer points ApiService at a local HttpServer that stops halfway, so
 * pause, resume and cancel can be tried mid-transfer. The gate latch holds back the second half,
 * and stopSlowServer opens it and stops the server after each test, so no handler is left waiting.
 */
package org.welvoria.school.controller

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.welvoria.school.R
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.constants.getDownloadDocFolderPath

@RunWith(RobolectricTestRunner::class)
class FileDownloadTest : ControllerTestSupport() {
    private val app = MApp.applicationContext()
    /**
     * Count 1: a full request waits on it, and only stopSlowServer counts it down.
     */
    private val gate = CountDownLatch(1)
    private var slowServer: HttpServer? = null

    @After
    fun stopSlowServer() {
        gate.countDown()
        slowServer?.stop(0)
    }

    /**
     * Builds tile 11 with one file entry in eventData, in the form the File event reads.
     */
    private fun fileTile(fileName: String, contentType: String) = TileAdapterModel().apply {
        serverId = 11
        event = "File"
        eventData = "[{\"contentType\":\"$contentType\",\"fileName\":\"$fileName\"}]"
    }

    /**
     * The latest dialog shown; throws if none was shown.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()!!
    private fun text(id: Int) = dialog().findViewById<TextView>(id)!!.text.toString()

    /** Serves 2,000,000 bytes under files/: half at once, the rest when the gate opens; a Range request gets the rest. */
    private fun useSlowServer() {
        // The byte value does not matter; the tests only check lengths.
        val half = ByteArray(1_000_000) { 7 }
        // Port 0 lets the system pick a free port, which is read back when baseUrl is set.
        slowServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/files/") { ex ->
                val ranged = ex.requestHeaders.getFirst("Range") == "bytes=1000000-"
                // A full answer declares 2,000,000 bytes, so the first half shows as 50 %. A
                // ranged answer is a 206 with the remaining 1,000,000.
                ex.sendResponseHeaders(if (ranged) 206 else 200, if (ranged) 1_000_000L else 2_000_000L)
                try {
                    ex.responseBody.write(half)
                    ex.responseBody.flush()
                    if (!ranged) {
                        // The gate opens only after the test, so a full answer never delivers its
                        // second half while the test runs. A finished download therefore always
                        // comes through the Range request.
                        gate.await(10, TimeUnit.SECONDS)
                        ex.responseBody.write(half)
                    }
                } catch (e: Exception) {
                }
                // Also reached when a write fails, for example after the client dropped the
                // connection on pause or cancel.
                ex.close()
            }
            start()
        }
        ApiService.baseUrl = "http://127.0.0.1:${slowServer!!.address.port}/"
    }

    @Test
    fun fileTileDownloadsWithProgressThenOpensThroughTheFileProvider() {
        MApp.appUtils().checkFileDownloadPermission(app, fileTile("guide.txt", "text/plain"), "text/plain")
        // Taken before the wait, since the dialog closes when the download ends.
        val progress = dialog().findViewById<TextView>(R.id.tv_percent_download)!!
        idleUntil { !dialog().isShowing }

        // The percent text has the form " % N" and ends at 100.
        assertEquals(" % 100", progress.text.toString())
        val file = getDownloadDocFolderPath("guide.txt")
        assertTrue(file.readText().startsWith("Welvoria School guide"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("text/plain", opened.type)
        assertEquals("org.welvoria.school.provider", opened.data!!.authority)
        // A content URI under the provider's authority, pointing at files/download/doc/guide.txt.
        assertTrue(opened.data!!.path!!.endsWith("/files/download/doc/guide.txt"))
    }

    @Test
    fun pausedDownloadKeepsItsPartAndResumesToTheEnd() {
        useSlowServer()
        MApp.appUtils().checkFileDownloadPermission(app, fileTile("big.bin", "application/octet-stream"), "application/octet-stream")
        val file = getDownloadDocFolderPath("big.bin")
        // 50 % is the first 1,000,000 of 2,000,000 bytes; the size text rounds these to megabytes.
        idleUntil { text(R.id.tv_percent_download) == " % 50" }
        assertEquals("1 mb / 2 mb", text(R.id.tv_download_size))

        val pause = dialog().findViewById<Button>(R.id.btn_download_pause)!!
        pause.performClick()
        // The same button now reads Resume.
        assertEquals("Resume", pause.text.toString())
        // A condition that never holds just runs the looper for 2,000 ms, to show that nothing
        // more is written while paused.
        idleUntil(2_000) { false }
        assertEquals(1_000_000L, file.length())
        assertTrue(dialog().isShowing)

        // The second click resumes: the Range request fetches the last 1,000,000 bytes and the
        // file reaches 2,000,000.
        pause.performClick()
        idleUntil { !dialog().isShowing }
        assertEquals(2_000_000L, file.length())
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun cancelledDownloadClosesTheDialogAndDropsThePart() {
        useSlowServer()
        MApp.appUtils().checkFileDownloadPermission(app, fileTile("big.bin", "application/octet-stream"), "application/octet-stream")
        val file = getDownloadDocFolderPath("big.bin")
        idleUntil { text(R.id.tv_percent_download) == " % 50" }

        dialog().findViewById<Button>(R.id.btn_download_cancel)!!.performClick()
        // The dialog closes at once, but the part is deleted later, hence the wait on the file.
        assertFalse(dialog().isShowing)
        idleUntil { !file.exists() }
        assertFalse(file.exists())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun failedOrOfflineDownloadsOpenNothing() {
        // the server has no such file: for each viewer the dialog closes with an error and nothing is saved
        for (type in listOf("text/plain", "Pdf", "Image", "epub")) {
            MApp.appUtils().checkFileDownloadPermission(app, fileTile("missing.txt", type), type)
            idleUntil { !dialog().isShowing }
            assertFalse(dialog().isShowing)
        }
        // One error message per failed attempt, four in all.
        assertEquals(List(4) { "Error receiving data" }, pushed("showMessage"))
        assertFalse(getDownloadDocFolderPath("missing.txt").exists())
        posted.clear()

        // offline: the main screen is asked to show the internet error
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        MApp.appUtils().checkFileDownloadPermission(app, fileTile("other.txt", "text/plain"), "text/plain")
        // Checked without idling, because the offline message is pushed during the call and no
        // dialog is shown.
        assertEquals(listOf("No internet connection"), pushed("showMessage"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun downloadedPdfIsHandedToThePdfScreenWithItsName() {
        // The file already exists, so no download is needed and the event is posted during the
        // call.
        getDownloadDocFolderPath("lesson.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        MApp.appUtils().checkFileDownloadPermission(app, fileTile("lesson.pdf", "pdf"), "Pdf")
        val event = posted.filterIsInstance<Event>().single()
        // The PDF screen receives "pdf" with the file name, not a path or an intent.
        assertEquals("pdf" to "lesson.pdf", event.message to event.contents)
    }

    @Test
    fun aFileNoAppOpensStaysOnTheDevice() {
        val file = getDownloadDocFolderPath("notes.xyz").apply { parentFile!!.mkdirs(); writeText("notes") }
        // Makes startActivity fail when no activity handles the intent; the test then expects
        // nothing started and the file kept.
        shadowOf(app).checkActivities(true)
        MApp.appUtils().checkFileDownloadPermission(app, fileTile("notes.xyz", "application/x-notes"), "application/x-notes")
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(file.exists())
    }
}
