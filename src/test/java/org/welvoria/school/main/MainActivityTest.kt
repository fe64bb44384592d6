/*
 * Tests MainActivity after sign-in, using MainTestBase's signIn, start, click, currentFrag,
 * headerTitle and waitUntil. Startup shows home under the themed toolbar, while missing settings
 * send the user back to WelcomeActivity. A tile event opens its screen, sets the header and the
 * page id, and records the page in history. Back returns home and empties the history; two more
 * backs are needed to exit. Confirmed sign-out clears the settings and opens login.
 */
package org.welvoria.school.main

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.app.AlertDialog
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.eventBus.DrawerEvent
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.mvvm.ui.fragment.login.WelcomeActivity
import org.welvoria.school.view.fragment.content.ReservationFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : MainTestBase() {

    @Test
    fun startUpLoadsAppDataAndShowsHomeUnderThemedToolbar() {
        signIn()
        start()
        assertTrue(currentFrag() is HomeFragment)
        // The literal is a Long because it exceeds Int's range; toInt gives the opaque ARGB color
        // the toolbar background must have.
        assertEquals(0xFF1565C0.toInt(), (activity.binding.toolbarMain.rlToolbarBack.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, activity.binding.toolbarMain.imvMainSearch.visibility)
    }

    @Test
    fun startUpWithoutSettingsLogsOut() {
        signIn(settings = null)
        // Built directly instead of with start(), since without settings the home screen never
        // appears.
        controller = org.robolectric.Robolectric.buildActivity(org.welvoria.school.mvvm.ui.activity.main.MainActivity::class.java).setup()
        // Waits for the redirect that happens when no settings are stored.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tileClickOpensItsScreenWithTitleAndHistory() {
        signIn()
        start()
        click("Reservation", title = "Rooms", serverId = 12, eventData = "5")
        assertTrue(currentFrag() is ReservationFragment)
        assertEquals("Rooms", headerTitle())
        // The page id is the tile's serverId 12, as a string.
        assertEquals("12", activity.mainViewModel.pageId)
        // The tile is pushed onto pageHistory with its serverId.
        assertEquals(12, MApp.dataParser.pageHistory!!.last().serverId)
    }

    @Test
    fun backPressReturnsHomeThenDoubleBackExits() {
        signIn()
        start()
        click("Reservation", title = "Rooms")
        activity.onBackPressed()
        // Idling the main looper lets the fragment change from back run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentFrag() is HomeFragment)
        assertEquals(activity.getString(R.string.app_title), headerTitle())
        // Returning home empties pageHistory, and the header falls back to app_title.
        assertTrue(MApp.dataParser.pageHistory!!.isEmpty())

        activity.onBackPressed()
        // The first back on home only shows the exit_again toast and does not finish.
        assertEquals(activity.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
        activity.onBackPressed()
        // A second back right after the toast finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutAfterConfirmClearsDataAndOpensLogin() {
        signIn()
        start()
        EventBus.getDefault().post(DrawerEvent("signOut", Drawer()))
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .last { shadowOf(it).message == activity.getString(R.string.exit_from_account_question) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Sign-out deletes the stored settings, so getSettings answers null.
        assertNull(runBlocking { MApp.database!!.appDao.getSettings() })
    }
}
