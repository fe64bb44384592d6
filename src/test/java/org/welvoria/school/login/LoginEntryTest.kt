/*
 * Tests the ways the app is entered from its launcher, through LoginTestBase's launch, wait and
 * view helpers. A stored login row sends a registered user straight to the main screen. A pass
 * code set in the main screen's security settings must be typed correctly on the next start. A
 * Google account picked in the sign-in screen is registered and then entered.
 */
package org.welvoria.school.login

import android.accounts.Account
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.LoginInfo
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.eventBus.DrawerEvent
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class LoginEntryTest : LoginTestBase() {

    /**
     * Peeks without consuming, so several waits can check the same started intent. It is false
     * when nothing was started.
     */
    private fun mainStarted() = shadowOf(activity).peekNextStartedActivity()?.component?.className?.endsWith(".MainActivity") == true

    private fun loggedIn() = runBlocking {
        // A login row with the state "registered" is what lets the launcher skip the login panels.
        MApp.database!!.loginDao.insertLoginInfo(LoginInfo(0, "09120000000", "registered"))
    }

    @Test
    fun registeredUserGoesStraightToTheApp() {
        loggedIn()
        launch()
        waitUntil("the main screen") { mainStarted() }
    }

    @Test
    fun lockedAppAsksForThePassCodeBeforeEntering() {
        loggedIn()
        // the user turns the lock on in the main screen's security settings
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        // The drawer event opens the security settings page, and pass(10) lets the posted
        // navigation run before the views are looked up.
        EventBus.getDefault().post(DrawerEvent("security settings", Drawer().apply { title = "Security" }))
        pass(10)
        main.findViewById<SwitchCompat>(R.id.swLock)!!.isChecked = true
        main.findViewById<View>(R.id.btnSaveLock)!!.performClick()
        // Kept so that the lock sheet shown on the next start can be told apart from this set-code
        // sheet.
        val setSheet = ShadowDialog.getLatestDialog()!!
        setSheet.findViewById<EditText>(R.id.etPassCode)!!.setText("1234")
        setSheet.findViewById<View>(R.id.btnPassCodeConfirm)!!.performClick()
        // The main screen is torn down only after loadingHomeData is false.
        waitUntil("the main screen's sync") { !AppSchema.getInstance().loadingHomeData }
        mainScreen.pause().stop().destroy()
        launch()
        var sheet: Dialog? = null
        // The lock sheet is the newest dialog that is not setSheet and has a pass-code field.
        waitUntil("the lock sheet") { sheet = ShadowDialog.getLatestDialog()?.takeIf { it !== setSheet && it.findViewById<EditText>(R.id.etPassCode) != null }; sheet != null }
        val code = sheet!!.findViewById<EditText>(R.id.etPassCode)!!
        val confirm = sheet!!.findViewById<TextView>(R.id.btnPassCodeConfirm)!!
        code.setText("1111")
        confirm.performClick()
        // Three seconds of app time with the wrong code "1111" must still not start the main
        // screen.
        pass(3_000)
        assertFalse(mainStarted())
        code.setText("1234")
        // The same sheet accepts a second try, and "1234" (the code set above) lets the user in.
        confirm.performClick()
        waitUntil("the main screen") { mainStarted() }
    }

    @Test
    fun googleAccountRegistersAndEntersTheApp() {
        launch()
        waitForPhonePanel()
        click(R.id.llLoginGoogle)
        // Google sign-in is started for a result, so the test waits for that request.
        waitUntil("the Google sign-in request") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Reading the request consumes it, and its intent is needed to route the answer back.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The sign-in service's answer: the account the user picked.
        val answer = Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account("pupil@example.org", "com.google")))
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // The answer is delivered as the RESULT_OK result of that same request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer)

        waitUntil("the register panel") { shown(R.id.rl_register) }
        // For a Google account, the register panel shows the account's address where a phone
        // number otherwise goes.
        assertEquals("pupil@example.org", text(R.id.tv_register_mobile_number))
        register("Nima", "Sadeghi")
        waitUntil("the Google account panel") { shown(R.id.rlGoogleAccountLogin) }
        // Entering runs the data sync first, hence the longer 60 s limit.
        waitUntil("the main screen", 60_000) { mainStarted() }
    }
}
