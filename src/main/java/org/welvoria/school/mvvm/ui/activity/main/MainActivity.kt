/*
 * Hosts the whole app UI in one activity. It builds the toolbar, search bar and video sheet, loads
 * app info and settings off the main thread, and keeps a fragment navigation controller inside
 * MainViewModel. Tile clicks, drawer choices, push messages and SignalR notices arrive through
 * EventBus and become fragment pushes or pops. Each push adds an entry to
 * MApp.dataParser.pageHistory and sets mainViewModel.pageId, and onBackPressed trims that list to
 * restore the header title and pageId. EventBus is registered in onResume and unregistered in
 * onPause, so handlers run only while the activity is resumed. onPause records an exit time that
 * the lock logic later compares against.
 */
package org.welvoria.school.mvvm.ui.activity.main

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.adapter.AppSearchAdapter
import org.welvoria.school.controller.adapter.MainDrawerAdapter
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.controller.service.InComingCallListener
import org.welvoria.school.controller.utils.DialogRatingBar
import org.welvoria.school.controller.utils.FilePathConfig
import org.welvoria.school.controller.utils.createTileForHistory
import org.welvoria.school.databinding.ActivityMainBinding
import org.welvoria.school.model.AppDetails
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.LogPosition
import org.welvoria.school.model.LogType
import org.welvoria.school.mvvm.appUtils.readyShortcutTiles
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.db.shop.dao.ProductDao
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.ProfileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatEntryFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.mvvm.util.authenticationUtil.PrivacyFragment
import org.welvoria.school.mvvm.util.showMessageDialog
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.core.SearchViewUtils
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.appUtils.appForceLogOut
import org.welvoria.school.mvvm.appUtils.loadAppInfo
import org.welvoria.school.mvvm.data.models.db.chat.MChatEntry
import org.welvoria.school.mvvm.data.models.db.chat.MChatMember
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.mvvm.ui.fragment.login.AUTHENTICATE_SETTING
import org.welvoria.school.mvvm.ui.fragment.login.WelcomeActivity
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatMessageFragment
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavTransactionOptions
import org.greenrobot.eventbus.EventBus
import android.graphics.drawable.GradientDrawable
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import org.welvoria.school.controller.extention.dip2px
import org.welvoria.school.controller.utils.GetDataManager
import org.welvoria.school.controller.utils.TaskStatus
import org.welvoria.school.model.Update
import org.welvoria.school.model.eventBus.GenericEvent
import org.welvoria.school.model.painandgain.Exercise
import org.welvoria.school.model.painandgain.Food
import org.welvoria.school.model.painandgain.FoodUnit
import org.welvoria.school.mvvm.appUtils.getVersionCode
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.ui.activity.UpdateActivity
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import android.widget.RelativeLayout
import java.util.Locale
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.mvvm.ui.fragment.video.VideoFragment
import org.welvoria.school.mvvm.util.StatusBarUtil
import kotlinx.coroutines.launch
import org.welvoria.school.controller.service.SignalRWebSocket
import org.welvoria.school.model.signalr.SignalRPositions
import org.welvoria.school.model.signalr.SignalRSetPosition
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.joda.time.DateTime
import android.app.Activity
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.welvoria.school.mvvm.appUtils.loadAppData
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.welvoria.school.controller.MApp.Companion.dataParser
import org.welvoria.school.controller.utils.getFileNameFormUrl
import org.welvoria.school.model.enums.EventDataContentType
import org.welvoria.school.model.enums.ExamType
import org.welvoria.school.model.eventDataModels.FileEventData
import org.welvoria.school.model.eventDataModels.FileSource
import org.welvoria.school.model.eventDataModels.FragmentEventData
import org.welvoria.school.mvvm.data.models.constants.HIDE_BOOK_ICON
import org.welvoria.school.mvvm.data.models.constants.PORTRAIT
import org.welvoria.school.mvvm.data.models.constants.SEARCH_CLOSE
import org.welvoria.school.mvvm.data.models.constants.SHOW_BOOK_ICON
import org.welvoria.school.mvvm.data.models.constants.SHOW_MOBILE_SETTING
import org.welvoria.school.mvvm.data.models.constants.SHOW_WIFI_SETTING
import org.welvoria.school.mvvm.data.models.constants.AUDIO_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.AUDIO_FROM_WEBVIEW
import org.welvoria.school.mvvm.data.models.constants.FORM_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.PDF_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.VIDEO_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.VIDEO_FROM_SIGNALR
import org.welvoria.school.mvvm.data.models.constants.VIDEO_FROM_WEBVIEW
import org.welvoria.school.mvvm.data.models.local.eventdata.RequestEventData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerEventData
import org.welvoria.school.mvvm.data.models.local.rate.RateEventData
import org.welvoria.school.mvvm.data.models.local.shop.Product
import org.welvoria.school.mvvm.data.models.local.shop.ShopEventData
import org.welvoria.school.mvvm.data.models.local.webrtc.WebRTCCallData
import org.welvoria.school.mvvm.data.models.requests.chat.ChatCreationData
import org.welvoria.school.mvvm.other.enums.ForumType
import org.welvoria.school.mvvm.ui.activity.WebRTCCallActivity
import org.welvoria.school.mvvm.ui.fragment.buytiledialog.BuyTileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.discuss.DiscussFragment
import org.welvoria.school.mvvm.ui.fragment.discuss.GroupChatEventData
import org.welvoria.school.mvvm.ui.fragment.filterdialog.FilterBottomSheetDialog
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerFragment
import org.welvoria.school.mvvm.ui.fragment.invitation.InvitationBottomSheetFragment
import org.welvoria.school.mvvm.ui.fragment.onlinegallery.OnlineGalleryFragment
import org.welvoria.school.mvvm.ui.fragment.profile.CallHistoryFragment
import org.welvoria.school.mvvm.ui.fragment.profile.GroupProfileFragment
import org.welvoria.school.mvvm.ui.fragment.rate.RateBottomFragment
import org.welvoria.school.mvvm.ui.fragment.shop.cart.ShoppingCartFragment
import org.welvoria.school.mvvm.ui.fragment.shop.category.ShopCategoryFragment
import org.welvoria.school.mvvm.ui.fragment.shop.factors.ShoppingFactorsFragment
import org.welvoria.school.mvvm.ui.fragment.shop.products.ShopProductsFragment
import org.welvoria.school.mvvm.ui.fragment.shop.receipt.ReceiptCartFragment
import org.welvoria.school.mvvm.ui.fragment.shop.subcategory.ShopSubCategoryFragment
import org.welvoria.school.mvvm.ui.fragment.survey.SurveyFragment
import org.welvoria.school.mvvm.ui.fragment.wallet.WalletFragment
import org.welvoria.school.mvvm.ui.fragment.webview.WebFragment
import org.welvoria.school.v2.ui.bmi.BmiFragment
import org.welvoria.school.v2.ui.bmr.BmrFragment
import org.welvoria.school.v2.ui.consultation.ConsultationFragment
import org.welvoria.school.v2.ui.feedback.FeedbackFragment
import org.welvoria.school.v2.ui.management.ManagementFragment
import org.welvoria.school.v2.ui.program.ProgramFragment
import org.welvoria.school.view.fragment.content.BookFragment
import org.welvoria.school.view.fragment.content.ExamFragment
import org.welvoria.school.view.fragment.content.FavFragment
import org.welvoria.school.view.fragment.content.HtmlFragment
import org.welvoria.school.view.fragment.content.LiveStreamFragment
import org.welvoria.school.view.fragment.content.PdfRenderFragment
import org.welvoria.school.view.fragment.content.QrCodeFragment
import org.welvoria.school.view.fragment.content.ReservationFragment
import org.welvoria.school.view.fragment.content.VirtualClassFragment
import org.welvoria.school.view.fragment.content.WebRTCFragment
import org.welvoria.school.view.fragment.painandgain.student.studentprofile.StudentProfileFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.view.WindowManager
import androidx.fragment.app.Fragment
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.mvvm.data.models.constants.ON_BACK_PRESS
import org.welvoria.school.mvvm.data.models.constants.POP_FRAGMENT
import org.welvoria.school.mvvm.data.models.requests.chat.GetChatMessage
import org.welvoria.school.mvvm.ui.fragment.profile.EditProfileFragment
import org.welvoria.school.mvvm.util.CustomToastBuilder
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.gson.GsonBuilder
import org.welvoria.school.controller.utils.openPdfIntentAction
import org.welvoria.school.model.eventBus.DrawerEvent
import org.welvoria.school.model.eventBus.SignalREvent
import org.welvoria.school.model.signalr.SignalMethods
import org.welvoria.school.view.fragment.content.drawer.ProfileFragment
import android.content.Context
import android.widget.ImageButton
import kotlin.jvm.internal.Ref
import org.welvoria.school.controller.utils.persianCurrentDate
import org.welvoria.school.model.painandgain.PainProfile
import org.welvoria.school.model.painandgain.StudentProfile
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.ui.fragment.musicplayer.MusicPlayerFragment
import org.welvoria.school.mvvm.util.permission.checkCameraPermission
import org.welvoria.school.mvvm.data.models.LockedTimeType

