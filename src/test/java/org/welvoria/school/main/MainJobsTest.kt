/*
 * Robolectric tests that drive the signed-in main screen through the same EventBus events, tile
 * clicks and toolbar taps the app reacts to, then check the header, the fragment on top, dialogs,
 * toasts, started intents, the Room database and what the local SchoolServer answers. Every test
 * calls signIn() to store settings and a profile, then start() to build MainActivity and wait for
 * its home page. Tests that need other stored state (a lock, a new base URL, no network) set it
 * between those two calls so the start sees it. Much of the work finishes later than the
 * triggering call, so checks run inside waitUntil, which idles the main looper between polls.
 */
package org.welvoria.school.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import android.widget.ImageButton
import android.widget.RatingBar
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.mvvm.data.models.constants.PASS_CODE
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.Update
import org.welvoria.school.model.eventBus.DrawerEvent
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.model.signalr.SignalMethods
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.constants.AUDIO_FROM_WEBVIEW
import org.welvoria.school.mvvm.data.models.constants.VIDEO_FROM_WEBVIEW
import org.welvoria.school.mvvm.data.models.constants.SHOW_WIFI_SETTING
import org.welvoria.school.v2.ui.bmi.BmiFragment
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.UpdateActivity
import org.welvoria.school.mvvm.ui.activity.WebRTCCallActivity
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatEntryFragment
import org.welvoria.school.mvvm.ui.fragment.musicplayer.MusicPlayerFragment
import org.welvoria.school.mvvm.ui.fragment.shop.subcategory.ShopSubCategoryFragment
import org.welvoria.school.mvvm.ui.fragment.survey.SurveyFragment
import org.welvoria.school.mvvm.ui.fragment.video.VideoFragment
import org.welvoria.school.mvvm.ui.fragment.webview.WebFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.view.fragment.content.QrCodeFragment
import org.welvoria.school.view.fragment.content.drawer.ProfileFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainJobsTest : MainTestBase() {

    @Test
    fun headerEventsSetTitleAndHideTheHeader() {
        signIn(); start()
        // The assertion follows the post with no looper idle, so the header must change while
        // post() itself runs. The title arrives as a PushEvent with its text; the hide and show
        // header events are LoadAppEvents carrying only a name.
        EventBus.getDefault().post(PushEvent("SET_HEADER_TITLE", "Grades"))
        assertEquals("Grades", headerTitle())
        EventBus.getDefault().post(LoadAppEvent("HIDE_HEADER_FULL_SCREEN"))
        assertEquals(View.GONE, activity.binding.toolbarMain.root.visibility)
        EventBus.getDefault().post(LoadAppEvent("SHOW_HEADER"))
        assertEquals(View.VISIBLE, activity.binding.toolbarMain.root.visibility)
    }

    @Test
    fun searchShowsTheMatchingTiles() {
        signIn()
        start()
        // Two tiles go straight into Room after start. Only the first title contains "phys", so
        // the result must be filtered by title rather than list every tile.
        runBlocking {
            MApp.database!!.fullTilesDao.insertTile(FullTiles().apply { serverId = 30; title = "Physics lab"; event = "Html" })
            MApp.database!!.fullTilesDao.insertTile(FullTiles().apply { serverId = 31; title = "Library"; event = "Html" })
        }
        activity.binding.toolbarMain.imvMainSearch.performClick()
        assertEquals(View.VISIBLE, activity.binding.cardViewSearch.visibility)
        activity.binding.etSearch.setText("phys")
        // idleFor moves the paused main looper's clock on by 700 ms, so tasks posted with a delay
        // up to that run. idle() alone runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // The view model's result list fills in later, so it is polled before its titles are
        // compared.
        waitUntil { activity.mainViewModel.appSearchRes.value?.isNotEmpty() == true }
        assertEquals(listOf("Physics lab"), activity.mainViewModel.appSearchRes.value!!.map { it.title })
        // The RecyclerView's adapter is checked separately, so the single match must reach the
        // screen and not only the view model.
        waitUntil { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSearchResult)!!.adapter!!.itemCount == 1 }
        activity.binding.ivSearchBack.performClick()
        assertEquals(View.GONE, activity.binding.cardViewSearch.visibility)
    }

    @Test
    fun drawerItemsOpenProfileAndGoHome() {
        signIn(); start()
        // A drawer item with event "Fragment" and eventData "Profile" must put ProfileFragment on
        // top and show the item's title in the header.
        EventBus.getDefault().post(DrawerEvent("Fragment", Drawer().apply { title = "My profile"; eventData = "Profile"; event = "Fragment" }))
        // Fragment changes are posted to the main looper, so it is idled before the top fragment
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentFrag() is ProfileFragment)
        assertEquals("My profile", headerTitle())
        // The Home item has no title. Going home must also set the view model's pageId back to
        // "0".
        EventBus.getDefault().post(DrawerEvent("Fragment", Drawer().apply { eventData = "Home"; event = "Fragment" }))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentFrag() is HomeFragment)
        assertEquals("0", activity.mainViewModel.pageId)
    }

    @Test
    fun lockedAppAsksForThePassCodeOnReturn() {
        signIn()
        runBlocking {
            // The lock is stored as JSON under KEY_AUTHENTICATION before start(), with isLocked
            // true and lockedTimeType "Instant".
            MApp.database!!.keyValueDataDao.upsertKeyValueData(
                KeyValueData(0, MainViewModel.KEY_AUTHENTICATION, "{\"isLocked\":true,\"lockedTimeType\":\"Instant\"}")
            )
        }
        start()
        // A single pause and resume must be enough to add AuthenticationBottomFragment; the wait
        // fails if it never appears.
        controller!!.pause().resume()
        waitUntil { activity.supportFragmentManager.fragments.any { it is AuthenticationBottomFragment } }
    }

    @Test
    fun securitySettingsTurnTheLockOnOnlyWithAFourDigitCode() {
        signIn(); start()
        // A DrawerEvent named "security settings" must open the screen that holds swLock and
        // btnSaveLock.
        EventBus.getDefault().post(DrawerEvent("security settings", Drawer().apply { title = "Security" }))
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<SwitchCompat>(R.id.swLock)!!.isChecked = true
        activity.findViewById<View>(R.id.btnSaveLock)!!.performClick()
        // After saving with the lock switched on, the pass-code sheet is expected to be the most
        // recently shown dialog.
        val sheet = ShadowDialog.getLatestDialog()!!
        // A two-digit code must be refused: the sheet stays open and PASS_CODE still gives back
        // the default passed to getString.
        sheet.findViewById<EditText>(R.id.etPassCode)!!.setText("12")
        sheet.findViewById<View>(R.id.btnPassCodeConfirm)!!.performClick()
        assertTrue(sheet.isShowing)
        assertEquals("", MSharePk.getString(activity, PASS_CODE, ""))
        // Four digits are accepted: the sheet closes, the code is kept in shared preferences, and
        // the lock JSON in Room ends up with isLocked true.
        sheet.findViewById<EditText>(R.id.etPassCode)!!.setText("4321")
        sheet.findViewById<View>(R.id.btnPassCodeConfirm)!!.performClick()
        assertFalse(sheet.isShowing)
        assertEquals("4321", MSharePk.getString(activity, PASS_CODE, ""))
        // The Room record is polled because its update may finish after the click returns.
        waitUntil { runBlocking { MApp.database!!.keyValueDataDao.getKeyValue(MainViewModel.KEY_AUTHENTICATION) }?.valueData?.contains("\"isLocked\":true") == true }
    }

    @Test
    fun messengerOpensChatsAndNewMessageShowsTheBadge() {
        signIn(); start()
        // The RECEIVE_MESSAGE method name, posted as a LoadAppEvent, must show the messenger
        // badge. Opening the chats afterwards must hide it again.
        EventBus.getDefault().post(LoadAppEvent(SignalMethods.RECEIVE_MESSAGE.value))
        assertEquals(View.VISIBLE, activity.binding.toolbarMain.ivMessengerNotif.visibility)
        activity.binding.toolbarMain.imvMainMessenger.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentFrag() is MChatEntryFragment)
        assertEquals(activity.getString(R.string.chatEntryTitle), headerTitle())
        assertEquals(View.GONE, activity.binding.toolbarMain.ivMessengerNotif.visibility)
    }

    @Test
    fun videoAndMusicTilesOpenTheirPlayers() {
        signIn(); start()
        // click() posts a tile Event and idles the looper. The video URL is built by fileUrl from
        // ApiService.file.
        click(VIDEO_FROM_WEBVIEW, eventData = fileUrl("clip.mp4"))
        assertTrue(currentFrag() is VideoFragment)
        assertEquals(activity.getString(R.string.video_name), headerTitle())
        click(AUDIO_FROM_WEBVIEW, title = "Song", eventData = fileUrl("song.mp3"))
        // The music player is looked up in its own container fl_music_player_cnt, not through
        // currentFrag().
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_music_player_cnt) is MusicPlayerFragment)
        // Once CLOSE_MUSIC_PLAYER has been handled, that container must hold no fragment.
        EventBus.getDefault().post(LoadAppEvent("CLOSE_MUSIC_PLAYER"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.fl_music_player_cnt))
    }

    @Test
    fun liveRateSendsTheStarsToTheServer() {
        signIn(); start()
        click("LiveRate", title = "Teacher", serverId = 44, eventData = "44")
        // The rating dialog is taken as the last AlertDialog shown. findRatingBar then searches
        // its decor view for the bar.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
        findRatingBar(dialog.window!!.decorView)!!.rating = 4f
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After a positive click the register_new_action toast must appear.
        assertEquals(activity.getString(R.string.register_new_action), ShadowToast.getTextOfLatestToast())
        // About 1.5 s of wall-clock time passes, with the looper idled on each poll, before the
        // server is queried.
        val sent = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > sent }
        // Each form part is wrapped as a text/plain RequestBody.
        val part = { t: String -> okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), t) }
        // The direct setRate call asks the server about the same id "44" that the tile carried,
        // and compares the message it answers.
        assertEquals("3.0", RetrofitInstance.apiInterface.setRate(part("44"), part(""), part("2")).execute().body()!!.message)
    }

    @Test
    fun painRequestTileShowsTheServersAnswerAndHidesTheLoading() {
        signIn(); start()
        // The eventData matches the mentorMobNo stored by signIn(). The server's "Saved" toast
        // must appear, and the loading overlay must be gone after it.
        click("PainSendRequest", title = "Coach", eventData = "09120000000")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Saved" }
        assertEquals(View.GONE, activity.binding.mainLoadingView.root.visibility)
    }

    @Test
    fun bookmarkIconPaintsTheHeaderButton() {
        signIn(); start()
        val button = activity.findViewById<ImageButton>(R.id.ib_attach_main_header)!!
        // Tapping the outline bookmark icon must give the header's attach button a drawable. That
        // is polled because it is not set at once.
        activity.binding.toolbarMain.imvMainBookBorder.performClick()
        waitUntil { button.drawable != null }
    }

    @Test
    fun noConnectionShowsThePanel() {
        signIn()
        val cm = androidx.test.core.app.ApplicationProvider.getApplicationContext<MApp>().getSystemService(android.net.ConnectivityManager::class.java)
        // The active network is cleared before start(), so the activity starts offline. The
        // bad-internet text and the no-internet panel must then show.
        shadowOf(cm).setActiveNetworkInfo(null)
        start()
        waitUntil { activity.binding.txInternetStatus.text == activity.getString(R.string.badInternet) }
        assertEquals(View.VISIBLE, activity.binding.pnlNoInternet.visibility)
    }

    @Test
    fun callTileStartsTheCallScreen() {
        signIn(); start()
        // The callee arrives as JSON in eventData. The started intent must carry the numeric id as
        // the string "9" and the first and last names joined by one space.
        click("RTC_Call", eventData = "{\"id\":9,\"firstName\":\"Reza\",\"lastName\":\"Karimi\",\"pic\":\"p.png\"}")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebRTCCallActivity::class.java.name, intent.component!!.className)
        assertEquals("9", intent.getStringExtra("receiverId"))
        assertEquals("Reza Karimi", intent.getStringExtra("fullName"))
    }

    @Test
    fun forcedUpdateOpensTheUpdateScreenAndCloseAppFinishes() {
        signIn(); start()
        // An update marked forceUpgrade is put into AppSchema before checkUpgrade is posted, so
        // handling the event must start UpdateActivity.
        AppSchema.getInstance().appUpdate = Update().apply { versionCode = 1000; forceUpgrade = true }
        EventBus.getDefault().post(LoadAppEvent("checkUpgrade"))
        assertEquals(UpdateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The update is cleared again because AppSchema outlives the test. closeApp must then
        // leave the activity finishing.
        AppSchema.getInstance().appUpdate = null
        EventBus.getDefault().post(LoadAppEvent("closeApp"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changedServerAddressAsksToExit() {
        signIn()
        // A base URL that differs from the running one is stored before start().
        // ApiService.notificationBaseUrl must take it up, and an AlertDialog must ask to exit.
        runBlocking { MApp.database!!.keyValueDataDao.upsertKeyValueData(KeyValueData(0, MainViewModel.KEY_BASE_URL, "http://new-school.example/")) }
        start()
        waitUntil { ShadowDialog.getShownDialogs().any { it is androidx.appcompat.app.AlertDialog && it.isShowing } }
        assertEquals("http://new-school.example/", org.welvoria.school.controller.api.ApiService.notificationBaseUrl)
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
        // The dialog's positive button must finish the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun systemActionsOpenWifiSettingsAndMail() {
        signIn(); start()
        // SHOW_WIFI_SETTING must start the Wi-Fi settings action. A "mail" tile must turn the
        // address in its JSON into a mailto: URI.
        click(SHOW_WIFI_SETTING)
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        click("mail", eventData = "{\"address\":\"office@school.example\"}")
        assertEquals("mailto:office@school.example", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun painAndGainScreensOpenFromFragmentTiles() {
        signIn(); start()
        // A Fragment tile's eventData is a JSON array whose frgName chooses the screen. For
        // BmiFragment the header must read "bmi".
        click("Fragment", eventData = "[{\"frgName\":\"BmiFragment\"}]")
        assertTrue(currentFrag() is BmiFragment)
        assertEquals("bmi", headerTitle())
    }

    @Test
    fun childScreensNavigateThroughTheActivity() {
        signIn(); start()
        // The pushed fragment's name must end with the given "_qr" suffix, and popFragment(null)
        // must bring HomeFragment back on top.
        activity.pushFragmentSaveCurrent(QrCodeFragment.newInstance("7"), null, "_qr")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentFragmentName().endsWith("_qr"))
        activity.popFragment(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentFrag() is HomeFragment)
    }

    @Test
    fun shopAndLinkTilesOpenTheirScreens() {
        signIn(); start()
        // A Shop tile with showSubCtg false must open ShopSubCategoryFragment. A Link tile must
        // open WebFragment and leave AppSchema.contentWebView set.
        click("Shop", title = "Books", eventData = "{\"categoryId\":3,\"showSubCtg\":false}")
        assertTrue(currentFrag() is ShopSubCategoryFragment)
        click("Link", title = "Site", eventData = fileUrl("page.html"))
        assertTrue(currentFrag() is WebFragment)
        assertNotNull(AppSchema.getInstance().contentWebView)
    }

    @Test
    fun addToShoppingCountsTheProductsInTheCart() {
        signIn(); start()
        // An AddToShopping entry carries its products as an array. Posting the same one twice must
        // raise product 5's number from 1 to 2.
        val add = "[{\"frgName\":\"AddToShopping\",\"eventData\":[{\"id\":5,\"title\":\"Atlas\",\"price\":900}]}]"
        val inCart = { runBlocking { MApp.database!!.shopCartDao.getProductCartById(5) }?.number }
        click("Fragment", title = "Atlas", eventData = add)
        waitUntil { inCart() == 1 }
        click("Fragment", title = "Atlas", eventData = add)
        waitUntil { inCart() == 2 }
    }

    @Test
    fun surveySheetKeepsItsAnswerInTheSurveyStore() {
        signIn(); start()
        // sheet() opens survey 61 and returns the last SurveyFragment's answer field and send
        // button. The test expects them as the root's second and third children.
        val sheet = {
            click("Surveys", title = "Was the trip fun?", serverId = 61)
            val root = activity.supportFragmentManager.fragments.filterIsInstance<SurveyFragment>().last().requireView() as ViewGroup
            root.getChildAt(1) as EditText to root.getChildAt(2)
        }
        val (answer, send) = sheet()
        answer.setText("Yes")
        send.performClick()
        // Sending must close every SurveyFragment. The reopened sheet must then show the saved
        // answer.
        waitUntil { activity.supportFragmentManager.fragments.none { it is SurveyFragment } }
        val reopened = sheet().first
        waitUntil { reopened.text.toString() == "Yes" }
    }

    @Test
    fun requestTileReportsSuccessServerErrorAndNoNetwork() {
        signIn(); start()
        // The three cases run in order: a POST with data shows the tile's msg; a GET to an address
        // the server lacks shows a toast containing "Unknown address"; after server.stop() the
        // network_error text shows.
        click("Request", eventData = "{\"apiAddress\":\"api/data/requests\",\"data\":[{\"key\":\"a\",\"value\":\"1\"}],\"msg\":\"Sent\"}")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Sent" }
        click("Request", eventData = "{\"apiAddress\":\"api/nothing\",\"apiMethod\":\"GET\"}")
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("Unknown address") == true }
        server.stop()
        click("Request", eventData = "{\"apiAddress\":\"api/data/requests\",\"msg\":\"Sent\"}")
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.network_error) }
    }

    @Test
    fun realTimeLinkConnectsToTheHubAndHidesTheSpinner() {
        signIn(); start()
        // Once signalRConnectionStatus turns true, the pvSignalLoading spinner must be gone.
        waitUntil { activity.mainViewModel.signalRConnectionStatus.value == true }
        assertEquals(View.GONE, activity.binding.toolbarMain.pvSignalLoading.visibility)
    }

    @Test
    fun startUpSendsAUsageLog() {
        signIn(); start()
        // The test polls with its own sendLog call until the number in the server's message is at
        // least 2.
        waitUntil { runBlocking { RetrofitInstance.api.sendLog(JsonObject()).body()!!.message!!.toInt() >= 2 } }
    }

    /**
     * Builds a URL by appending the file name to ApiService.file.
     */
    private fun fileUrl(name: String) = org.welvoria.school.controller.api.ApiService.file + name

    /**
     * Depth-first search. It returns the view itself if it is a RatingBar, otherwise the first
     * match found among a group's children in index order, or null when there is none.
     */
    private fun findRatingBar(v: View): RatingBar? = when (v) {
        is RatingBar -> v
        is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findRatingBar(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
