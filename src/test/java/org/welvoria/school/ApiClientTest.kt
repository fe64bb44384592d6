/*
 * Robolectric tests of the network and file helpers against a local stub server, started for each
 * test and set as ApiService.baseUrl. They cover a form post read back through a fixed host, a
 * download with progress, a 404, and ZipManager on good and corrupt archives through both
 * extraction paths. Asynchronous results are awaited either by idling the main looper or with a
 * latch.
 */
package org.welvoria.school

import android.os.Looper
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.util.zip.IZipCallback
import org.welvoria.school.mvvm.util.zip.ZipManager
import org.welvoria.school.stubserver.SchoolServer

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = SchoolServer()
    /**
     * JUnit makes a new instance per test, so each test gets its own temporary folder, deleted in
     * stopServer.
     */
    private val dir: File = Files.createTempDirectory("net").toFile()

    @Before
    fun startServer() {
        // Port 0 lets the server pick any free port, and start returns it for the URL.
        ApiService.baseUrl = "http://127.0.0.1:${server.start(0)}/"
    }

    @After
    fun stopServer() {
        server.stop()
        dir.deleteRecursively()
    }

    @Test
    fun placeholderHostJoinsBaseUrlAndReadsBackPostedRecord() {
        val status = RetrofitInstance.apiInterface.insertFormData(249, mapOf("name" to "Sara Ahmadi")).execute().body()!!
        // This URL names a different host, so the record is found only if the client sends such
        // requests to the stub server.
        val rows = RetrofitInstance.apiInterface.getPainData("http://api.example/Api/Flow/mapProcess/249").execute().body()!!
        assertEquals(1, rows.size())
        assertEquals("Sara Ahmadi", rows[0].asJsonObject["name"].asString)
        // The status returned by the insert is expected to equal the new row's Id.
        assertEquals(status.resultSet!!.status, rows[0].asJsonObject["Id"].asInt)
    }

    /** Runs the main looper until done() or 10 s pass. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Download callbacks wait on the main looper, which Robolectric runs only when idled;
            // the short sleep lets the download threads make progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadReportsProgressAndCompletes() {
        val progress = mutableListOf<Progress>()
        var completed = false
        PRDownloader.download(ApiService.baseUrl + "api/download/GetBaseData/a1_3_Small.zip", dir.path, "a1_3.zip")
            .setTag("sync").build()
            .setOnProgressListener { progress.add(it) }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() { completed = true }
                // An error thrown while the looper is idled fails the test at once instead of
                // waiting out the 10 seconds.
                override fun onError(error: Error?) = throw AssertionError(error.toString())
            })
        idleUntil { completed }

        val file = File(dir, "a1_3.zip")
        assertTrue(completed)
        // The last progress report must cover the whole file, with current and total bytes both
        // equal to its length.
        assertEquals(file.length(), progress.last().currentBytes)
        assertEquals(file.length(), progress.last().totalBytes)
    }

    @Test
    fun downloadOfMissingFileReportsServerError() {
        var error: Error? = null
        PRDownloader.download(ApiService.baseUrl + "files/missing.pdf", dir.path, "missing.pdf").setTag("f").build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() = throw AssertionError("completed")
                override fun onError(e: Error?) { error = e }
            })
        idleUntil { error != null }
        assertTrue(error!!.isServerError)
        assertEquals(404, error!!.responseCode)
    }

    private fun unzip(zip: File, password: String): Pair<Boolean, Int> {
        val latch = CountDownLatch(1)
        var result = false
        var percent = 0
        // ZipManager runs on its own thread; the latch both waits for onFinish and makes result
        // and percent, written there, visible here.
        ZipManager.unzip(zip.path, File(dir, "out").path + "/", password, object : IZipCallback {
            override fun onStart() {}
            override fun onProgress(percentDone: Int) { percent = percentDone }
            override fun onFinish(success: Boolean) { result = success; latch.countDown() }
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return result to percent
    }

    @Test
    fun unzipExtractsEveryEntryWithOrWithoutPassword() {
        val zip = File(dir, "data.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("a1_BaseData.txt")); it.write("{}".toByteArray())
            // No directory entry is written for db/, so extraction has to create the parent folder
            // itself.
            it.putNextEntry(ZipEntry("db/app.db")); it.write(ByteArray(1000) { i -> i.toByte() })
        }
        // The empty password takes the java.util.zip path and the non-empty one the zip4j path,
        // which must also extract these unencrypted entries. Two entries give 50, then 100
        // percent.
        for (password in listOf("", "appKey")) {
            File(dir, "out").deleteRecursively()
            assertEquals(true to 100, unzip(zip, password))
            assertEquals("{}", File(dir, "out/a1_BaseData.txt").readText())
            assertEquals(1000L, File(dir, "out/db/app.db").length())
        }
    }

    @Test
    fun unzipOfCorruptZipFinishesWithFailure() {
        val zip = File(dir, "broken.zip").apply { writeText("this is not a zip archive") }
        for (password in listOf("", "appKey")) {
            assertEquals(false, unzip(zip, password).first)
        }
    }
}