/**
 * The Hilt entry point lets productDao be injected. The class also implements the navigation
 * callbacks of base fragments and bottom dialog fragments, so they push and pop through the shared
 * controller. It also receives the authentication sheet's callback.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(),
    BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack {

    /**
     * Assigned first in onCreate and handed to the view model. Every observer, listener and
     * EventBus handler below reads it, so none of them may run before onCreate has set it.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Kept because loadApp finishes later inside a coroutine; initData then passes this saved
     * bundle to fragNavController.initialize so stacks can be restored.
     */
    private var savedInstanceState: Bundle? = null

    @Inject
    lateinit var productDao: ProductDao

    /**
     * Null until loadApp reads it on the IO dispatcher. initData runs only when it is non-null,
     * and onResume restarts the activity when it is still null while this activity is the current
     * one.
     */
    var settings: Settings? = null
    private var frgManager: FragmentManager? = null
    /**
     * Set by the first back press at the root and cleared 2000 ms later; a second press inside
     * that window lets the activity close.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * The last profile bottom sheet opened from the drawer button or an OPEN_DRAWER push; back
     * presses and ON_BACK_PRESS dismiss it.
     */
    private var bottomMenu: ProfileBottomFragment? = null
    /**
     * The current lock sheet, created by the authentication observers; onPause dismisses it, so
     * after a resume the lock rules decide afresh whether to show it.
     */
    var authDialog: AuthenticationBottomFragment? = null
    /**
     * Transaction used by initVideoPlayer to put the pre-roll video fragment into the media
     * container.
     */
    private var beforeVideoFrgTrans: FragmentTransaction? = null
    /**
     * Behaviour of the bottomSheetVideo view. It is assigned in onCreate before loadApp runs,
     * because initData adds its slide and state callbacks.
     */
    lateinit var videoBottomSheet: BottomSheetBehavior<View>
    val mainViewModel: MainViewModel by viewModels()
    private var ratingDialog: DialogRatingBar? = null
    var fingerPrintManager: FingerprintManagerCompat? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * onPause sets this to true, so the next onResume reloads the authentication status. A
     * DO_NOT_SHOW_LOCK event clears it.
     */
    var verifyLock = false
    /**
     * Written by onSlide and read by onStateChanged. A collapse tears down the video only after
     * the sheet was dragged at least half its height below the collapsed position.
     */
    private var videoCanClose = false
    /**
     * Reads the search text when it runs, not when it is posted, so the debounced search always
     * filters on the latest text; null or empty text filters with "".
     */
    private var searchRunnable: Runnable = Runnable {
        mainViewModel.filterSearch(if (binding.etSearch.text.isNullOrEmpty()) ""
        else binding.etSearch.text.toString())
    }
    /**
     * Filled from the Firebase messaging token only when the token task succeeds, then sent to the
     * server by setFireBaseId.
     */
    private var token: String = ""
    /**
     * A tap on a search result goes to the app utils' eventClick together with the view model, the
     * same path a normal tile click takes.
     */
    private val appSearchAdapter = AppSearchAdapter {
        MApp.appUtils().eventClick(it, mainViewModel)
    }
    /**
     * Drawer rows route to onDrawerItemClicked.
     */
    private val drawerAdapter = MainDrawerAdapter {
        onDrawerItemClicked(it)
    }
    /**
     * Main-looper handler kept for posting UI work.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * A separate handler for search, so removeCallbacks(searchRunnable) cancels only a pending
     * search and nothing else.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    private var drawerList: List<Drawer> = mutableListOf()
    private var profilePhoto: String = ""
    /**
     * initVideoPlayer adds the pre-roll VideoFragment under this tag, and destroyVideo finds it by
     * the same tag.
     */
    private var beforeVideoTag = "before_video_frag"
    /**
     * Tag of the single music player fragment. loadMusicDetail replaces it and closeMusicPlayer
     * removes it by this tag.
     */
    private var musicPlayerTag = "musicPlayerTag"
    private var toolBarColor: String = ""
    var passCode = ""

    // Tags of the shop fragments.
    val shopFragmentTagList = mutableListOf(
        "ShopCategoryFragment",
        "ShopSubCategoryFragment",
        "ShopProductsFragment",
        "ShopFilterBottomSheetFragment",
        "ShopSearchBottomSheetFragment",
        "ShopProductDetailsFragment"
    )

    companion object {
        // Set in onResume and exposed to code that has no activity reference.
        @JvmField var instance: MainActivity? = null
        // Uses !!, so it throws a NullPointerException if called before any onResume has set
        // instance.
        fun getInstance(): MainActivity {
            return instance!!
        }

        // Drives the no-internet banner on shop screens. The banner is hidden first. Then, for
        // every shop tag contained in the current fragment's tag, it is shown when disconnected
        // and its animation is started. A null controller or null current fragment skips that
        // iteration. Example: current tag "ShopProductsFragment#3" with connected=false matches
        // one entry, so the banner becomes VISIBLE.
        private fun updateShopInternetBanner(
            activity: MainActivity,
            anim: AnimationDrawable,
            connected: Boolean
        ) {
            activity.binding.frameCheckInternet.visibility = View.GONE
            activity.shopFragmentTagList.forEach { frag ->
                val currentFrag = activity.mainViewModel.fragNavController?.currentFrag ?: return@forEach
                if (currentFrag.tag!!.contains(frag)) {
                    activity.binding.frameCheckInternet.visibility = if (connected) View.GONE else View.VISIBLE
                    anim.start()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * The navigation controller writes its stacks into outState; initData later restores them
     * through initialize(indexHome, savedInstanceState).
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mainViewModel.fragNavController?.onSaveInstanceState(outState)
    }

    /**
     * Only request code 1000 with RESULT_OK re-runs the file path setup; every other result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1000) {
            FilePathConfig.configPaths(this@MainActivity)
        }
    }

    /**
     * Startup order matters here. The binding and the navigation controller must exist before the
     * observers, and before loadApp, which later calls initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil inflates activity_main and sets it as content. The view model gets the
        // binding before any LiveData observer can fire.
        binding = DataBindingUtil.setContentView(this@MainActivity, R.layout.activity_main)
        mainViewModel.setMainActivityBinding(binding)
        setContentView(binding.root)
        this.savedInstanceState = savedInstanceState

        // Global app data is loaded through the application object before any profile or settings
        // requests.
        MApp.applicationContext().getGlobalData()
        // The fingerprint manager is created only on API 23 and above; below that it stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            fingerPrintManager = FingerprintManagerCompat.from(this);

        // Builds the fragment navigation controller on supportFragmentManager with R.id.container
        // as host. Later code reaches it only through mainViewModel.fragNavController.
        mainViewModel.setFragNavController(
            supportFragmentManager, R.id.container)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // get information
        mainViewModel.getBaseProfile()
        // The view model starts fetching settings, profile settings and bar colour; the results
        // come back through the LiveData observed below.
        mainViewModel.getBaseSettings()
        mainViewModel.getBaseProfileSettings()
        mainViewModel.getBarColor()
        // Stores the status bar height before the video sheet uses it to size its peek height.
        getStatusBarHeight()
        // Registers a phone call listener; onDestroy unregisters it.
        InComingCallListener.instance().registerPhoneListener(this@MainActivity)
        // Starts the chat list request. observeChats reacts to its Loading, Success or Error
        // result.
        getAllChats()
        observeBarColor()
        observeProfileData()
        observeSignalStatus()
        observeSendRequestStatus()
        observeChats()
        observeCreateChat()
        observeUnReadMessage()
        observeChatUserId()
        observePendingChatEntries()
        observeDeletedChats()
        observeAppSerachRes()
        // The schema singleton gets this activity as its context before the authentication and
        // security observers are attached.
        AppSchema.getInstance().activityContext = this@MainActivity
        observeAthentiationStatus()
        observeSecurityActivitation()
        observeChangeBaseUrl()
        AppSchema.getInstance().activityContext = this@MainActivity
        // Resets the current and previous positions to 0. eventOnClick shifts CURRENT_POSITION
        // into PREV_POSITION on every tile event.
        AppSchema.getInstance().CURRENT_POSITION = 0
        AppSchema.getInstance().PREV_POSITION = 0

        // Profile picture path from shared preferences, with "" as the default.
        profilePhoto = MSharePk.getString(this@MainActivity, "Pic", "")!!
        // The token arrives asynchronously. setFireBaseId runs only when the task succeeds, so a
        // failed token lookup sends nothing.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                token = task.result
                setFireBaseId()
            }
        }

        // Each tap builds a new ProfileBottomFragment and keeps it in bottomMenu so back handling
        // can dismiss it.
        binding.toolbarMain.imvMainDrawer.setOnClickListener {
            bottomMenu = ProfileBottomFragment(mainViewModel)
            bottomMenu!!.show(supportFragmentManager, "")
        }
        // Opens the chat list only when the current fragment's tag does not contain
        // "MChatEntryFragment", so repeated taps do not stack duplicate chat lists. It hides the
        // unread badge, adds a history entry and pushes with the current fragment saved.
        binding.toolbarMain.imvMainMessenger.setOnClickListener {
            if (!mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("MChatEntryFragment")) {
                binding.toolbarMain.ivMessengerNotif.visibility = View.GONE
                setHeaderTitle(getString(R.string.chatEntryTitle))
                MApp.dataParser.pageHistory!!.add(createTileForHistory(getString(R.string.chatEntryTitle)))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                    MChatEntryFragment()
                )
                setActionBarState()
            }
        }
        // Must be set before loadApp, because initData attaches callbacks to this behaviour.
        videoBottomSheet = BottomSheetBehavior.from(binding.bottomSheetVideo)
        // Kept for the direct transactions used by the video, music and profile screens outside
        // the navigation controller.
        frgManager = supportFragmentManager
        //first launch
        loadApp()
        // Shortcut tiles are prepared right after loadApp has been launched; loadApp itself
        // continues asynchronously.
        readyShortcutTiles(true)

        // Records a LoadApp action through the log worker.
        MApp.appUtils().initSendLogWorker(0, LogType.Action, LogPosition.LoadApp)
        // Starts the bundled data import when the package name matches the check inside
        // getZipWorkerData.
        getZipWorkerData()
    }

    /**
     * Reacts to a stored base URL. A non-empty value that differs from ApiService.baseUrl is
     * copied to notificationBaseUrl, and a dialog appears whose only button finishes the activity.
     * A null record clears notificationBaseUrl. A record with an empty value changes nothing.
     */
    private fun observeChangeBaseUrl() {
        mainViewModel.changedBaseUrl.observe(this) {
            if (it != null && !it.valueData.isNullOrEmpty() && it.valueData != ApiService.baseUrl) {
                ApiService.notificationBaseUrl = it.valueData
                showMessageDialog(this, getString(R.string.attention), getString(R.string.baseApiChanged),
                    getString(R.string.exit), null, { finish() }, null)
            }
            if (it == null)
                ApiService.notificationBaseUrl = ""
        }
    }

    /**
     * Attaches the search adapter once, if the result list view exists. Each new result list goes
     * to the adapter's differ, which works out the row changes.
     */
    private fun observeAppSerachRes() {
        findViewById<RecyclerView>(R.id.rvSearchResult)?.adapter = appSearchAdapter
        mainViewModel.appSearchRes.observe(this) {
            appSearchAdapter.differ.submitList(it)
        }
    }

    /**
     * Asks for the security lock state only when the extra settings have securitySetting set to
     * true; the answer arrives in isSecurityActive.
     */
    private fun observeSecuritySetting() {
        if (mainViewModel.getSettingsExtraData()?.securitySetting == true)
            mainViewModel.isSecurityActive()
    }

    /**
     * Opens the privacy screen when there is no stored lock data, or when the stored lock is not
     * locked. An active lock leaves navigation untouched.
     */
    private fun observeSecurityActivitation() {
        mainViewModel.isSecurityActive.observe(this@MainActivity) {
            // A null record and an empty value are both treated as no lock configured, so the user
            // is sent to set one up.
            if (it == null || it.valueData.isNullOrEmpty())
            {
                setHeaderTitle(getString(R.string.show_authentication_setting))
                MApp.dataParser.pageHistory!!.add(
                    createTileForHistory(
                        getString(R.string.show_authentication_setting)
                    )
                )
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(PrivacyFragment())
                setActionBarState()
            }
            else{
                // Gson throws on malformed stored JSON, and this observer does not catch it.
                val lock = Gson().fromJson(it.valueData, AuthenticationLockData::class.java)
                if (!lock.isLocked) {
                    setHeaderTitle(getString(R.string.show_authentication_setting))
                    MApp.dataParser.pageHistory!!.add(
                        createTileForHistory(
                            getString(R.string.show_authentication_setting)
                        )
                    )
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(PrivacyFragment())
                    setActionBarState()
                }
            }
        }
    }

    //this is for restart our activity
    fun reCreate() {
        // The overridden finish removes the task on API 21 and above. The same intent is then
        // started again to build a fresh activity.
        finish()
        startActivity(intent)
    }



    /**
     * Runs on the main dispatcher, but switches to the IO dispatcher for the database reads.
     * Because of this, settings and appDetails are assigned on the main thread once both reads
     * finish.
     */
    private fun loadApp() {
        // GlobalScope means this work is not tied to the activity lifecycle.
        GlobalScope.async(Dispatchers.Main) {
            val appDao = MApp.database!!.appDao
            val profileDao = MApp.database!!.profileDao
            // loadAppInfo reads links, pages and the profile through the app and profile DAOs.
            val appInfo = withContext(Dispatchers.IO) {
                loadAppInfo(this@MainActivity, appDao, profileDao)
            }
            // The settings load goes through the view model on IO. A null result means the user is
            // logged out below.
            settings = withContext(Dispatchers.IO) { mainViewModel.loadSettings() }
            // appDetails is built before the null check, and appInfo.profile!! requires a stored
            // profile even on the logout path.
            appDetails =
                AppDetails(appInfo.links, appInfo.pages, settings, appInfo.profile, appInfo.profile!!.score)

            // initData needs non-null settings. Without them the user is logged out instead.
            if (settings == null) {
                // Errors while forcing the logout are only logged, so the coroutine still goes on
                // to initSignalR.
                try {
                    appForceLogOut(this@MainActivity, WelcomeActivity())
                } catch (e: Exception) {
                    Log.e("ForceLogOut", e.message.toString())
                }
            } else {
                initData(
                    appDetails!!,
                    appInfo.profile!!,
                    settings!!,
                    savedInstanceState
                )
            }

            // Only builds whose package name contains the marker checked here fetch the profile
            // form info.
            if (packageName.contains("PainAndGain")) {
                getProfileFormInfo()
            }

            // Runs after initData or the logout attempt. It depends on appDetails.profile, which
            // was set above.
            initSignalR()
        }
    }

    /**
     * Builds the visible UI from the loaded settings and profile. It sets the root HomeFragment
     * and navigation animations, restores stacks, handles redirect and call extras from the
     * intent, attaches video sheet and search listeners, and then starts the security and
     * connectivity checks.
     */
    private fun initData(
        app: AppDetails,
        profile: Profile,
        settings: Settings,
        savedInstanceState: Bundle?
    ) {
        // Colours the status bar and toolbar, and sets icon visibility, before the fragments are
        // set up.
        initActionBar(settings)

        // Both calls get barColor.toString(), so a null colour is passed on as the text "null".
        AppSchema.getInstance().setToolbarBackground(settings.barColor.toString())
        AppSchema.getInstance().setThemeBackground(settings.barColor.toString())

        // Falls back to white when the font colour is empty or lacks '#'. Example: "ff0000" has no
        // '#', so "#ffffff" is used; "#ff0000" is used as given.
        binding.toolbarMain.tvMainHeaderTitle.setTextColor(
            Color.parseColor(
                if (settings.toolbarFontColor.isNullOrEmpty() || !settings.toolbarFontColor!!.contains(
                        "#"
                    )
                ) "#ffffff" else settings.toolbarFontColor
            )
        )
        // There is a single root tab holding HomeFragment. baseSettings.value must already be
        // non-null here.
        val fragmentHolder = listOf(
            HomeFragment.newInstance(mainViewModel.baseSettings.value!!)
        )

        // Root fragments must be set before initialize is called below.
        mainViewModel.fragNavController?.setRootFragments(fragmentHolder)

        // Every push and pop uses these slide animations unless a call passes its own options.
        mainViewModel.fragNavController?.setDefaultTransactionOptions(
            FragNavTransactionOptions.newBuilder()
                .customAnimations(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right
                )
                .build()
        )

        // profileDetails is assigned here. Later handlers for student profile, edit profile and
        // pain requests read this lateinit, so they must not run before initData.
        this.profileDetails = profile

        // Opens the home index, or restores the saved stacks when savedInstanceState holds them.
        mainViewModel.fragNavController?.initialize(
            AppSchema.getInstance().indexHome,
            savedInstanceState
        )

        // All intent-driven navigation below runs only when the launching intent carries extras.
        if (intent.extras != null) {

            // roomName present means the activity was opened for an incoming call; it is handled
            // below.
            mainViewModel.roomName =
                intent.extras!!.getString("roomName", null)

            // A chat entry passed in the intent is later reposted as an InvokeChat event.
            mainViewModel.extraDataChatEntry =
                intent.extras!!.getParcelable<MChatEntry>("chatEntry")

            // redirect to a specific fragment when the intent asks for it
            val bundleIntentAction = intent.extras!!.getString(
                "INTENT_ACTION_REDIRECT_FRAGMENT", null
            )
            // Redirect extras are honoured only for the chat entry screen; any other class name is
            // ignored.
            if (bundleIntentAction != null) {
                when {
                    bundleIntentAction == MChatEntryFragment::class.java.name -> {
                        // Skips the push when a chat list or chat message screen is already on
                        // top, so a notification does not stack a second chat list.
                        if (!mainViewModel.fragNavController?.currentFrag?.tag!!
                                .contains(MChatEntryFragment::class.java.name)
                            && !mainViewModel.fragNavController?.currentFrag?.tag!!
                                .contains(MChatMessageFragment::class.java.name)
                        ) {
                            binding.toolbarMain.ivMessengerNotif.visibility = View.GONE
                            setHeaderTitle(getString(R.string.chatEntryTitle))
                            MApp.dataParser.pageHistory!!.add(
                                createTileForHistory(getString(R.string.chatEntryTitle))
                            )
                            mainViewModel.fragNavController
                                ?.pushFragmentSaveCurrent(MChatEntryFragment())
                            setActionBarState()
                        }
                    }
                }
            }
        }

        // Builds an RTC_Call tile from the caller's extras and posts it, so eventOnClick's
        // RTC_Call branch opens the call screen.
        if (mainViewModel.roomName != null) {
            // senderId is parsed with toIntOrNull, so a missing or non-numeric id becomes 0.
            // Example: "abc" gives 0, and "42" gives 42.
            val message = TileAdapterModel().apply {
                this.eventData = Gson().toJson(
                    MChatMember(
                        (intent.extras!!.getString(
                            "senderId",
                            ""
                        ).toIntOrNull() ?: 0),
                        intent.extras!!.getString("fullName", ""),
                        "",
                        intent.extras!!.getString("pic", ""), false
                    ),
                )
                this.event = "RTC_Call"
                this.tags = mainViewModel.roomName
            }

            // The call tile's event and tags are set to match what the RTC_Call branch reads.
            EventBus.getDefault()
                .post(
                    Event(
                        "RTC_Call", message
                    )
                )
        }

        // Hands the intent's chat entry to eventOnClick as JSON, so opening a chat takes the same
        // path as an in-app InvokeChat event.
        if (mainViewModel.extraDataChatEntry != null) {
            EventBus.getDefault()
                .post(Event("InvokeChat", Gson().toJson(mainViewModel.extraDataChatEntry)))
        }

        /*
          Player section
         */
        videoBottomSheet.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            @SuppressLint("SourceLockedOrientationActivity")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Tears down the video only when the sheet settles collapsed after a drag past the
                // halfway point. Otherwise a collapse keeps the video.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && videoCanClose) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    videoBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    videoBottomSheet.setPeekHeight(0)
                    destroyVideo()
                    binding.bottomSheetVideo.visibility = View.GONE
                }
            }

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Negative offsets mean the sheet is below its collapsed position. Example: -0.6
                // arms videoCanClose for the next collapse, while -1.0 (fully hidden) releases the
                // player at once.
                videoCanClose = slideOffset <= -0.5f
                if (slideOffset <= -1.0f) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    videoBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    videoBottomSheet.setPeekHeight(0)
                    destroyVideo()
                    binding.bottomSheetVideo.visibility = View.GONE
                }
            }
        })


        /*Listener*/


        binding.toolbarMain.imvMainBook.setOnClickListener { v ->
            setBookmarkState(this, true)
        }
        // The filled icon calls setBookmarkState(true) and the bordered icon calls it with false;
        // the request sends the opposite value.
        binding.toolbarMain.imvMainBookBorder.setOnClickListener { v -> setBookmarkState(this, false) }


        // The same helper toggles the search card open or closed. The messenger icon and
        // showMessageIcon are passed so the helper can restore the icon.
        binding.toolbarMain.imvMainSearch
            .setOnClickListener {
                SearchViewUtils.handleToolBar(
                    applicationContext, binding.cardViewSearch, binding.etSearch,
                    binding.toolbarMain.imvMainMessenger, settings.showMessageIcon
                )
            }

        // The search back arrow calls the same toggle, so it closes the search card opened by the
        // search icon.
        binding.ivSearchBack
            .setOnClickListener {
                SearchViewUtils.handleToolBar(
                    applicationContext, binding.cardViewSearch, binding.etSearch,
                    binding.toolbarMain.imvMainMessenger, settings.showMessageIcon
                )
            }


        // Debounces search input and logs each edit.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each keystroke cancels the pending search and schedules a new one 600 ms later.
            // Example: typing "abc" quickly runs filterSearch once, with "abc", 600 ms after the
            // last key.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Removing first keeps at most one search pending.
                searchHandler.removeCallbacks(searchRunnable)
                searchHandler.postDelayed(searchRunnable, 600)
            }

            // Every text change is logged as a Search action carrying the full current text.
            override fun afterTextChanged(s: Editable) {
                emptyList<TileAdapterModel>()

                MApp.appUtils().initSendLogWorker(
                    0,
                    LogType.Action, LogPosition.Search, s.toString()
                )

            }
        })

        // Runs only after settings exist, because the security check reads the extra settings
        // data.
        observeSecuritySetting()
        // Wires the no-internet panel after the rest of the UI is ready.
        checkInternetConnection()

    }

    /**
     * Shows the no-internet panel with a running dots animation while disconnected, and hides it
     * with the animation stopped once connected.
     */
    fun checkInternetConnection() {
        // The cast on the next line works only because the animation drawable is set as the
        // background first.
        binding.imgCheckInternet.setBackgroundResource(R.drawable.dots_animation)
        val animationDrawable = binding.imgCheckInternet.background as AnimationDrawable

        // The status text is chosen in the same branch that starts or stops the animation.
        mainViewModel.networkConnection.observe(this) {
            binding.txInternetStatus.text = if (it) {
                animationDrawable.stop()
                binding.pnlNoInternet.visibility = View.GONE
                getString(R.string.goodInternet)
            } else {
                animationDrawable.start()
                binding.pnlNoInternet.visibility = View.VISIBLE
                getString(R.string.badInternet)
            }
        }

    }



    /**
     * Assigned in loadApp. setActionBarState, the signal indicators and several tile handlers read
     * it, so they need loadApp to have finished.
     */
    lateinit var appDetails: AppDetails

    /**
     * Rebinds pending chat messages and chat rows to their user id, then sends every pending
     * message in one go.
     */
    private fun observePendingChatEntries() {
        mainViewModel.pendingChatEntries.observe(this) {
            if (!it.isNullOrEmpty()) {
                it.forEach { data ->
                    val mobile = data.mobile
                    // Entries without a mobile number use appuserId. Entries with one use the
                    // number minus its first two characters.
                    if (mobile.isNullOrEmpty())
                    {
                        mainViewModel.updatePendingChatMessages(
                            data.appuserId,
                            data.chatId
                        )
                        mainViewModel.updateChatEntryRow(
                            data.appuserId,
                            data.chatId
                        )
                    }
                    else
                    {
                        // Example: mobile "0912345678" drops to "12345678", which becomes
                        // 12345678. A remainder that is not numeric throws NumberFormatException.
                        mainViewModel.updatePendingChatMessages(
                            data.mobile.drop(2).toInt(),
                            data.chatId
                        )
                        mainViewModel.updateChatEntryRow(
                            data.mobile.drop(2).toInt(),
                            data.chatId
                        )
                    }

                }
                // Runs once after all entries were updated, so the sent messages carry the new
                // ids.
                mainViewModel.sendPendingMessages()
            }
        }
    }

    /**
     * Removes pending rows for chats the server reports as deleted. Null or empty lists do
     * nothing.
     */
    private fun observeDeletedChats() {
        mainViewModel.deletedChats.observe(this) {
            if (!it.isNullOrEmpty()) {
                mainViewModel.deletePendingRemovedChats(it)
            }
        }
    }

    /**
     * For the matching package, three bundled raw data sets are loaded into the database by
     * GetDataManager.
     */
    private fun getZipWorkerData()
    {
        if(packageName.contains("PainAndGain"))
        {
            // Each manager loads one raw data set for the model instance it is given.
            GetDataManager(this,Food()).getData(org.welvoria.school.schemaBase.R.raw._food)
            GetDataManager(this,FoodUnit()).getData(org.welvoria.school.schemaBase.R.raw._foodunit)
            GetDataManager(this,Exercise()).getData(org.welvoria.school.schemaBase.R.raw._exercise)
            // Marks each load RUNNING in a status map keyed by the model's toString().
            AppSchema.getInstance().getZipDataStatus[Food().toString()] = TaskStatus.RUNNING.name
            AppSchema.getInstance().getZipDataStatus[FoodUnit().toString()] = TaskStatus.RUNNING.name
            AppSchema.getInstance().getZipDataStatus[Exercise().toString()] = TaskStatus.RUNNING.name
            // The reloadData event lets subscribers reread the status map and data.
            EventBus.getDefault().post(GenericEvent("reloadData"))
        }
    }

    /**
     * Stores received chat entries; an error starts a new getAllChats request.
     */
    private fun observeChats() {
        mainViewModel.chatEntries.observe(this) {
            when (it) {
                is Resource.Loading -> {

                }
                is Resource.Success -> {
                    // Only a non-empty entry list is upserted; an empty or null list leaves the
                    // stored chats unchanged.
                    if (it.data?.chatEntryData != null && it.data.chatEntryData!!
                            .isNotEmpty()
                    ) {
                        mainViewModel.upsertListChatEntry(it.data.chatEntryData!!)
                    }

                }
                is Resource.Error -> {
                    // Each error triggers another full chat request, with no delay or count limit.
                    getAllChats()
                }
            }
        }
    }

    /**
     * Shows the unread badge only when the messenger icon is visible and a known, non-chat-list
     * fragment is on top.
     */
    private fun observeUnReadMessage() {
        // A null current tag makes the `== false` check fail, so nothing changes in that case.
        mainViewModel.unreadMessageCount.observe(this, {
            if (binding.toolbarMain.imvMainMessenger?.visibility == View.VISIBLE &&
                mainViewModel.fragNavController?.currentFrag?.tag?.contains("MChatEntryFragment") == false
            )
                // A positive count bounces the icon for 500 ms and shows the dot; zero or null
                // hides the dot.
                if (it != null && it > 0) {
                    YoYo.with(Techniques.Bounce).duration(500)
                        .playOn(binding.toolbarMain.imvMainMessenger)
                    binding.toolbarMain.ivMessengerNotif.visibility = View.VISIBLE
                } else {
                    binding.toolbarMain.ivMessengerNotif.visibility = View.GONE
                }
        })
    }

    private fun getAllChats() {
        mainViewModel.getAllChats()
    }

    /**
     * Keeps the latest usable bar colour.
     */
    private fun observeBarColor() {
        mainViewModel.barColor.observe(this) {
            it?.let { str ->
                if (str.isNotEmpty() && !str.contains("trans") && str.startsWith("#")) {
                    // Only non-empty strings that start with '#' and do not contain "trans" are
                    // stored. Example: "#1e88e5" is kept, while "transparent" and "1e88e5" are
                    // ignored.
                    toolBarColor = str
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.cornerRadius = dip2px(this, 15f).toFloat()
                    gradientDrawable.setColor(ContextCompat.getColor(this, R.color.white))

                    toolBarColor = str
                }
            }
        }
    }

    /**
     * Profile updates go to updateProfileDetails by method reference.
     */
    private fun observeProfileData() {
        mainViewModel.profileData.observe(this@MainActivity, Observer(::updateProfileDetails))
    }

    /**
     * Toggles the signal loading indicators from the SignalR connection status.
     */
    private fun observeSignalStatus() {
        binding.apply {
            mainViewModel.signalRConnectionStatus.observe(this@MainActivity) { connected ->
                try {
                    // When disconnected, both indicators show only when showSignalStatus is true.
                    // When connected, both are hidden.
                    if (!connected) {
                        this.toolbarMain.pvSignalLoading.visibility =
                            if (appDetails.settings?.showSignalStatus == true) View.VISIBLE else View.GONE
                        findViewById<ProgressBar>(R.id.pvLoadingSignal)?.let { pb ->
                            pb.visibility = if (appDetails.settings?.showSignalStatus == true) View.VISIBLE else View.GONE
                        }
                    } else {
                        // The second indicator is looked up by id and may be absent in the current
                        // layout, hence the safe call.
                        this.toolbarMain.pvSignalLoading.visibility = View.GONE
                        findViewById<ProgressBar>(R.id.pvLoadingSignal)?.let { pb ->
                            pb.visibility = View.GONE
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Mirrors a send request's state in the shared loading overlay and in toasts.
     */
    private fun observeSendRequestStatus() {
        mainViewModel.sendRequestStatus.observe(this) {
            binding.apply {
                when (it) {
                    is Resource.Success -> {
                        // Success hides the overlay and toasts the returned text.
                        MApp.appUtils().hideLoading(mainLoadingView.root, mainLoadingView.animLoading)
                        Toast.makeText(this@MainActivity, it.data, Toast.LENGTH_LONG).show()
                    }
                    is Resource.Loading -> {
                        // The overlay shown here is hidden by the Success and Error branches.
                        MApp.appUtils()
                            .showLoading(mainLoadingView.root, mainLoadingView.animLoading)

                    }
                    is Resource.Error -> {
                        MApp.appUtils().hideLoading(mainLoadingView.root, mainLoadingView.animLoading)
                        // Network errors get a fixed message. Other errors show the server
                        // message, or a generic server-problem text when that message is empty.
                        if (it.errorType == ErrorType.NETWORK_ERROR) {
                            Toast.makeText(
                                this@MainActivity,
                                getString(R.string.network_error),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                this@MainActivity,
                                if (it.message.isNullOrEmpty()) getString(R.string.server_problem) else it.message.toString(),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the profile's server device id, or 0 when it is null, then rebuilds the SignalR
     * connection with it.
     */
    private fun initSignalR() {
        mainViewModel.setServerDeviceId(appDetails.profile!!.serverDeviceId ?: 0)
        mainViewModel.reCreateSignalR()
    }

    /**
     * Reads the platform's status_bar_height dimension by name.
     */
    private fun getStatusBarHeight() {
        // A missing resource yields id 0, so the height stored below is 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val result = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        // runBeforeVideo subtracts this value from the display height.
        AppSchema.getInstance().statusBarHeight = result
    }

    /**
     * Runs on a checkUpgrade event. It acts only when the stored update's versionCode is higher
     * than the installed one.
     */
    private fun checkAppUpgrade() {
        if (AppSchema.getInstance().appUpdate != null) {
            val update = AppSchema.getInstance().appUpdate as Update
            // Example: installed 40 and update 41 continue; 41 against 41 does nothing.
            if (update.versionCode > getVersionCode()) {
                // A forced update opens UpdateActivity straight away, passing the update object.
                if (update.forceUpgrade) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR)
                    val intent = Intent(this@MainActivity, UpdateActivity::class.java)
                    intent.putExtra("updateData", update)
                    startActivity(intent)
                } else {
                    // An optional update asks at most once while showUpdateDialog stays false.
                    // Both Yes and No clear the flag before acting.
                    if (mainViewModel.showUpdateDialog) {
                        showMessage(
                            this, null, getString(R.string.update_permission_msg),
                            getString(R.string.yes), getString(R.string.no), {
                                mainViewModel.showUpdateDialog = false
                                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR)
                                val intent = Intent(this@MainActivity, UpdateActivity::class.java)
                                intent.putExtra("updateData", update)
                                startActivity(intent)
                            }, {
                                mainViewModel.showUpdateDialog = false
                            })
                    }
                }
            }
        }
    }



    /**
     * Searches the tiles table with a lower-cased substring pattern and returns the matches, or an
     * empty list on any error.
     */
    suspend fun filterTiles(query: String): List<FullTiles> {
        // Lower-casing uses the default locale, so the result depends on the device language.
        val q = query.lowercase(Locale.getDefault())
        Log.d("query string", q)
        var filteredTiles = emptyList<FullTiles>()
        try {
            val tilesDao = MApp.database?.fullTilesDao
            // Wrapping the query in % makes a substring match. Example: "Math" becomes "%math%".
            filteredTiles = tilesDao!!.filter("%$q%")

            // after filter
            val iterator = filteredTiles.iterator()
            while (iterator.hasNext()) {
                val tile = iterator.next()
                Log.d("Tiles Result", tile.title)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filteredTiles
    }

    /***
     * Stops the video player and removes the video fragment
     */
    private fun destroyVideo() {
        // The PLAY_VIDEO event is posted first, so subscribers can react before the pre-roll
        // fragment goes away.
        EventBus.getDefault().post(LoadAppEvent("PLAY_VIDEO"))

        // now stop sound completely
        val videoFragment = frgManager!!.findFragmentByTag(beforeVideoTag) as? VideoFragment
        // The transaction is committed only when a VideoFragment is found under beforeVideoTag;
        // otherwise it is left unused.
        val ft = frgManager!!.beginTransaction()
        // The player is stopped before removal, so the sound ends even if the removal is delayed.
        videoFragment?.let {
            it.stopPlayer()
            ft.remove(it)
            ft.commit()
        }
    }

    /**
     * Colours the status bar and toolbar from the settings and sets toolbar icon visibility. It
     * also places rlMaster below the header when the bar colour is solid.
     */
    private fun initActionBar(mSettings: Settings) {
        // A non-empty colour without "trans" counts as solid. An empty colour, or one containing
        // "trans", takes the black status bar and glass-shadow path.
        if (!mSettings.barColor.isNullOrEmpty()) {
            if (!mSettings.barColor!!.contains("trans")) {
                // A solid colour without '#' falls back to white. Example: "1e88e5" gives
                // "#ffffff".
                val barColor =
                        if (mSettings.barColor!!.startsWith("#")) mSettings.barColor
                        else "#ffffff"
                StatusBarUtil.setColor(
                        this,
                        Color.parseColor(barColor),
                        20
                )
                binding.toolbarMain.rlToolbarBack.setBackgroundColor(
                        Color.parseColor(
                                if (mSettings.barColor!!.startsWith("#")) mSettings.barColor
                                else "#ffffff"
                        )
                )
                // Only the solid-colour path places rlMaster below the header. The other paths
                // leave its layout params as they are.
                val lp =
                        RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                lp.addRule(RelativeLayout.BELOW, R.id.ll_header)
                binding.rlMaster.layoutParams = lp
            } else {
                // Colours containing "trans" get a black status bar and a translucent toolbar
                // background.
                StatusBarUtil.setColor(
                        this,
                        Color.parseColor("#000000"),
                        20
                )
                binding.toolbarMain.rlToolbarBack.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.glass_shadow)
                )
            }
        } else {
            StatusBarUtil.setColor(
                    this,
                    Color.parseColor("#000000"),
                    20
            )
            binding.toolbarMain.rlToolbarBack.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.glass_shadow)
            )
        }

        // The messenger icon follows showMessageIcon. The search icon follows showSearchIcon.
        binding.toolbarMain.imvMainMessenger.visibility =
                if (mSettings.showMessageIcon) View.VISIBLE
                else View.GONE
        // The bookmark container is only hidden here; SHOW_BOOK_ICON events show it again.
        if (!mSettings.showBookIcon) {
            binding.toolbarMain.flBookmarkContainer.visibility = View.GONE
        }
        binding.toolbarMain.imvMainSearch.visibility =
                if (!mSettings.showSearchIcon) View.GONE else View.VISIBLE
    }





    /**
     * Back handling, in order of priority. First an expanded video sheet, then the fragment's own
     * handler, then web view history, then popping the page history. At the root it falls back to
     * double-press exit. Every path that does not return reaches the trailing home broadcast and
     * toolbar updates.
     */
    override fun onBackPressed() {
        try {
            // An expanded video sheet is collapsed and torn down. clearVideoData runs first on the
            // IO dispatcher, then the video is destroyed on main. The return keeps the screen
            // behind it.
            if(videoBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                videoBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                GlobalScope.launch (Dispatchers.Main){
                    withContext(Dispatchers.IO) {
                       clearVideoData()
                    }
                    destroyVideo()
                    binding.bottomSheetVideo.visibility = View.GONE
                }

                return
            }
            // Any open profile sheet is closed before navigation changes.
            bottomMenu?.dismiss()

            var t: FullTiles?
            val name = mainViewModel.fragNavController?.currentFrag!!.tag

            // Fragments implementing CommonFunctions get first refusal; returning true from
            // customOnBackPress stops all further handling.
            if (mainViewModel.fragNavController?.currentFrag is BaseFragment.CommonFunctions) {
                if ((mainViewModel.fragNavController?.currentFrag as BaseFragment.CommonFunctions).customOnBackPress())
                    return

                // Looks two fragments back on the stack.
                val name2 = mainViewModel.fragNavController?.findPrevFragmentName(2)

                // Pops without touching pageHistory when that fragment is not home and the last
                // history entry has a real server id. Chat screens record -1, so they fall through
                // to the general history handling.
                if (name2 != null && !name2.contains("HomeFragment") && MApp.dataParser.pageHistory!![MApp.dataParser.pageHistory!!.lastIndex].serverId != -1) {
                    mainViewModel.onBackPressToggle.postValue(!mainViewModel.onBackPressToggle.value!!)
                    mainViewModel.fragNavController?.popFragment()
                    return
                }
            }

            // Web pages step back through their own history first. Only when nothing is left is
            // the page itself popped.
            if (name!!.contains("WebFragment")) {
                if (AppSchema.getInstance().contentWebView!!.canGoBack()) {
                    AppSchema.getInstance().contentWebView!!.goBack()
                } else {
                    AppSchema.getInstance().contentWebView!!.clearHistory()

                    // With more than one entry, the last is removed and pageId becomes the new
                    // last entry's serverId. With one entry, pageId becomes "0" and the list
                    // empties. Example: [A(5), B(9)] leaves [A(5)] with pageId "5"; [A(5)] leaves
                    // [] with pageId "0".
                    if (MApp.dataParser.pageHistory!!.size > 1) {

                        t = MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex)
                        MApp.dataParser.pageHistory!!.remove(t)
                        mainViewModel.setPageId(MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex).serverId.toString())
                    } else {
                        mainViewModel.setPageId("0")
                        t = MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex)
                        MApp.dataParser.pageHistory!!.remove(t)
                    }

                    // Flipping the boolean gives observers a new value on every back press. The
                    // current value must be non-null.
                    mainViewModel.onBackPressToggle.postValue(!mainViewModel.onBackPressToggle.value!!)
                    mainViewModel.fragNavController?.popFragment()

                    // An empty history shows the app title. Otherwise the title is the last
                    // entry's, unless pageId is 0 and the removed entry had no title.
                    if (MApp.dataParser.pageHistory!!.size == 0) {
                        setHeaderTitle(getString(R.string.app_title))
                    } else {
                        if ( mainViewModel.pageId.toInt() == 0 && t.title.isNullOrEmpty()) {
                            setHeaderTitle(getString(R.string.app_title))
                        } else {
                            setHeaderTitle(MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex).title)
                        }
                    }
                }
            } else {
                // Non-web screens pop only when they are not the root and the history has at least
                // one entry. Otherwise the root exit logic runs.
                val isRoot  = mainViewModel.fragNavController?.isRootFragment()
                // The same trimming and title rules as the web branch apply below.
                if (isRoot!!.not() && MApp.dataParser.pageHistory!!.size >= 1) {
                    if (MApp.dataParser.pageHistory!!.size == 0) {
                        mainViewModel.fragNavController?.pushFragment(
                            HomeFragment.newInstance(
                                mainViewModel.baseSettings.value!!
                            )
                        )
                    } else {
                        if (MApp.dataParser.pageHistory!!.size > 1) {

                            t = MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex)
                             MApp.dataParser.pageHistory!!.remove(t)
                            mainViewModel.setPageId(MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex).serverId.toString())
                        } else {
                            mainViewModel.setPageId("0")
                             t = MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex)
                            MApp.dataParser.pageHistory!!.remove(t)
                        }
                        mainViewModel.onBackPressToggle.postValue(!mainViewModel.onBackPressToggle.value!!)

                        mainViewModel.fragNavController?.popFragment()

                        if (MApp.dataParser.pageHistory!!.size == 0) {
                            setHeaderTitle(getString(R.string.app_title))
                        } else {
                            if (mainViewModel.pageId.toInt() == 0 && t.title.isNullOrEmpty()) {
                                setHeaderTitle(getString(R.string.app_title))
                            } else {
                                setHeaderTitle(MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex).title)
                            }
                        }
                        // Back at pageId 0 in the matching package, a reloadPage event refreshes
                        // the home data.
                        if (mainViewModel.pageId.toInt() == 0) {
                            if(packageName.contains("PainAndGain"))
                                EventBus.getDefault().post(LoadAppEvent("reloadPage"))
                        }
                    }
                } else {
                    // Back at the root releases any media player before the exit check.
                    if (mediaPlayer != null) {
                        mediaPlayer!!.reset()
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                    // Second press within the window: the exit time is recorded for the lock
                    // check, and the default back closes the activity.
                    if (doubleBackToExitPressedOnce) {
                        setLockTime()
                        super.onBackPressed()
                        return
                    }
                    // The first press only arms the flag and shows the press-again toast.
                    doubleBackToExitPressedOnce = true
                    Toast.makeText(this, getString(R.string.exit_again), Toast.LENGTH_SHORT).show()
                    // The flag resets after 2000 ms, so a later press counts as a first press
                    // again.
                    Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
                }

            }

            // Reports the HOME position with the current pageId to SignalR whenever home ends up
            // on top.
            if (mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("HomeFragment")) {
                SignalRWebSocket.instance(MApp.applicationContext())
                    .setSignalPosition(
                        SignalRSetPosition(
                            SignalRPositions.HOME.value,
                            mainViewModel.pageId.toInt()
                        )
                    )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        // Runs outside the try, so the home page is told to reload its pageId even after a handled
        // exception.
        if (mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("HomeFragment"))
            EventBus.getDefault().post(LoadAppEvent("LOAD_PAGE_BROADCAST",mainViewModel.pageId))

        setActionBarState()

        // The 20 ms delay lets the pop settle before the stack is inspected. The toolbar is hidden
        // when findPrevFragmentName(1) names a chat message screen.
        Handler().postDelayed({
            val prevName = mainViewModel.fragNavController?.findPrevFragmentName(1)
            if (prevName != null && prevName.contains("MChatMessageFragment")) {
                binding.toolbarMain.root.visibility = View.GONE
            }
        }, 20)
    }


    /**
     * Stores the current epoch milliseconds under AUTHENTICATE_SETTING. observeLastExitTime later
     * subtracts this value from the current time.
     */
    private fun setLockTime(){
        val appEvent = AppEvents()
        appEvent.eventName =  AUTHENTICATE_SETTING
        appEvent.eventData =  DateTime.now().millis.toString()
        mainViewModel.setLockTime(appEvent)
    }











    /**
     * Sends the messaging token as a plain-text body. Both the response and a failure are ignored.
     */
    private fun setFireBaseId() {
        val apiInterface = RetrofitInstance.apiInterface
        // Uses the MediaType-first create overload, which wraps the token string as is.
        val body = RequestBody.create(MediaType.parse("text/plain"), token)
        apiInterface.sendFireBaseId(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    override fun onRestart() {
        super.onRestart()

    }

    /**
     * Resume order: restart if settings are missing, queue the lock check, then claim the current
     * activity. After that it reconnects SignalR, registers for events, refreshes app data and
     * publishes instance.
     */
    override fun onResume() {

        // Restart the activity when it is current but its settings are missing
        if(MApp.applicationContext().currentActivity==this){
               // While this activity is the current one, missing settings mean initData never ran,
               // so the activity is restarted with the same intent.
               if(settings==null){
                    finish()
                    startActivity(intent)

                }

        }

         // Set by onPause. The reloaded status reaches observeAthentiationStatus, which decides
         // whether to show the lock sheet.
         if(verifyLock){

             mainViewModel.loadAuthenticationStatus()

        }



            // Marks this activity as current. clearReferences in onPause clears the mark again.
            MApp.applicationContext().currentActivity=this
            // Reconnects the socket that onPause destroyed.
            SignalRWebSocket.instance(MApp.applicationContext()).reconnect(true)

            // Paired with the unregister in onPause, so each resume holds exactly one
            // registration.
            EventBus.getDefault().register(this)

            // loadAppData refreshes app data while the activity is in the foreground.
            loadAppData()

            // Published only from here, so getInstance needs the activity to have been resumed
            // once.
            instance = this

            // super.onResume runs after all of the work above.
            super.onResume()



    }


    /**
     * Leaving the foreground clears the current-activity reference and records the exit time for
     * the lock check. It also dismisses the lock sheet, re-arms the lock check, closes the socket
     * and stops event delivery.
     */
    override fun onPause() {

        clearReferences()
        super.onPause()

        // This timestamp decides, on the next resume, whether enough time has passed to demand
        // authentication.
        setLockTime()

        authDialog?.dismiss()

        // Guarantees that the next onResume reloads the lock status.
        verifyLock = true

        // The socket stays closed while paused; onResume reconnects it.
        SignalRWebSocket.instance(MApp.applicationContext()).destroyConnection()

        // From here until the next onResume, posted events are not delivered to this activity.
        EventBus.getDefault().unregister(this)


    }

    /**
     * Logs a Close action. It also tears down the socket and unregisters the phone listener that
     * onCreate registered.
     */
    override fun onDestroy() {

        clearReferences()

        MApp.appUtils().initSendLogWorker(0,org.welvoria.school.model.LogType.Close,org.welvoria.school.model.LogPosition.Main)
            SignalRWebSocket.instance(MApp.applicationContext()).destroyConnection()
            // Unregisters the listener that onCreate registered.
            InComingCallListener.instance().unregisterPhoneListener()

        super.onDestroy()

    }

    /**
     * Clears the current-activity field only when it still points at this activity, so a newer
     * activity's registration survives.
     */
    private fun clearReferences() {
        val currActivity: Activity? = MApp.applicationContext().currentActivity

        if (this == currActivity) MApp.applicationContext().currentActivity =
            null

    }

    /**
     * Sets the spacer under the toolbar.
     */
    fun setActionBarState(){

            // A transparent or empty bar colour decides per screen. A solid colour always hides
            // the spacer, because initActionBar already placed rlMaster below the header.
            if((appDetails.settings!!.barColor.orEmpty().contains("trans")) || appDetails.settings!!.barColor.isNullOrEmpty()) {

                // Tags are matched by substring, so "Bmr" also matches "BmrFragment". These listed
                // screens get no spacer and every other screen gets one.
                if (mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("HomeFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("VideoFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("MChatMessageFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("FilePicker")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("LiveStreamFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("BmiFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("BmrFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("ProgramFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("ManagementFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("ConsultationFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("StudentProfileFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("DietFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("ExerciseFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("RequestsFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("StudentsFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("Bmr")
                ) {

                        binding.vActionbarSpace.visibility = View.GONE

                    } else {

                        binding.vActionbarSpace.visibility = View.VISIBLE


                    }
        }else{

                // The solid-colour case.
                binding.vActionbarSpace.visibility = View.GONE

        }

        }






    /**
     * Shows the video sheet expanded, sets its peek height, then loads the pre-roll player.
     */
    private fun runBeforeVideo(tile : TileAdapterModel) {
        binding.bottomSheetVideo.visibility = View.VISIBLE
            videoBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                }
                // The peek height is the display height minus the status bar height. Example: 2000
                // px with a 60 px status bar gives 1940.
                videoBottomSheet.peekHeight =
            MApp.appUtils().getDisplayHeight().toInt() - AppSchema.getInstance().statusBarHeight
                initVideoPlayer(tile)

        }
        }




    /**
     * Loads the pre-roll VideoFragment into the media container.
     */
    private fun initVideoPlayer(itemEvent : TileAdapterModel) {

            // The music player is closed first, so audio and pre-roll video never play together.
            closeMusicPlayer()

            val bundle = Bundle()
            // The fragment gets the tile, the pre-roll URL, hidden bar and rotate controls, and
            // beforeVideoMode=true.
            bundle.putSerializable("tileData",itemEvent)
            bundle.putString("videoUrl", itemEvent.beforeVideo)
            bundle.putBoolean("showBar", false)
            bundle.putBoolean("showRotate", false)
            bundle.putBoolean("beforeVideoMode",true)
            val fragment = VideoFragment()
            fragment.arguments = bundle
            // Uses replace under beforeVideoTag, so only one pre-roll fragment exists and
            // destroyVideo can find it.
            beforeVideoFrgTrans = frgManager!!.beginTransaction()
            beforeVideoFrgTrans!!.replace(
                R.id.fl_main_media_container,
                fragment,
                beforeVideoTag
            )
            beforeVideoFrgTrans!!.commit()
            if (beforeVideoFrgTrans!!.isEmpty) {

            }

        }







    /**
     * Main-thread EventBus handler for tile clicks. It dispatches on event.message and, for most
     * screen-opening branches, adds a history entry before pushing. It ends by updating the
     * toolbar spacer unless a branch returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventOnClick(event: Event) {
        // The current position moves into the previous slot, and the current position is reset to
        // 0 for every event.
        AppSchema.instance.PREV_POSITION = AppSchema.instance.CURRENT_POSITION
        AppSchema.instance.CURRENT_POSITION = 0

        val item = event.item
        val templateChild = event.templateChild
        val itemClickMessage = event.message.toString()
        val tileContents = event.contents.toString()


        // Only closeForm uses this count; it grows by one for each history entry trimmed.
        var popCount = 1

        // Kotlin runs only the first branch whose value matches itemClickMessage.
        when (itemClickMessage) {
            "Simple" -> {
                // A tile with a pre-roll video plays it in the sheet. Without one, the sheet is
                // hidden.
                if (TextUtils.isEmpty(item.beforeVideo))
                    binding.bottomSheetVideo.visibility = View.GONE
                else
                    runBeforeVideo(item)

                setHeaderTitle(item.title)
                // pageId "0" means the home page: history and stack are cleared.
                mainViewModel.pageId = item.serverId.toString()

                // Other ids load page settings on the IO dispatcher, then push a new HomeFragment
                // tagged with the server id, for example "serverId42".
                if (mainViewModel.pageId == "0") {
                    dataParser.pageHistory!!.clear()
                    mainViewModel.fragNavController?.clearStack()
                } else
                    GlobalScope.launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            // The push waits for the page settings to be stored.
                            loadPageSettings(item)
                        }
                        /** Create HomeFragment Dynamic */
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(HomeFragment.newInstance(mainViewModel.baseSettings.value!!), null, "serverId" + item.serverId)
                    }

            }

            "Fragment" -> try {
                // eventData must be a JSON array of FragmentEventData. Any failure is swallowed
                // and nothing opens, including an empty array, whose [0] throws.
                val chapData = Gson().fromJson(item.eventData, Array<FragmentEventData>::class.java).toList()
                // Only the first element's frgName selects the screen; unknown names do nothing.
                when (chapData[0].frgName) {

                    "Wallet" -> {
                        // Screen branches follow one order: header title, pageId, history entry,
                        // then push. onBackPressed relies on one history entry per pushed screen
                        // to restore the title and pageId.
                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(WalletFragment())
                    }

                    "ShoppingFactors" -> {
                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShoppingFactorsFragment())
                    }


                    "ProgramFragment" -> {
                        // This branch uses a fixed title literal for both the header and the
                        // history entry, not the tile title.
                        setHeaderTitle("برنامه")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("برنامه", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ProgramFragment.newInstance())
                    }


                    "Invitation" -> {
                        InvitationBottomSheetFragment(item).show(supportFragmentManager, "")
                    }


                    "AddToShopping" -> {
                        // The nested eventData is parsed as a product array and handed to
                        // addToShopping in a main-dispatcher coroutine.
                        val jsonElement = JsonParser().parse(chapData[0].eventData.toString())
                        val arrayReceived = Gson().fromJson(jsonElement, Array<Product>::class.java).toList()
                        arrayReceived?.let { product ->
                            GlobalScope.launch(Dispatchers.Main) {
                                addToShopping(product, this@MainActivity, item)
                            }
                        }
                    }

                    "ReceiptCart" -> {
                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ReceiptCartFragment())
                    }

                    "Shopping" -> {
                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShoppingCartFragment.newInstance("", appDetails.profile!!, appDetails.settings!!))
                    }

                    "BmiFragment" -> {
                        setHeaderTitle("bmi")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("bmi", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(BmiFragment.newInstance())
                    }

                    "BmrFragment" -> {
                        setHeaderTitle("کالری شمار")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("کالری شمار", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(BmrFragment.newInstance())
                    }

                    "ConsultationFragment" -> {
                        setHeaderTitle("مشاور")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("مشاور", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ConsultationFragment.newInstance())
                    }

                    "StudentProfileFragment" -> {
                        setHeaderTitle("برنامه شاگرد")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("برنامه شاگرد", item.serverId))
                        val studentProfileFragment = StudentProfileFragment()
                        val args = Bundle()
                        // The student name comes from profileDetails, so this branch needs
                        // initData to have run.
                        args.putString("studentFullName", "${profileDetails.fname} ${profileDetails.lname}")
                        // The mobile is read from the first nested element's "mobile" field. Any
                        // failure, such as a missing field, falls back to "".
                        args.putString("Mobile", try {
                            chapData[0].eventData!![0].get("mobile").asString
                        } catch (e: Exception) {
                            ""
                        })
                        args.putString("Major", "coach")
                        studentProfileFragment.arguments = args
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(studentProfileFragment)
                    }

                    "ManagementFragment" -> {
                        setHeaderTitle("مدیریت شاگردان")
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory("مدیریت شاگردان", item.serverId))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(ManagementFragment.newInstance())
                    }

                }
            } catch (ex: Exception) {
            }

            "Invitation" -> {
                InvitationBottomSheetFragment(item).show(supportFragmentManager, "")
            }

            "FormBuilder" -> {
                // Saves the form's server id and the current last history index before adding the
                // form's own entry, so closeForm can trim back to this point.
                AppSchema.instance.lastParentId = item.serverId
                // An empty history saves -1 here, which makes closeForm skip trimming.
                AppSchema.instance.pageHistoryLastIndex = dataParser.pageHistory!!.lastIndex
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(HomeFragment.newInstance(mainViewModel.baseSettings.value!!))
            }

            "closeForm" -> {
                // Trims pageHistory back to the index FormBuilder saved, adding one fragment to
                // pop for each tile removed. Example: the form opened at lastIndex 2 and one tile
                // was added since, so one tile is removed, popCount goes from 1 to 2, and
                // popFragments(2) runs. A saved index of -1 or 0 skips trimming, so popCount stays 1.
                while (AppSchema.instance.pageHistoryLastIndex != dataParser.pageHistory!!.lastIndex && AppSchema.instance.pageHistoryLastIndex != -1 && AppSchema.instance.pageHistoryLastIndex != 0
                ) {
                    dataParser.pageHistory!!.remove(dataParser.pageHistory!![dataParser.pageHistory!!.lastIndex])
                    popCount++
                }

                // After trimming, an empty history returns to home with the app title. Otherwise
                // popCount fragments are popped.
                val pageHistory = dataParser.pageHistory!!
                if (pageHistory.size == 0) {
                    mainViewModel.pageId = "0"
                    setHeaderTitle(getString(R.string.app_title))
                    mainViewModel.fragNavController?.popFragments(popCount)
                } else {
                    // With more than one entry the last entry's serverId becomes pageId; a single
                    // entry counts as home, "0". Example: [A(5)] gives "0" and the app title.
                    mainViewModel.pageId = if (pageHistory.size > 1) dataParser.pageHistory!![dataParser.pageHistory!!.lastIndex].serverId.toString() else "0"

                    mainViewModel.fragNavController?.popFragments(popCount)

                    /** Change ActionBar after Back */
                    if (pageHistory.size != 0 && mainViewModel.pageId.toInt() != 0) setHeaderTitle(dataParser.pageHistory!![dataParser.pageHistory!!.lastIndex].title) else setHeaderTitle(getString(R.string.app_title))
                }
            }

            "Rate" -> {
                // eventData holds RateEventData, whose tileId is passed to the sheet as rateId.
                val data = Gson().fromJson(item.eventData, RateEventData::class.java)
                val args = Bundle()
                args.putSerializable("tileData", item)
                args.putString("rateId", data.tileId)
                val fragment = RateBottomFragment()
                fragment.arguments = args
                // Shown on the controller's dialog fragment manager.
                fragment.show(mainViewModel.fragNavController!!.fragmentManagerForDialog, "rateBottomDialogFragment")
            }

            "LiveRate" -> {
                // LiveRate uses the in-place rating dialog, not the bottom sheet.
                showRateDialog(item)
            }

            "Invitation" -> {
                InvitationBottomSheetFragment(item).show(mainViewModel.fragNavController!!.fragmentManagerForDialog, "InvitationBottomSheetFragment")
            }

            SEARCH_CLOSE -> {
                // Closes the search card through the same toggle helper the toolbar uses.
                SearchViewUtils.handleToolBar(applicationContext, binding.cardViewSearch, binding.etSearch, binding.toolbarMain.imvMainMessenger, appDetails.settings!!.showMessageIcon)
            }

            "Reservation" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(ReservationFragment.newInstance(item.eventData))
            }

            "Question" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                // Question opens the exam in EXAM mode with the tile's cover image. Practice uses
                // PRACTICE mode without it.
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(ExamFragment.newInstance(item.eventData, ExamType.EXAM, item.bgCoverUrl, tileContents))
            }

            "Practice" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(ExamFragment.newInstance(item.eventData, ExamType.PRACTICE, contents = tileContents))
            }

            "QRCode" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(QrCodeFragment.newInstance(item.serverId.toString()))
            }

            "Html" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(HtmlFragment.newInstance(item.serverId.toString()))
            }

            "Stream" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                // Live streams get both the tile and its raw eventData.
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(LiveStreamFragment.newInstance(item, item.eventData))
            }

            VIDEO_EXTENSION -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                val args = Bundle()
                args.putSerializable("tileData", item)
                val videoFrg = VideoFragment()
                videoFrg.arguments = args
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(videoFrg)

                // The pre-roll, if any, starts after the main video fragment is pushed and plays
                // in the sheet above it.
                if (!item.beforeVideo.isNullOrEmpty()) runBeforeVideo(item)
            }

            VIDEO_FROM_WEBVIEW -> {
                setHeaderTitle(resources.getString(R.string.video_name))
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                val bundle = Bundle()
                bundle.putSerializable("tileData", item)
                // Web view videos take their URL straight from eventData and show a fixed video
                // title.
                bundle.putString("videoUrl", item.eventData)
                val videoFrg = VideoFragment()
                videoFrg.arguments = bundle
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(videoFrg)

            }

            VIDEO_FROM_SIGNALR -> {
                setHeaderTitle(resources.getString(R.string.video_name))
                // SignalR videos add history but leave pageId unchanged.
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                val bundle = Bundle()
                bundle.putSerializable("tileData", item)
                bundle.putString("videoUrl", item.eventData)
                val videoFrg = VideoFragment()
                videoFrg.arguments = bundle
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(videoFrg)
            }


            AUDIO_EXTENSION -> {
                // The first FileEventData's fileName is appended to ApiService.file to build the
                // stream URL.
                val itemReceived = Gson().fromJson(item.eventData, Array<FileEventData>::class.java)
                val musicName = itemReceived.toList()[0].fileName
                // Music plays in its own container outside the navigation stack, so no history
                // entry or header change is made.
                loadMusicDetail(item, templateChild, ApiService.file + musicName)

            }

            AUDIO_FROM_WEBVIEW -> {
                // Web view audio passes eventData as the URL unchanged.
                loadMusicDetail(item, templateChild, item.eventData)

            }

            PDF_EXTENSION -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                // The PDF screen gets the tile and the event's contents text.
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(PdfRenderFragment.newInstance(item, tileContents))
            }

            "ExFile" -> try {
                // eventData must be a JSON object with "url" and "type"; any failure inside this
                // branch is swallowed.
                val itemReceived = Gson().fromJson(item.eventData, JsonObject::class.java)

                val url = itemReceived.get("url").asString
                var orientation = PORTRAIT
                // The external file open is logged through the view model before dispatching on
                // type.
                mainViewModel.exFileSendLogForm(itemReceived)

                // "type" is compared with the EventDataContentType names; unmatched types fall to
                // the generic file branch.
                when (itemReceived.get("type").asString) {
                    EventDataContentType.video.name -> {

                        if (itemReceived.has("orientation")) {
                            orientation = itemReceived.get("orientation").asString
                        }

                        var fileEventData: FileEventData
                        itemReceived.apply {
                            // Missing fields take defaults: file name taken from the URL, 0 for
                            // size and dimensions, ".mp4", a video/mp4 content type and portrait
                            // orientation.
                            fileEventData = FileEventData(
                                fileName = if (has("fileName")) get("fileName").asString else getFileNameFormUrl(url),
                                size = if (has("size")) get("size").asString.toInt() else 0,
                                width = if (has("width")) get("width").asString.toInt() else 0,
                                height = if (has("height")) get("height").asString.toInt() else 0,
                                extension = if (has("extension")) get("extension").asString else ".mp4",
                                contentType = if (has("contentType")) get("contentType").asString else "ContentType:video/mp4",
                                url = url,
                                orientation = orientation,
                                source = FileSource.EXTERNAL
                            )
                        }
                        // The tile is rewritten as a "File" event with a one-element JSON array,
                        // matching what VideoFragment reads from tileData.
                        val jsonArray = JsonArray().apply {
                            add(Gson().toJsonTree(fileEventData))
                        }

                        setHeaderTitle(item.title)
                        mainViewModel.pageId = item.serverId.toString()
                        dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                        // This changes the tile object itself, not a copy.
                        item.event = "File"
                        item.eventData = jsonArray.toString()

                        val args = Bundle()
                        args.putSerializable("tileData", item)
                        args.putString("videoUrl", url)
                        val videoFrg = VideoFragment()
                        videoFrg.arguments = args
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(videoFrg)
                    }

                    EventDataContentType.audio.name -> {
                        loadMusicDetail(item, templateChild, url)
                    }

                    EventDataContentType.pdf.name -> {
                        // The list holds one JSON string, so toString gives an array text.
                        // Example: ["{\"fileName\":\"a.pdf\",...}"] becomes
                        // [{"fileName":"a.pdf",...}].
                        val fileList = mutableListOf<String>()
                        fileList.add(Gson().toJson(
                            FileEventData(
                                fileName = getFileNameFormUrl(url),
                                size = 0,
                                width = 0,
                                height = 0,
                                extension = "",
                                contentType = PDF_EXTENSION
                            )
                        ))
                        item.event = "File"
                        // The rebuilt File tile goes back through eventClick, which handles it as
                        // a normal PDF file.
                        item.eventData = fileList.toString()
                        // templateChild is forwarded, so template context survives the second
                        // dispatch.
                        MApp.appUtils().eventClick(item, mainViewModel, templateChild)
                    }

                    else -> {
                        // Other types get an empty extension and content type before taking the
                        // same route.
                        val fileList = mutableListOf<String>()
                        fileList.add(Gson().toJson(
                            FileEventData(
                                fileName = getFileNameFormUrl(url),
                                size = 0,
                                width = 0,
                                height = 0,
                                extension = "",
                                contentType = ""
                            )
                        ))
                        item.event = "File"
                        item.eventData = fileList.toString()
                        MApp.appUtils().eventClick(item, mainViewModel, templateChild)
                    }
                }

            } catch (ex: Exception) {
            }

            FORM_EXTENSION -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                // Form tiles only update the header, pageId and history; no fragment is pushed
                // here.
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
            }

            "Favs" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(FavFragment.newInstance(item))
            }

            "BookMark" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(BookFragment.newInstance(item))
            }

            "Link" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                // eventData is expanded into a full URL by createTemplateApi, using the tile id
                // and the base profile, and stored back on the tile.
                item.eventData = MApp.appUtils().createTemplateApi(item.eventData, item.serverId, "", mainViewModel.baseProfile.value)

                /** Check if it's a WebRTC call */
                if (item.eventData.toLowerCase().contains("videocall")) {
                    // The lower-cased URL picks the screen: "videocall" opens WebRTC,
                    // "virtualclass" opens the virtual class, anything else opens the web view.
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(WebRTCFragment.newInstance(item))
                } else if (item.eventData.toLowerCase().contains("virtualclass")) {
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(VirtualClassFragment.newInstance(item))
                } else {
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(WebFragment.newInstance(item))
                }
            }

            "RTC_Call" -> {
                // eventData is read both as a chat member and as call data; validateJson is
                // expected to return null when it does not fit a type.
                val chatData = mainViewModel.validateJson(item.eventData, MChatMember::class.java)
                val callData = mainViewModel.validateJson(item.eventData, WebRTCCallData::class.java)
                val intent = Intent(this, WebRTCCallActivity::class.java)

                // Chat member extras are written first, with receiverId taken from the member id.
                chatData?.let {
                    intent.putExtra("senderId", "")
                    intent.putExtra("receiverId", chatData.id.toString())
                    intent.putExtra("fullName", "${chatData.firstName} ${chatData.lastName}")
                    intent.putExtra("profilePic", chatData.pic)
                }
                // Call data overwrites them only when receiverId is a valid integer, and adds the
                // end date and time.
                callData?.let {
                    if (!callData.receiverId.isNullOrEmpty() && callData.receiverId.toIntOrNull() != null) {
                        intent.putExtra("senderId", "")
                        intent.putExtra("receiverId", callData.receiverId)
                        intent.putExtra("fullName", callData.fullName.toString())
                        intent.putExtra("profilePic", callData.profilePic)
                        intent.putExtra("endCallDate", callData.endCallDate)
                        intent.putExtra("endCallTime", callData.endCallTime)
                    }
                }
                // The call screen is started in every case, even when both parses gave null.
                startActivity(intent)
            }



            "GROUP_PROFILE" -> {
                setHeaderTitle("گروه ها")
                // Group and call history screens use fixed titles and history entries without a
                // server id, and leave pageId unchanged.
                dataParser.pageHistory!!.add(createTileForHistory("گروه ها"))

                // These screens get frgManager for their own transactions.
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(GroupProfileFragment.newInstance(frgManager!!))

            }

            "CALL_HISTORY_PROFILE" -> {
                setHeaderTitle("تاریخچه تماس ها")
                dataParser.pageHistory!!.add(createTileForHistory("تاریخچه تماس ها"))

                mainViewModel.fragNavController?.pushFragmentSaveCurrent(CallHistoryFragment.newInstance(frgManager!!))

            }



            "Gallery" -> {
                // openGallery is a suspend call, so it runs in a main-dispatcher coroutine.
                GlobalScope.launch(Dispatchers.Main) {
                    openGallery(item, this@MainActivity)
                }
            }

            "TemplateGallery" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                val galleryArgs = Bundle()
                galleryArgs.putSerializable("tileData", item)
                val galleryFragment = OnlineGalleryFragment()
                galleryFragment.arguments = galleryArgs
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(galleryFragment)
            }

            "Feedback" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(FeedbackFragment.newInstance(item, tileContents))
            }

            "Buy" -> {
                BuyTileBottomFragment.newInstance(item).show(supportFragmentManager, "BuyTileBottomFragment")
            }

            "Forum" -> {
                // eventData must be an integer forum id; anything else is ignored without
                // navigating.
                val id = item.eventData.toIntOrNull()
                if (id != null) {
                    setHeaderTitle(item.title)
                    mainViewModel.pageId = item.serverId.toString()
                    dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(DiscussFragment.newInstance(id.toString(), item.title))
                }
            }

            "Request" -> try {
                // Bad JSON is caught and printed. Valid data is sent, and observeSendRequestStatus
                // shows its progress and result.
                val requestEventData: RequestEventData = Gson().fromJson(item.eventData, RequestEventData::class.java)
                mainViewModel.sendRequest(requestEventData)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "PainSendRequest" -> {
                // The overlay shown here is hidden by painSendRequest's callbacks.
                MApp.appUtils().showLoading(binding.mainLoadingView.root, binding.mainLoadingView.animLoading)
                painSendRequest(item.eventData)
            }

            SHOW_BOOK_ICON -> {
                binding.toolbarMain.flBookmarkContainer.visibility = View.VISIBLE
                // contents "fill" shows the filled bookmark icon; any other value shows the
                // bordered one.
                if (tileContents == "fill") {
                    binding.toolbarMain.imvMainBook.visibility = View.VISIBLE
                    binding.toolbarMain.imvMainBookBorder.visibility = View.GONE
                } else {
                    binding.toolbarMain.imvMainBook.visibility = View.GONE
                    binding.toolbarMain.imvMainBookBorder.visibility = View.VISIBLE
                }
            }

            HIDE_BOOK_ICON -> {
                binding.toolbarMain.flBookmarkContainer.visibility = View.GONE
            }


            SHOW_WIFI_SETTING -> {
                // Opens the system Wi-Fi settings.
                this.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }

            SHOW_MOBILE_SETTING -> {
                // Opens the system data roaming settings.
                this.startActivity(Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS))
            }

            "Surveys" -> {
                val surveyFragment = SurveyFragment()
                val args = Bundle().also { it.putSerializable("itemEvent", item) }
                surveyFragment.arguments = args
                // Surveys are shown as a dialog on the support manager, outside the navigation
                // stack.
                surveyFragment.show(supportFragmentManager, "")
            }

            "NativeForm" -> try {
                // Gson returns null for empty input, which the let skips; parse errors are
                // printed.
                val data = Gson().fromJson(item.eventData, FormMakerEventData::class.java)
                data?.let {
                    setHeaderTitle(item.title)
                    mainViewModel.pageId = item.serverId.toString()

                    dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(FormMakerFragment.newInstance(data, item.bgCoverUrl))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "ChatMobile" -> {

                // return leaves eventOnClick itself, so setActionBarState at the end is skipped
                // when the chat module is off.
                if (!checkChatModule()){ return }

                 // The mobile comes from the tile's eventData; null or empty opens nothing.
                 val mobile = mainViewModel.getTileEventData(item.eventData)
                  if (!mobile.isNullOrEmpty()){
                       val data = ChatCreationData()
                       data.lastName = item.title!!
                       data.mobile = mobile
                       // The user id is the mobile minus its first two characters. Example:
                       // "0912345678" gives 12345678.
                       data.userId = mobile.drop(2).toInt()
                       data.chatType = ForumType.PRIVATE_MOBILE
                       setHeaderTitle(item.title)

                       // -1 as the server id makes onBackPressed skip its direct-pop shortcut for
                       // chat screens.
                       dataParser.pageHistory!!.add(createTileForHistory(item.title ?: "", -1))
                       // Each chat gets a tag that starts with "MChatMessageFragment", which the
                       // tag checks elsewhere rely on.
                       mainViewModel.fragNavController?.pushFragmentSaveCurrent(MChatMessageFragment.newInstance(data,null,item),customTag = "MChatMessageFragment_${data.chatId}")
                     }

            }


            "GroupChat" -> {
                if (!checkChatModule()){ return }

                item.eventData?.let { eventData ->
                    val groupChatEventData: GroupChatEventData? = Gson().fromJson(eventData, GroupChatEventData::class.java)
                    // A null parse result skips the group chat.
                    groupChatEventData?.let {
                        val data = ChatCreationData()
                        data.lastName = item.title!!
                        data.groupChatEventData = groupChatEventData
                        data.groupChatId = groupChatEventData.groupChatId
                        data.chatType = ForumType.GROUP
                        setHeaderTitle(item.title)


                        // Group chats record -1 like private chats, with an empty title as
                        // fallback.
                        dataParser.pageHistory!!.add(createTileForHistory(item.title ?: "", -1))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(MChatMessageFragment.newInstance(data,null,item), customTag = "MChatMessageFragment_${data.chatId}")
                    }
                }
            }


            "InvokeChat" -> {
                if (!checkChatModule()){ return }

                // Needs a current fragment with a tag, because the tag decides whether to push.
                val currentFrg = mainViewModel.fragNavController!!.currentFrag
                if (currentFrg != null && currentFrg!!.tag != null) {
                    // contents holds the chat entry JSON posted by initData or by other senders.
                    val chatMember = Gson().fromJson(tileContents, MChatEntry::class.java)
                    val data = ChatCreationData()
                    data.lastName = chatMember.title!!
                    data.pic = chatMember.chatPic
                    // An unknown chatType makes findValueBy return null, and the !! throws.
                    data.chatType = ForumType.findValueBy(chatMember.chatType)!!
                    setHeaderTitle(chatMember.title)
                    if (data.chatType == ForumType.GROUP){
                        data.groupChatId = chatMember.groupChatId
                        data.chatId = chatMember.id
                    } else data.chatId = chatMember.id


                    // From any non-chat screen the chat is pushed with a history entry.
                    if (!currentFrg!!.tag!!.contains("MChatMessageFragment")) {
                        dataParser.pageHistory!!.add(createTileForHistory(chatMember.title ?: "", -1))
                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(MChatMessageFragment.newInstance(data), customTag = "MChatMessageFragment_${data.chatId}")
                    } else {
                        // On a chat screen, a push happens only when the last history title does
                        // not contain this chat's title. Example: last "Team Alpha" and new "Team"
                        // match by substring, so nothing is pushed.
                        if (chatMember?.title != null && !dataParser.pageHistory!![dataParser.pageHistory!!.size - 1].title.contains(chatMember?.title!!)) {
                            dataParser.pageHistory!!.add(createTileForHistory(chatMember?.title ?: "", -1))
                            mainViewModel.fragNavController?.pushFragmentSaveCurrent(MChatMessageFragment.newInstance(data), customTag = "MChatMessageFragment_${data.chatId}")
                        }
                    }

                }
            }

            "mail" -> {
                // Opens a mail composer only when the JSON has an "address" field.
                val jsonData = Gson().fromJson(item.eventData, JsonObject::class.java)
                if (jsonData.has("address")) MApp.appUtils().openMailSendTo(this@MainActivity, jsonData.get("address").asString)
            }

            "Shop" -> {
                setHeaderTitle(item.title)
                mainViewModel.pageId = item.serverId.toString()
                dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))

                // Missing or invalid shop data falls back to category 0 with showSubCtg false.
                val (id, show) = mainViewModel.validateJson(item.eventData, ShopEventData::class.java)?.let {
                    with(it) {
                        Pair(categoryId, showSubCtg)
                    }
                } ?: Pair(0, false)

                // Category 0 opens the full category list. Otherwise showSubCtg true opens
                // products, and false opens subcategories.
                if (id != 0) {
                    when (show) {
                        true -> {
                            mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShopProductsFragment.newInstance(id, item.title, arrayListOf()))
                        }

                        false -> {
                            mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShopSubCategoryFragment.newInstance(id, item.title))
                        }
                    }
                } else {
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(ShopCategoryFragment())
                }
            }

            "Filter" -> {
                // Opens the filter sheet with the tile id, title and eventData.
                FilterBottomSheetDialog.newInstance(item.serverId, item.title, item.eventData).show(supportFragmentManager, "FilterBottomSheetDialog")
            }

        }

        // Every branch that does not return early ends by updating the toolbar spacer for the new
        // top fragment.
        setActionBarState()
    }


    /**
     * Assigned in initData and read by profile, student and request handlers.
     */
    lateinit var profileDetails: Profile



    private fun checkChatModule(fragment: Fragment? = null): Boolean {
        // Missing extra settings count as the chat module being enabled.
        val settingsData = mainViewModel.getSettingsExtraData()
        // Returns true, allowing the action, when settings are absent or chatModule is on.
        if (settingsData == null || settingsData.chatModule) return true

        // With the module off, only calls without a fragment and pushes of MChatMessageFragment
        // are blocked. Example: pushing WalletFragment still returns true.
        if (fragment == null || fragment.javaClass.name == MChatMessageFragment::class.java.name) {
            CustomToastBuilder.Builder()
                .setParentView(binding.flRoot)
                .setToastState(CustomToastBuilder.ToastState.TOAST)
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setIconCustomTint(R.color.white)
                .setText(getString(R.string.not_activate))
                .show(this)

            // Blocked callers get a toast before false is returned.
            return false
        } else
            return true
    }

    private fun observeChatUserId() {
        // Holds the last observed user id for this observer.
        var cId: Int? = null
        mainViewModel.userChatId.observe(this) { userId ->
            if (userId != null) {
                cId = userId.id
                val messageParams = GetChatMessage()
                messageParams.id = userId.mChatId
                messageParams.direction = 1

                // The header shows the user's last name through the app utils.
                MApp.appUtils().setHeaderTitle(userId.lastName.toString())
            }
        }
    }

    // Each creation id acts as a guard: "0" means no creation is being handled,
    // and it is reset to "0" shortly after the chat has been opened.
    private fun observeCreateChat() {
        // Each creation id acts as a guard: a result is handled only while its id is "0". A second
        // Success arriving within the 200 ms reset window is therefore ignored.
        mainViewModel.createChat.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // A null chat id skips the whole Success handling.
                    val chatId = it.data?.chatId?.toInt()
                    chatId?.let { cId ->
                        if (mainViewModel.createMobileChatId == "0") {
                            // Claims the guard before navigating, so re-delivered results do not
                            // push twice.
                            mainViewModel.createMobileChatId = cId.toString()
                            setHeaderTitle(it.data!!.tileData!!.title)
                            mainViewModel.pageId = it.data!!.tileData!!.serverId.toString()
                            MApp.dataParser.pageHistory!!.add(
                                createTileForHistory(
                                    it.data!!.tileData!!.title,
                                    it.data!!.tileData!!.serverId
                                )
                            )
                            mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                                DiscussFragment.newInstance(
                                    cId.toString(), it.data!!.tileData!!.title
                                )
                            )

                            // Releases the guard 200 ms later, so the next creation can be
                            // handled.
                            Handler(Looper.getMainLooper()).postDelayed({
                                mainViewModel.createMobileChatId = "0"
                            }, 200)
                        }
                    }
                }
                is Resource.Error -> {
                    if (mainViewModel.createMobileChatId == "0") {
                    }
                    // Every error is toasted, whatever the guard holds.
                    Toast.makeText(this@MainActivity, it.message, Toast.LENGTH_LONG).show()
                }
                is Resource.Loading -> {}
            }
        }

        // Private chats also insert a local chat entry with chatType 1 before opening the
        // discussion.
        mainViewModel.createPrivateChat.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // The chat id comes from the result's key, which must be numeric.
                    val chatId = it.data!!.keyValue.key.toInt()
                    if (mainViewModel.createPrivateChatId == "0") {
                        mainViewModel.createPrivateChatId = chatId.toString()
                        setHeaderTitle(it.data!!.tileData!!.title)
                        mainViewModel.pageId = it.data!!.tileData!!.serverId.toString()
                        MApp.dataParser.pageHistory!!.add(
                            createTileForHistory(
                                it.data!!.tileData!!.title,
                                it.data!!.tileData!!.serverId
                            )
                        )

                        // The entry is stored before the push, so the chat list already holds it
                        // when the user returns.
                        val mChatEntry = MChatEntry()
                        mChatEntry.chatType = 1
                        mChatEntry.title = it.data!!.tileData!!.title
                        mainViewModel.insertChatEntry(mChatEntry)

                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                            DiscussFragment.newInstance(
                                chatId.toString(), it.data!!.tileData!!.title
                            )
                        )

                        Handler(Looper.getMainLooper()).postDelayed({
                            mainViewModel.createPrivateChatId = "0"
                        }, 200)
                    }
                }
                is Resource.Error -> {
                    if (mainViewModel.createPrivateChatId == "0") {
                    }
                    Toast.makeText(this@MainActivity, it.message, Toast.LENGTH_LONG).show()
                }
                is Resource.Loading -> {}
            }
        }

        // Group creation updates the header, pageId and history but pushes no fragment.
        mainViewModel.createGroupChat.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val result = it.data!!.result
                    val chatId = it.data!!.chatId
                    // Handled only while the guard is "0", and the guard is reset after 200 ms
                    // like the others.
                    if (mainViewModel.createGroupChtId == "0") {
                        val tileData = it.data!!.tileData as TileAdapterModel

                        mainViewModel.createGroupChtId = chatId.toString()
                        setHeaderTitle(tileData.title)
                        mainViewModel.pageId = tileData.serverId.toString()
                        MApp.dataParser.pageHistory!!.add(
                            createTileForHistory(
                                tileData.title,
                                tileData.serverId
                            )
                        )

                        val messageParams = GetChatMessage(chatId, 0, 0)

                        Handler(Looper.getMainLooper()).postDelayed({
                            mainViewModel.createGroupChtId = "0"
                        }, 200)
                    }
                }
                is Resource.Error -> {
                    if (mainViewModel.createGroupChtId == "0") {
                    }
                    Toast.makeText(this@MainActivity, it.message, Toast.LENGTH_LONG).show()
                }
                is Resource.Loading -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEvent(pushEvent: PushEvent) {
        // contents is the text payload for the showMessage and SET_HEADER_TITLE messages.
        val message = pushEvent.message
        val contents = pushEvent.contents

        // Opens profile editing with a fixed title literal and the loaded profileDetails.
        if (message == "EditProfile") {
            MApp.dataParser.pageHistory!!.add(createTileForHistory("ویرایش پروفایل"))
            setHeaderTitle("ویرایش پروفایل")
            mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                EditProfileFragment.newInstance(profileDetails, frgManager!!)
            )
        } else if (message == POP_FRAGMENT) {
            mainViewModel.fragNavController?.popFragment()
        } else if (message == ON_BACK_PRESS) {
            // Runs the full back logic, then closes any drawer sheet.
            onBackPressed()
            if (bottomMenu != null) bottomMenu!!.dismiss()
        } else if (message == "showMessage") {
            // contents must be non-null for showMessage.
            showMessage(this@MainActivity, null, contents!!, getString(R.string.yes), null, null)
        } else if (message == "splash") {
            val intent = Intent(this@MainActivity, WelcomeActivity::class.java)
            startActivity(intent)
        } else if (message == "forceLogOut") {
            appForceLogOut(this@MainActivity, WelcomeActivity())
        } else if (message == "SET_HEADER_TITLE") {
            // Sets the title text directly, without adding history or updating the schema's title.
            binding.toolbarMain.tvMainHeaderTitle.text = contents
        } else if (message == "SHOW_MESSENGER_ICON") {
            binding.toolbarMain.llMessangerBadge.visibility = View.VISIBLE
        } else if (message == "HIDE_MESSENGER_ICON") {
            binding.toolbarMain.llMessangerBadge.visibility = View.GONE
        } else if (message == "SET_SOFT_INPUT_ADJUST_NOTHING") {
            // These two messages switch the window's keyboard resize mode for screens that need
            // it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else if (message == "SET_SOFT_INPUT_ADJUST_PAN") {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else if (message == "HIDE_MAIN_ACTION_BAR") {
            // Fades the main toolbar to half alpha in 10 ms. It then hides the toolbar and the
            // spacer, and fades in and shows the chat toolbar.
            binding.toolbarMain.toolbar.animate().alpha(0.5f).apply {
                duration = 10
                withEndAction {
                    binding.toolbarMain.toolbar.visibility = View.GONE
                    binding.vActionbarSpace.visibility = View.GONE
                    binding.toolbarMain.chatToolbar.animate().alpha(1f).apply {
                        duration = 10
                        withEndAction {
                            binding.toolbarMain.chatToolbar.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else if (message == "SHOW_MAIN_ACTION_BAR") {
            // The reverse fade brings the main toolbar back after the chat toolbar has gone.
            binding.toolbarMain.chatToolbar.animate().alpha(0f).apply {
                duration = 10
                withEndAction {
                    binding.toolbarMain.chatToolbar.visibility = View.GONE
                    binding.toolbarMain.toolbar.animate().alpha(1f).apply {
                        duration = 10
                        withEndAction {
                            binding.toolbarMain.toolbar.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // Runs at once, before the 10 ms fades finish.
            setActionBarState()
        } else if (message == "OPEN_DRAWER") {
            // Same drawer sheet as the toolbar button, kept in bottomMenu for dismissal.
            bottomMenu = ProfileBottomFragment(mainViewModel)
            bottomMenu?.show(this@MainActivity.supportFragmentManager, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadAppEvent(appEvent: LoadAppEvent) {
        // value is the optional payload used by payment, history and PDF messages.
        val status = appEvent.message
        val value = appEvent.contents
        // Incoming chat messages get their own path before the other status codes are checked.
        if (status == SignalMethods.RECEIVE_MESSAGE.value) {
            val imvNewMessage: AppCompatImageView? = binding.toolbarMain.imvMainMessenger
            // notification button
            if (imvNewMessage == null || imvNewMessage.visibility != View.VISIBLE)
                // No badge is shown when the messenger icon is missing or hidden.
                return
            val curRoute: String? = mainViewModel.fragNavController?.currentFrag?.tag
            // The badge and bounce appear only off the chat list screen; a null route shows
            // nothing.
            if (curRoute != null && !curRoute.contains("MChatEntryFragment")) {
                YoYo.with(Techniques.Bounce).duration(500).playOn(imvNewMessage)
                binding.toolbarMain.ivMessengerNotif.visibility = View.VISIBLE
            }
        } else {
            when (status) {
                "SIGNAL_CONNECTED" -> {
                    // SIGNAL_CONNECTED hides the indicator. SIGNAL_DISCONNECTED shows it only when
                    // showSignalStatus is true.
                    binding.toolbarMain.pvSignalLoading.visibility = View.GONE
                }
                "SIGNAL_DISCONNECTED" -> {
                    binding.toolbarMain.pvSignalLoading.visibility = if (appDetails.settings?.showSignalStatus == true) View.VISIBLE else View.GONE
                }
                "CLOSE_MUSIC_PLAYER" -> {
                    closeMusicPlayer()
                }
                "HIDE_HEADER_FULL_SCREEN" -> {
                    // Full-screen mode hides the toolbar and zeroes rlMaster's margins.
                    // SHOW_HEADER shows the toolbar again and locks portrait.
                    binding.toolbarMain.root.visibility = View.GONE
                    val params = binding.rlMaster.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    binding.rlMaster.layoutParams = params
                }
                "SHOW_HEADER" -> {
                    // SHOW_HEADER only forces portrait and shows the toolbar; the margins zeroed
                    // by HIDE_HEADER_FULL_SCREEN are left as they are.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    binding.toolbarMain.root.visibility = View.VISIBLE
                }
                "BACK_AND_PAYMENT" -> {
                    // Two back presses leave the payment screens before the payment URL opens in
                    // the browser; value must be non-null.
                    onBackPressed()
                    onBackPressed()
                    MApp.appUtils().openUrlInChrome(MApp.applicationContext(), value!!)
                }
                "OPEN_BANK_PAYMENT" -> {
                    MApp.appUtils().openUrlInChrome(MApp.applicationContext(), value!!)
                }
                "SET_HEADER_ADD_HISTORY" -> {
                    // The Expose-only Gson fills just the fields marked @Expose on
                    // TileAdapterModel.
                    val tile = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                        .create().fromJson<TileAdapterModel>(
                            value,
                            TileAdapterModel::class.java
                        )
                    // set title from the tile
                    setHeaderTitle(tile.title)
                    // pageId and history are updated without any fragment push; the sender handles
                    // navigation.
                    mainViewModel.setPageId(tile.serverId.toString())
                    // add to page history
                    MApp.dataParser.pageHistory!!.add(createTileForHistory(tile.title, tile.serverId))
                }
                "PLAY_BEFORE_VIDEO" -> {
                    // Parsed the same Expose-only way, then played in the video sheet.
                    val tile = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                        .create().fromJson<TileAdapterModel>(
                            value,
                            TileAdapterModel::class.java
                        )
                    runBeforeVideo(tile)
                }
                "GET_BASE_SETTINGS" -> {
                    // Triggers a fresh settings fetch through the view model.
                    mainViewModel.getBaseSettings()
                }
                "DO_NOT_SHOW_LOCK" -> {
                    // Clears verifyLock; onPause sets it again.
                    verifyLock = false
                }
                "openPdfIntent" -> {
                    // An empty or null path is ignored.
                    if (value.isNullOrEmpty()) return
                    openPdfIntentAction(value, this)
                }
                "closeApp" -> {
                    finish()
                }
                "getZipData" -> {
                    // Re-runs the bundled data import on request.
                    getZipWorkerData()
                }
                "checkUpgrade" -> {
                    // checkAppUpgrade acts only when a newer update record is stored.
                    checkAppUpgrade()
                }
                "TRANSPARENT_ACTIONBAR" -> {
                    // Re-applies the spacer rule for the current top fragment.
                    setActionBarState()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignalREvent(signalREvent: SignalREvent) {
        // These SignalR status codes update the same indicator with the same rule as loadAppEvent.
        val signalMessage = signalREvent.message
        val models = signalREvent.dataModel
        when (signalMessage) {
            "SIGNAL_CONNECTED" -> {
                binding.toolbarMain.pvSignalLoading.visibility = View.GONE
            }
            "SIGNAL_DISCONNECTED" -> {
                binding.toolbarMain.pvSignalLoading.visibility = if (appDetails.settings?.showSignalStatus == true) View.VISIBLE else View.GONE
            }
        }
    }

    private fun logout() {
        // The dialog uses the account-exit question with OK and No buttons.
        val question = getString(R.string.exit_from_account_question)
        val okString = getString(R.string.ok)
        val cancelString = getString(R.string.no)
        // Only OK acts; cancel passes an empty lambda.
        showMessage(this, null, question, okString, cancelString,
            {
                // logoutCoroutine is a suspend call, so it runs in a main-dispatcher coroutine.
                GlobalScope.launch(Dispatchers.Main) {
                    logoutCoroutine(this@MainActivity)
                }
            }, {})
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawerEvent(drawerEvent: DrawerEvent) {
        // dataModel must be a Drawer for the Simple, Link, Fragment and security branches, because
        // each casts it.
        val eventName = drawerEvent.message
        val eventObject = drawerEvent.dataModel

        when (eventName) {
            "Simple" -> {
                val currentDrawer = eventObject as Drawer
                val event = currentDrawer.event!!.toString()
                val eventType = currentDrawer.eventData!!.toString()

                // eventData must be an integer tile id; anything else throws
                // NumberFormatException.
                val tileId = eventType.toInt()

                // The view model turns the id into a tile click.
                mainViewModel.throwDrawerItemSelectToTileClick(tileId)

            }
            "Link" -> {
                val currentDrawer = eventObject as Drawer
                // Drawer links get a history entry without a server id.
                MApp.dataParser.pageHistory!!.add(createTileForHistory(currentDrawer.title!!))
                setHeaderTitle(currentDrawer.title!!)
                // The URL is built from the drawer id and the base profile, then stored back on
                // the drawer item.
                val url = MApp.appUtils().createTemplateApi(currentDrawer.eventData!!, currentDrawer.id!!, "", mainViewModel.baseProfile.value)
                currentDrawer.eventData = url
                val manager = mainViewModel.fragNavController
                manager?.pushFragmentSaveCurrent(
                    WebFragment.newInstance(
                        TileAdapterModel(currentDrawer.eventData.toString())
                    )
                )

            }
            "Fragment" -> {
                val currentDrawer = eventObject as Drawer
                val event = currentDrawer.event!!.toString()
                val eventType = currentDrawer.eventData!!.toString()
                // eventData names the target screen; unknown names show an "available later"
                // toast.
                when (eventType) {
                    "Profile" -> {
                        MApp.dataParser.pageHistory!!.add(createTileForHistory(currentDrawer.title!!))
                        setHeaderTitle(currentDrawer.title!!)
                        val manager = mainViewModel.fragNavController
                        manager?.pushFragmentSaveCurrent(ProfileFragment.newInstance(profileDetails))
                    }

                    "Feedback"->{
                        val tile = TileAdapterModel()
                        MApp.dataParser.pageHistory!!.add(createTileForHistory(currentDrawer.title!!))
                        setHeaderTitle(currentDrawer.title!!)
                        val manager = mainViewModel.fragNavController
                        // Feedback from the drawer uses an empty tile.
                        manager?.pushFragmentSaveCurrent(FeedbackFragment.newInstance(tile))
                    }

                    "Home" -> {
                        // Going home resets pageId to "0" and clears both the history and the
                        // fragment stack.
                        mainViewModel.setPageId("0")
                        MApp.dataParser.pageHistory!!.clear()
                        mainViewModel.fragNavController?.clearStack()
                        setActionBarState()
                        setHeaderTitle(getString(R.string.app_name))
                        setActionBarState()
                    }
                    else -> Toast.makeText(
                        MApp.applicationContext(), getString(R.string.will_be_available), Toast.LENGTH_LONG
                    ).show()
                }
            }
            "signOut" -> {
                // Logging out asks for confirmation first.
                logout()
            }

            "editProfile" -> {
                // Same profile editor as the EditProfile push message.
                MApp.dataParser.pageHistory!!.add(createTileForHistory("ویرایش پروفایل"))
                setHeaderTitle("ویرایش پروفایل")
                val manager = mainViewModel.fragNavController
                manager?.pushFragmentSaveCurrent(EditProfileFragment.newInstance(profileDetails, frgManager!!))
            }
            "Exit" -> {
                // close from menu
                finish()
            }
            "security settings" -> {
                // Opens the privacy and lock settings screen with the drawer title.
                val currentDrawer = eventObject as Drawer
                MApp.dataParser.pageHistory!!.add(createTileForHistory(currentDrawer.title!!))
                setHeaderTitle(currentDrawer.title!!)
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                    PrivacyFragment()
                )
            }
        }
        // show the header again when the page before the current one is a chat message page
        Handler().postDelayed({
            // Looks two fragments back after the new push has settled. If that is a chat message
            // screen, the toolbar is shown again and the spacer updated.
            val curName =
                mainViewModel.fragNavController?.findPrevFragmentName(2) ?: return@postDelayed
            if (curName.contains("MChatMessageFragment")) {
                binding.toolbarMain.root.visibility = View.VISIBLE
                setActionBarState()
            }
        }, 20)

    }

    /**
     * Opens the live rating dialog and posts the chosen rating.
     */
    private fun showRateDialog(itemEvent: TileAdapterModel) {
        val value = itemEvent.eventData
        // A positive integer in eventData is used as the rated id; empty or "0" falls back to
        // serverId. Example: "12" gives 12. Non-numeric text throws NumberFormatException.
        var tileId = if (value.isNotEmpty() && value.toInt() > 0) value.toInt() else itemEvent.serverId

        // The callback posts the rating for tileId, then confirms with a toast.
        val dialog = DialogRatingBar(this, itemEvent.title)
        { rateNumber: String, comment: Int ->
            MApp.appUtils().postRatingServer(rateNumber, tileId)
            Toast.makeText(MApp.applicationContext(), getString(R.string.register_new_action), Toast.LENGTH_LONG)
                .show()
        }
        ratingDialog = dialog
        dialog.showDialog()
    }



    /**
     * Plays audio in the dedicated music container.
     */
    private fun loadMusicDetail(
        item: TileAdapterModel,
        templateChildes: TemplateChildes? = null,
        url: String?
    ) {
        // Any existing player is stopped before replacement, so two tracks never overlap.
        val fragment = frgManager!!.findFragmentByTag(musicPlayerTag)

        // A fragment under the tag that is not a MusicPlayerFragment is replaced without being
        // stopped.
        if (fragment != null && fragment is MusicPlayerFragment) {
            fragment.stopMusicPlayer()
        }

        // replace under musicPlayerTag keeps at most one music fragment in the container.
        frgManager!!.beginTransaction()
            .replace(R.id.fl_music_player_cnt, MusicPlayerFragment.instance(item, templateChildes, url), musicPlayerTag)
            .commit()
    }

    /**
     * Removes the music fragment; nothing is committed when none is found.
     */
    private fun closeMusicPlayer() {
        val fragment = frgManager!!.findFragmentByTag(musicPlayerTag)
        frgManager!!.beginTransaction().apply {
            // The transaction is created in any case, but committed only inside this check.
            if (fragment != null && fragment is MusicPlayerFragment) {
                remove(fragment)
                commit()
            }
        }
    }

    /**
     * Runs the QR screen opening in the callback passed to checkCameraPermission.
     */
    private fun checkPermission(tileId: String) {
        // Number parsing errors inside the callback are swallowed.
        checkCameraPermission(this, {
            try {
                mainViewModel.pageId = tileId

                // The history entry has an empty title and the parsed tile id; a non-numeric id
                // throws before the push.
                MApp.dataParser.pageHistory!!.add(createTileForHistory("", tileId.toInt()))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(QrCodeFragment.newInstance(tileId))
            } catch (ex: Exception) {

            }


        })
    }

    /**
     * Posts a pain request to form 1303 with four text fields and reports the result.
     */
    private fun painSendRequest(coachMobile: String) {
        val params = HashMap<String, String>()

        // Coach is the number passed in from the tile's eventData; Participant is the user's own
        // mobile.
        params["Coach"] = coachMobile
        // The request date uses the app's current-date helper.
        params["Participant"] = MApp.appUtils().getMobile(this)
        params["DateOfRequest"] = persianCurrentDate()
        params["FullName"] = "${profileDetails.fname} ${profileDetails.lname}"

        RetrofitInstance.apiInterface.saveFormData(1303, params)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    MApp.appUtils()
                        .hideLoading(binding.mainLoadingView.root, binding.mainLoadingView.animLoading)

                    // The status is parsed only from a non-null body.
                    val status = response.body()?.let { MApp.appUtils().getStatus(it) }

                    // Success needs an HTTP success, a parsed status and a result of at least 1.
                    // Example: 0 shows the failure dialog.
                    if (response.isSuccessful && status != null && status.result!! >= 1) {
                        Toast.makeText(this@MainActivity, status.msg, Toast.LENGTH_LONG).show()
                    } else {
                        showMessage(
                            this@MainActivity,
                            null,
                            resources.getString(R.string.process_unsuccessful),
                            getString(R.string.yes),
                            null
                        )
                    }
                }

                // Both callbacks hide the overlay that eventOnClick showed before calling this
                // method.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    MApp.appUtils()
                        .hideLoading(binding.mainLoadingView.root, binding.mainLoadingView.animLoading)
                    showMessage(
                        this@MainActivity,
                        null,
                        resources.getString(R.string.process_unsuccessful),
                        getString(R.string.yes),
                        null
                    )
                }
            })
    }

    // ******************************************************* profile form *********************************************

    private fun insertProfileForm() {
        var grade: String = "\u0645\u0631\u062f"
        // The profile payload is built in the coroutine below from profileDetails.
        var profile: PainProfile = PainProfile()

        // Runs on the main dispatcher; the database lookup and request are started from inside it.
        GlobalScope.launch(Dispatchers.Main) {
            if (profileDetails.code != "999" && (profileDetails.code == null || profileDetails.code.toString().isNullOrEmpty())) {
                grade = ""
            }

            // A non-empty code is looked up in the grade table; a lookup failure or a null title
            // gives "".
            if (profileDetails.code != null && profileDetails.code.toString().isNotEmpty()) {
                val mGrade: String =
                    try { MApp.db.GradeDao().loadGradeById(profileDetails.code)?.titleGrade.toString() }
                    catch (e: Exception) { "" }
                grade = if (mGrade == "null") {
                    ""
                } else mGrade
            }

            // The mentor is set only when a mentor mobile is present.
            if (profileDetails.mentorMobNo != null && profileDetails.mentorMobNo.toString().isNotEmpty()) {
                profile.mentor = profileDetails.mentorMobNo.toString()
            }

            // The name is set only when a first name is present, joined with the last name.
            if (profileDetails.fname != null && profileDetails.fname != "") {
                profile.name = profileDetails.fname + " " + profileDetails.lname
            }

            // A fixed placeholder is sent as the date of birth.
            profile.dob = " /  /"
           // The insert is enqueued asynchronously. The response is checked only for a positive
           // status, and failures are ignored.
           RetrofitInstance.apiInterface.insertFormData(249, profile).run {
               enqueue(object : Callback<PostTrackerStudentInsert> {
                   override fun onResponse(call: Call<PostTrackerStudentInsert>, response: Response<PostTrackerStudentInsert?>) {
                       if (response.body()?.resultSet?.status!! > 0) {
                       }
                   }

                   override fun onFailure(call: Call<PostTrackerStudentInsert?>, t: Throwable) {
                   }
               })
           }
        }
    }

    /**
     * Updates the stored profile record's FullName, using the id saved by getProfileFormInfo.
     */
    private fun updateProfileForm() {
        val params = HashMap<String, String>()

        params["FullName"] = "${profileDetails.fname} ${profileDetails.lname}"

        // The id must already be stored through setPainProfileId.
        RetrofitInstance.apiInterface.updateFormData(AppSchema.instance.getPainProfileId(), params)
            .enqueue(UpdateProfileFormCallback())
    }

    /**
     * Fetches the profile rows. An empty result inserts a new profile form; otherwise the first
     * row's id is stored and the record is updated.
     */
    private fun getProfileFormInfo() {
        val mobile: String =
            MApp.appUtils().getMobile(this)

        val params = HashMap<String, String>()
        params["Value_1287"] = mobile
        // The request is enqueued and handled asynchronously; failures are ignored.
        RetrofitInstance.apiInterface.getPainData("http://api.example/Api/Flow/mapProcess/249")
            .enqueue(object : Callback<JsonArray> {
                override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
                    if (response.isSuccessful) {
                        // A successful response must have a body that is a JSON array.
                        val studentProfileItem: Array<StudentProfile> =
                            Gson().fromJson(response.body()!!.asJsonArray, Array<StudentProfile>::class.java)
                        val studentProfile: List<StudentProfile> = studentProfileItem.toList()

                        // No rows, or a first row without an id, counts as no profile yet.
                        if (studentProfile.isEmpty() || studentProfile[0].id.isNullOrEmpty()) {
                            insertProfileForm()
                        } else {
                            // The id must parse as an integer; it is stored before
                            // updateProfileForm reads it.
                            AppSchema.instance.setPainProfileId(studentProfile[0].id!!.toInt())
                            updateProfileForm()
                        }
                    }
                }

                override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                }
            })
    }

    /**
     * Swaps the header icon, then sends the bookmark change for the current pageId.
     */
    private fun setBookmarkState(context: Context, bookState: Boolean) {
        Log.d("bookState", bookState.toString())

        // Icon changes run on the main dispatcher; the missing button view is tolerated.
        GlobalScope.launch(Dispatchers.Main) {
            if (bookState) {
                tintIcon(R.drawable.ic_bookmark, R.color.blue).run {
                    findViewById<ImageButton>(R.id.ib_attach_main_header)?.setImageDrawable(this)
                }
            } else {
                tintIcon(R.drawable.ic_bookmark_border, R.color.black).run {
                    findViewById<ImageButton>(R.id.ib_attach_main_header)?.setImageDrawable(this)
                }
            }
        }

        // The request sends the negation of bookState. Example: tapping the filled icon passes
        // true and sends "false".
        GlobalScope.launch(Dispatchers.IO) {
            RetrofitInstance
            .apiInterface
                .setBookMark(
                    RequestBody.create(MediaType.parse("text/plain"), mainViewModel.pageId),
                    RequestBody.create(MediaType.parse("text/plain"), (!bookState).toString())
                )
                .enqueue(BookmarkCallback())


        }
    }

    /**
     * Sets the toolbar title, posting to the UI thread so callers on any thread are fine.
     */
    fun setHeaderTitle(title: String? = "") {
        // runOnUiThread runs at once when already on the main thread.
        this.runOnUiThread {
            // Only a non-empty title is also stored in the schema; empty or null shows the app
            // title without storing it.
            if (!title.isNullOrEmpty()) {
                binding.toolbarMain.tvMainHeaderTitle.text = title
                AppSchema.instance.setHeaderTitle(title)
            } else {
                binding.toolbarMain.tvMainHeaderTitle.text = getString(R.string.app_title)
            }
        }
    }

    /**
     * On API 21 and above, finishing also removes the task. reCreate, Exit and closeApp all go
     * through this.
     */
    override fun finish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask()
        } else {
            super.finish()
        }
    }
    /**
     * Fragment-initiated pushes pass the chat-module gate first. A blocked chat message screen is
     * dropped after the toast.
     */
    override fun pushFragmentSaveCurrent(
        fragment: Fragment,
        transactionOptions: FragNavTransactionOptions?,
        customTag: String?
    ) {
        // checkChatModule shows the toast itself, so the caller only returns.
        if (!checkChatModule(fragment)){
            return
        }else{
            mainViewModel.fragNavController?.pushFragmentSaveCurrent(fragment,transactionOptions,customTag)
        }
    }

    /**
     * Plain pushes from fragments skip the chat-module gate.
     */
    override fun pushFragment(fragment: Fragment) {
        mainViewModel.fragNavController?.pushFragment(fragment)
    }

    override fun popFragment(transactionOptions: FragNavTransactionOptions?) {
        mainViewModel.fragNavController?.popFragment(transactionOptions)
    }

    /**
     * Empty fragment stacks recreate the activity. Otherwise the current tag is posted to
     * activeFragmentName.
     */
    override fun setActiveFragmentName() {
            // The !! on the empty check is reached only when the controller is non-null.
            if (mainViewModel.fragNavController != null && mainViewModel.fragNavController?.isFragmentStacksEmpty()!!) {
                recreate()
            } else if (mainViewModel.fragNavController != null) {
                mainViewModel.fragNavController?.currentFrag?.tag?.let { mainViewModel.activeFragmentName.postValue(it) }
            }

    }

    /**
     * Returns the current fragment's tag. It returns "" when there is no controller, no tag, or
     * after the activity has been recreated because the stacks were empty.
     */
    override fun getCurrentFragmentName(): String {
        if (mainViewModel.fragNavController != null && mainViewModel.fragNavController?.isFragmentStacksEmpty()!!) {
            recreate()
        } else if (mainViewModel.fragNavController != null) {
            // A null tag becomes "".
            return mainViewModel.fragNavController?.currentFrag?.tag ?: ""
        }

        return ""
    }

    /**
     * The dialog navigation methods call the controller directly, without the chat-module gate.
     */
    override fun dialogPushFragment(fragment: Fragment) {
        mainViewModel.fragNavController?.pushFragment(fragment)
    }

    /**
     * Dialog pushes keep the current fragment on the stack.
     */
    override fun dialogPushFragmentSaveCurrent(fragment: Fragment) {
        mainViewModel.fragNavController?.pushFragmentSaveCurrent(fragment)
    }

    override fun dialogPopFragment() {
        mainViewModel.fragNavController?.popFragment()
    }


    // Sends the comment and star count chosen in the rate dialog for the given server id.
    fun sendRate(pageId: Ref.IntRef, mainActivity: MainActivity, comment: String, rate: Int) {
        // Sends the page id, comment and star count as three plain-text parts; RateCallback
        // handles the reply and any exception is swallowed.
        Log.e("Comment", comment)
        try {
            val apiInterface = RetrofitInstance.apiInterface
            // pageId is a Ref.IntRef, so its current element is read when the call is made.
            val call = apiInterface.setRate(RequestBody.create(MediaType.parse("text/plain"), pageId.element.toString()),
                RequestBody.create(MediaType.parse("text/plain"), comment), RequestBody.create(MediaType.parse("text/plain"), rate.toString()))

            // The call is enqueued, so the reply arrives asynchronously in RateCallback.
            call.enqueue(RateCallback(this))


        } catch (ex: Exception) {
        }
    }
    /***************************************************************************************************************
     * interactions
     ***************************************************************************************************************/

    private fun onDrawerItemClicked(
        data: Drawer
    ) {
        // Drawer rows need a non-null event and eventData; the !! throws for a row missing either.
        val event = data.event!!.toString()
        val eventData = data.eventData!!.toString()
        // This handles the same actions as onDrawerEvent's Simple, Fragment, Exit and Link
        // branches, but for clicks from the drawer adapter.
        when (event) {
            "Simple" -> {
                // eventData must be an integer tile id; parseInt throws NumberFormatException
                // otherwise.
                mainViewModel.throwDrawerItemSelectToTileClick(Integer.parseInt(eventData))
            }
            "Fragment" -> when (eventData) {
                "Home" -> {
                    // Home resets pageId to "0" and clears both the history and the stack.
                    mainViewModel.pageId = "0"
                    MApp.dataParser.pageHistory!!.clear()
                    mainViewModel.fragNavController?.clearStack()
                    setActionBarState()
                    setHeaderTitle(getString(R.string.app_name))
                    setActionBarState()
                }
                "Profile" -> {
                    // Drawer screens add a history entry without a server id, made by the title
                    // extension.
                    MApp.dataParser.pageHistory!!.add(data.title!!.createTileForHistory())
                    setHeaderTitle(data.title)
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                        ProfileFragment.newInstance(profileDetails)
                    )
                }
                "Feedback" -> {
                    val model = TileAdapterModel()
                    MApp.dataParser.pageHistory!!.add(data.title!!.createTileForHistory())
                    setHeaderTitle(data.title)
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                        FeedbackFragment.newInstance(model)
                    )
                }
                else -> {
                    // Unknown fragment names show an "available later" toast.
                    Toast.makeText(MApp.applicationContext(), getString(R.string.will_be_available), Toast.LENGTH_LONG)
                        .show()
                }
            }
            "Exit" -> finish()
            "Link" -> {
                // The link URL is expanded with the drawer id and the base profile before the web
                // view opens it.
                MApp.dataParser.pageHistory!!.add(data.title!!.createTileForHistory())
                setHeaderTitle(data.title)
                // The expanded URL replaces data.eventData on the drawer item.
                data.eventData = MApp.appUtils().createTemplateApi(
                    data.eventData!!,
                    data.id!!,
                    "",
                    profileData = mainViewModel.baseProfile.value
                )
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                    WebFragment.newInstance(TileAdapterModel(data.eventData.toString()))
                )
            }
        }
        // Show the toolbar again when the fragment two steps back is the chat message screen
        Handler().postDelayed({
            if (mainViewModel.fragNavController?.findPrevFragmentName(2)
                    ?.contains("MChatMessageFragment") == true
            ) {
                binding.toolbarMain.root.visibility = View.VISIBLE
                setActionBarState()
            }
        }, 20L)
    }
    /***************************************************************************************************************/


    private fun observeAthentiationStatus() {

        // Observes the reloaded lock status, which onResume requests after a pause. Null or empty
        // data shows nothing.
        mainViewModel.authenticationStatus.observe(this) { data ->

            if (!data?.valueData.isNullOrEmpty()) {
                try {
                    val authenticationDataModel =
                        Gson().fromJson(data.valueData, AuthenticationLockData::class.java)
                    // An unlocked or unparsable record shows nothing. Parse errors are caught and
                    // printed.
                    if (authenticationDataModel?.isLocked == true) {
                        // Instant locks show the sheet straight away. Other types first compare
                        // the elapsed time since the last exit.
                        if (authenticationDataModel.lockedTimeType == LockedTimeType.Instant) {
                            authDialog = AuthenticationBottomFragment(
                                authenticationDataModel,
                                this
                            )
                            authDialog?.run {
                                show(supportFragmentManager, "")
                            }
                        } else {

                            // Requests the exit time recorded by setLockTime; observeLastExitTime
                            // decides once it arrives.
                            mainViewModel.getLastExitTime()
                            observeLastExitTime(

                                authenticationDataModel.lockedTimeType.value,
                                authenticationDataModel

                            )
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * target is the lock type's value, compared against the elapsed milliseconds since the
     * recorded exit.
     */
    fun observeLastExitTime(
        target: Long,
        authData: AuthenticationLockData

    ) {

        // Earlier observers are removed first, so repeated resumes leave a single observer.
        mainViewModel.lastExitTime.removeObservers(this)
        mainViewModel.lastExitTime.observe(this) {

            // With no recorded exit time, the sheet is shown.
            if (it?.eventData.isNullOrEmpty()) {
                authDialog = AuthenticationBottomFragment(
                    authData,
                    this

                )

                authDialog?.run {
                    show(supportFragmentManager, "")
                }
            } else {
                // Elapsed time is now minus the stored epoch millis; a non-numeric stored value
                // throws NumberFormatException.
                var duration = DateTime.now().millis - it.eventData.toLong()
                // Example: stored 1000000 and now 1300000 give 300000. A target of 600000 skips
                // the sheet, while a target of 60000 shows it.
                if (duration < target)
                    return@observe
                authDialog = AuthenticationBottomFragment(
                    authData,
                    this
                )
                authDialog?.run {
                    show(supportFragmentManager, "")
                }
            }
        }
    }


    private fun configPath() {
    }


    override fun authenticateSuccess() {
    }

}
