/*
 * Tests the phone-number login flow from the splash to the main screen, driving the real views
 * against the stub server. A number is typed and confirmed. The register panel takes a name, a
 * group and the extra profile form. The code the server last sent for that number is typed back,
 * and the sync and intro lead to the main screen. Other tests cover number and name errors, the
 * resend countdown and a wrong code.
 */
package org.welvoria.school.login

import android.widget.EditText
import android.widget.Spinner
import androidx.core.content.ContextCompat
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.welvoria.school.R
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.api.accountApi

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : LoginTestBase() {

    private fun mainStarted() = shadowOf(activity).peekNextStartedActivity()?.component?.className?.endsWith(".MainActivity") == true

    /**
     * Walks the view tree depth-first in child order and collects every EditText. Any other leaf
     * view adds nothing.
     */
    private fun editTexts(view: android.view.View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startShowsThePhonePanelAfterTheSplash() {
        launch()
        waitForPhonePanel()
        assertTrue(shown(R.id.et_phone_number_input))
        assertFalse(shown(R.id.rl_register))
        // Google sign-in is offered only because the server's settings enable it.
        assertTrue(shown(R.id.cvBtnGoogleLogin)) // the server's settings offer Google sign-in
    }

    @Test
    fun wrongPhoneNumberShowsTheErrorViewAndShortOneTheMessage() {
        launch()
        waitForPhonePanel()
        // The wrong-number mark appears while typing, before anything is clicked.
        type(R.id.et_phone_number_input, "12345678901")
        assertTrue(shown(R.id.iv_wrong_phone_number))

        type(R.id.et_phone_number_input, "0912")
        // A number that is too short is refused only on continue, with a dialog rather than the
        // mark.
        click(R.id.btn_login_continue)
        assertEquals(app.getString(R.string.mobile_error), dialogMessage())
    }

    @Test
    fun newUserRegistersVerifiesTheCodeSyncsAndEntersTheApp() {
        val mobile = "09121112233"
        launch()
        requestCode(mobile)
        waitUntil("the register panel") { shown(R.id.rl_register) }
        // The spinner is filled with the groups the server offers.
        val groups = v<Spinner>(R.id.access_spinner).adapter
        assertEquals(listOf("Grade 7", "Grade 8"), (0 until groups.count).map { groups.getItem(it) })
        v<Spinner>(R.id.access_spinner).setSelection(1)
        // the extra profile form (its "School" field) shown in the register panel
        waitUntil("the extra profile form") { editTexts(v(R.id.flAdditionalProfileCnt)).isNotEmpty() }
        editTexts(v(R.id.flAdditionalProfileCnt)).first().setText("Welvoria High")
        register("Sara", "Ahmadi")

        waitUntil("the code panel") { shown(R.id.rl_login_inner_sec) && !shown(R.id.rl_register) }
        assertEquals(mobile, text(R.id.tv_mobile_number))
        // Typing the full code is enough; no confirm button is clicked.
        type(R.id.et_code, server.lastCodeFor(mobile)!!)
        waitUntil("the main screen", 60_000) { mainStarted() }

        // The chosen group's data zip is unzipped into the obb folder.
        assertTrue(File(app.obbDir, "CpData/a2_BaseData.txt").isFile) // the data zip of the chosen group, unzipped
        runBlocking {
            // Reads the profile back from the server, which proves the registration reached it and
            // not only the local database.
            val profile = RetrofitInstance.api.globalSync(RequestBody.create(MediaType.parse("text/plain"), mobile)).body()!!.jsonData
            assertEquals("Sara", profile.get("fname").asString)
            assertEquals("Ahmadi", profile.get("lname").asString)
            val form = RetrofitInstance.accountApi.getProfileAdditionalFormByData(1, 0).body()!!.formMakerData!!
            // The form field "102" holds the value typed into the extra form's first field.
            assertEquals("Welvoria High", form.data.first { it.fieldName == "102" }.value)
        }
    }

    @Test
    fun emptyNameIsRefused() {
        launch()
        requestCode("09124445566")
        register("", "Ahmadi")
        assertEquals(app.getString(R.string.error_name), dialogMessage())
        // The register panel stays on screen, so the user can correct the name.
        assertTrue(shown(R.id.rl_register))
    }

    @Test
    fun resendCountsDownThenAsksForANewCode() {
        val mobile = "09127778899"
        launch()
        requestCode(mobile)
        register("Reza", "Karimi")
        waitUntil("the code panel") { shown(R.id.rl_login_inner_sec) }
        pass(1_000)
        // After one second of app time, the countdown text starts with resend_after followed by 4.
        // The text itself is the failure message.
        assertTrue(text(R.id.tv_sms_resend_waiting), text(R.id.tv_sms_resend_waiting).startsWith(app.getString(R.string.resend_after) + "4"))
        pass(45_000)
        // Another 45 s end the countdown, and the label becomes the resend link.
        assertEquals(app.getString(R.string.resend_active_code), text(R.id.tv_sms_resend_waiting))

        val first = server.lastCodeFor(mobile)
        click(R.id.tv_sms_resend_waiting)
        assertEquals(app.getString(R.string.sending), text(R.id.tv_sms_resend_waiting))
        // Either a different code or a restarted countdown counts as success, since a new code
        // could equal the old one.
        waitUntil("a new code") { server.lastCodeFor(mobile) != first || text(R.id.tv_sms_resend_waiting).startsWith(app.getString(R.string.resend_after)) }
    }

    @Test
    fun wrongCodeMarksTheCodeRed() {
        val mobile = "09123334455"
        launch()
        requestCode(mobile)
        register("Ali", "Rahimi")
        waitUntil("the code panel") { shown(R.id.rl_login_inner_sec) }
        // Each digit is moved up by one and 9 wraps to 0, so "4829" becomes "5930" and every digit
        // differs.
        val wrong = server.lastCodeFor(mobile)!!.map { if (it == '9') '0' else it + 1 }.joinToString("")
        type(R.id.et_code, wrong)
        val red = ContextCompat.getColor(app, R.color.red_600)
        // The first code box turning red_600 marks the code as wrong.
        waitUntil("the code marked wrong") { v<android.widget.TextView>(R.id.tv_code_1).currentTextColor == red }
        assertFalse(mainStarted())
    }

    @Test
    fun skipShowsTheIntroWhoseEndEntersTheApp() {
        val mobile = "09126667788"
        launch()
        requestCode(mobile)
        register("Mina", "Hosseini")
        waitUntil("the code panel") { shown(R.id.rl_login_inner_sec) }
        type(R.id.et_code, server.lastCodeFor(mobile)!!)
        // Skip is available only once the data sync state is shown.
        waitUntil("the data sync") { shown(R.id.tv_data_sync_state) }
        click(R.id.btn_skip_to_app)
        // The intro text view is added to the container later than the container itself, so both
        // are awaited.
        waitUntil("the intro") { shown(R.id.intro_container) && activity.findViewById<android.widget.TextView>(R.id.tvIntroText) != null }
        assertTrue(text(R.id.tvIntroText).startsWith("Welcome"))
        click(R.id.btnIntroNext)
        waitUntil("the main screen") { mainStarted() }
    }
}
