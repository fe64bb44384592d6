/*
 * The base for login tests, which drive the app from its launcher against a stub server on
 * loopback. Before each test it adds a temporary external directory and starts the server; after
 * each test it stops the server. launch() must run before any view helper, because they all read
 * the lateinit activity it sets. waitUntil and pass move the paused main looper's clock, so timers
 * and posted work run in app time. requestCode and register chain the common steps of the phone
 * flow.
 */
package org.welvoria.school.login

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.stubserver.SchoolServer

/** The app started from its launcher against the stand-in server on loopback, driven through its views. */
abstract class LoginTestBase {
    /**
     * A new server for each test instance, started and stopped around each test.
     */
    protected val server = SchoolServer()
    /**
     * Set by launch(). Reading it before launch throws UninitializedPropertyAccessException.
     */
    protected lateinit var activity: Activity
    protected val app: MApp get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // The app's downloads land in the obb folder, which needs an external directory.
        ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString()) // the downloads go to the obb folder
        ApiService.baseUrl = "http://127.0.0.1:${server.start(0)}/"
    }

    @After
    fun stopServer() {
        server.stop()
    }

    protected fun launch(): Activity {
        // The `!!` fails if the package declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        return activity
    }

    /** Lets the app run (main looper, animations, background calls) until the condition holds. */
    protected fun waitUntil(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // The condition is checked first, so a condition that already holds returns at once. Each
        // round gives the app 100 ms of main-looper time and background threads 10 ms of real
        // time. The test fails once 30 s of real time (by default) have passed.
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("Timed out waiting for: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Lets app time pass (timers, delayed posts). */
    protected fun pass(ms: Long) {
        // Only the main looper's clock moves; no real time passes, so background threads get no
        // extra time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /**
     * The `!!` throws if the id is not in the current activity, and the cast to T is unchecked.
     */
    protected fun <T : View> v(id: Int): T = activity.findViewById<T>(id)!!
    /**
     * Views faded to alpha 0 count as hidden, even when isShown is true.
     */
    protected fun shown(id: Int) = v<View>(id).isShown && v<View>(id).alpha > 0f
    protected fun text(id: Int) = v<TextView>(id).text.toString()
    protected fun type(id: Int, text: String) = v<EditText>(id).setText(text)
    protected fun click(id: Int) = v<View>(id).performClick()

    /** The message of the dialog on screen, or null. */
    protected fun dialogMessage(): String? {
        // Null when there is no dialog, or when the latest one is no longer showing.
        val dialog: Dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * The latest dialog must be an appcompat AlertDialog, or the cast throws. pass(10) lets the
     * click's work run.
     */
    protected fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        pass(10)
    }

    /**
     * The panel counts as ready only when its container has fully faded in to alpha 1.
     */
    protected fun waitForPhonePanel() = waitUntil("the phone panel") { shown(R.id.rl_login_inner_first) && v<View>(R.id.ll_container).alpha == 1f }

    /** Types a number and confirms it in the dialog that asks: the code is requested. */
    protected fun requestCode(mobile: String) {
        waitForPhonePanel()
        type(R.id.et_phone_number_input, mobile)
        // The constant comes from DialogInterface, so it names the same positive button for the
        // appcompat dialog.
        clickDialogButton(android.app.AlertDialog.BUTTON_POSITIVE)
    }

    protected fun register(name: String, family: String) {
        waitUntil("the register panel") { shown(R.id.rl_register) }
        type(R.id.et_register_name, name)
        type(R.id.et_register_family, family)
        click(R.id.btn_register_continue)
    }
}
