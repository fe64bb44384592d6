/*
 * Boots the app under Robolectric as a launcher would, against a SchoolServer on a free loopback
 * port, and prints the texts of the first screen that shows any. The launcher activity is looked
 * up through the package manager and built through its whole lifecycle. Then the test loops over
 * looper time, a frame draw and a short sleep until some visible text is found or 30 seconds pass.
 * The server is stopped in the finally block whatever happens in between.
 */
package org.welvoria.school

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.stubserver.SchoolServer

/**
 * Starts the app as a phone would: the real application, the launcher activity from the
 * manifest, the stand-in server on loopback; then prints the texts of the visible views.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString()) // a phone's storage for the downloads
        val server = SchoolServer()
        // start(0) leaves the choice of port to the server and returns the one it took. baseUrl
        // must be set before the activity is built so the app's first requests reach this server.
        ApiService.baseUrl = "http://127.0.0.1:${server.start(0)}/"
        try {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            // The !! fails the test at once if the manifest declares no launcher activity for the
            // package.
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launch.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start, resume and visible, so its views
            // exist before the loop reads them.
            val activity = Robolectric.buildActivity(type, launch.addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
            val texts = mutableListOf<String>()
            val end = System.currentTimeMillis() + 30_000 // the splash runs first
            val decor = activity.window.decorView
            // Both sides are at least 1 because the decor view may not be measured yet, and a
            // bitmap cannot have a zero side.
            val frame = Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
            // The loop stops on the first round that finds any text, so a splash with no text is
            // passed over. If nothing shows in 30 seconds, only the class name is printed.
            while (texts.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                decor.draw(frame) // a phone draws frames: the screen's motion scenes advance on them
                Thread.sleep(20)
                collectTexts(decor, texts)
            }
            println("${type.simpleName}:")
            texts.forEach { println("  $it") }
        } finally {
            server.stop()
        }
    }

    /**
     * Walks the tree depth first in child order. A hidden or fully transparent view is skipped
     * with its whole subtree. An empty EditText contributes its hint instead. Blank texts are
     * dropped, and line breaks become spaces so each text prints on one line.
     */
    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown || view.alpha == 0f) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty().ifEmpty { if (view is EditText) view.hint?.toString().orEmpty() else "" }
            if (text.isNotBlank()) texts += text.replace('\n', ' ')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
