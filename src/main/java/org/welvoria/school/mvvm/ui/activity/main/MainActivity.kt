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

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack {

    lateinit var binding: ActivityMainBinding
    private var savedInstanceState: Bundle? = null
    var appDetails: AppDetails? = null

    var profileDetails: Profile? = null

    @Inject
    lateinit var productDao: ProductDao

    var settings: Settings? = null
    private var frgManager: FragmentManager? = null
    private var doubleBackToExitPressedOnce = false
    private var bottomMenu: ProfileBottomFragment? = null
    var authDialog: AuthenticationBottomFragment? = null
    private var beforeVideoFrgTrans: FragmentTransaction? = null
    lateinit var videoBottomSheet: BottomSheetBehavior<View>
    val mainViewModel: MainViewModel by viewModels()
    private var ratingDialog: DialogRatingBar? = null
    var fingerPrintManager: FingerprintManagerCompat? = null
    private var mediaPlayer: MediaPlayer? = null
    var verifyLock = false
    private var videoCanClose = false
    private var searchRunnable: Runnable = Runnable {
        // Null or empty search text is passed to the filter as an empty string.
        mainViewModel.filterSearch(if (binding.etSearch.text.isNullOrEmpty()) ""
        else binding.etSearch.text.toString())
    }
    private var token: String = ""
    private val appSearchAdapter = AppSearchAdapter {
        MApp.appUtils().eventClick(it, mainViewModel)
    }
    private val drawerAdapter = MainDrawerAdapter {
        onDrawerItemClicked(it)
    }
    private val mHandler = Handler(Looper.getMainLooper())
    private val searchHandler = Handler(Looper.getMainLooper())
    private var drawerList: List<Drawer> = mutableListOf()
    private var profilePhoto: String = ""
    private var beforeVideoTag = "before_video_frag"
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
        private var instance: MainActivity? = null
        fun getInstance(): MainActivity {
            // Throws NullPointerException while instance is null, so callers may only use this
            // after instance has been set.
            return instance!!
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so the controller's stack is added to the same bundle. It is skipped
        // while the controller is still null.
        mainViewModel.fragNavController?.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Paths are reconfigured only when request 1000 returns RESULT_OK. Cancelled results and
        // other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            FilePathConfig.configPaths(this@MainActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@MainActivity, R.layout.activity_main)
        mainViewModel.setMainActivityBinding(binding)
        setContentView(binding.root)
        this.savedInstanceState = savedInstanceState

        MApp.applicationContext().getGlobalData()
        // Stays null below API 23, so every use of fingerPrintManager must handle null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            fingerPrintManager = FingerprintManagerCompat.from(this);

        // The navigation controller has to exist before the observers below push fragments and
        // before the messenger button reads currentFrag.
        mainViewModel.setFragNavController(
            supportFragmentManager, R.id.container)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // get information
        mainViewModel.getBaseProfile()
        mainViewModel.getBaseSettings()
        mainViewModel.getBaseProfileSettings()
        mainViewModel.getBarColor()
        getStatusBarHeight()
        InComingCallListener.instance().registerPhoneListener(this@MainActivity)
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
        AppSchema.getInstance().activityContext = this@MainActivity
        observeAthentiationStatus()
        observeSecurityActivitation()
        observeChangeBaseUrl()
        AppSchema.getInstance().activityContext = this@MainActivity
        AppSchema.getInstance().CURRENT_POSITION = 0
        AppSchema.getInstance().PREV_POSITION = 0

        // The empty-string default keeps the force-unwrap from failing when no "Pic" value is
        // stored.
        profilePhoto = MSharePk.getString(this@MainActivity, "Pic", "")!!
        // The token is stored and sent only on success. After a failure, token stays empty and
        // setFireBaseId is not called.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                token = task.result
                setFireBaseId()
            }
        }

        binding.toolbarMain.imvMainDrawer.setOnClickListener {
            bottomMenu = ProfileBottomFragment(mainViewModel)
            bottomMenu!!.show(supportFragmentManager, "")
        }
        binding.toolbarMain.imvMainMessenger.setOnClickListener {
            // Both the current fragment and its tag are force-unwrapped, so this throws if the
            // stack is empty or the fragment has no tag. A chat entry screen already on top is not
            // pushed a second time.
            if (!mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("MChatEntryFragment")) {
                binding.toolbarMain.ivMessengerNotif.visibility = View.GONE
                setHeaderTitle(getString(R.string.chatEntryTitle))
                // The history tile is added in the same step as the push so the page history and
                // the fragment stack stay the same length.
                MApp.dataParser.pageHistory!!.add(createTileForHistory(getString(R.string.chatEntryTitle)))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                    MChatEntryFragment()
                )
                setActionBarState()
            }
        }
        // videoBottomSheet is lateinit, so it is set here before loadApp runs, which keeps later
        // reads from throwing.
        videoBottomSheet = BottomSheetBehavior.from(binding.bottomSheetVideo)
        frgManager = supportFragmentManager
        //first launch
        loadApp()
        readyShortcutTiles(true)

        MApp.appUtils().initSendLogWorker(0, LogType.Action, LogPosition.LoadApp)
        getZipWorkerData()
    }

    private fun observeChangeBaseUrl() {
        mainViewModel.changedBaseUrl.observe(this) {
            // The exit dialog appears only for a non-empty URL that differs from
            // ApiService.baseUrl. An empty or equal value leaves notificationBaseUrl unchanged.
            if (it != null && !it.valueData.isNullOrEmpty() && it.valueData != ApiService.baseUrl) {
                ApiService.notificationBaseUrl = it.valueData
                showMessageDialog(this, getString(R.string.attention), getString(R.string.baseApiChanged),
                    getString(R.string.exit), null, { finish() }, null)
            }
            // Only a null value clears the notification URL.
            if (it == null)
                ApiService.notificationBaseUrl = ""
        }
    }

    private fun observeAppSerachRes() {
        mainViewModel.appSearchRes.observe(this) {
            appSearchAdapter.differ.submitList(it)
        }
    }

    private fun observeSecuritySetting() {
        // A null extras object or a null securitySetting counts as off, and no security query is
        // made.
        if (mainViewModel.getSettingsExtraData()?.securitySetting == true)
            mainViewModel.isSecurityActive()
    }

    private fun observeSecurityActivitation() {
        mainViewModel.isSecurityActive.observe(this@MainActivity) {
            // A missing or empty lock record sends the user to the privacy settings screen, the
            // same as an unlocked record. Only a record with isLocked true skips it.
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
                // Gson throws JsonSyntaxException here if valueData is not valid JSON for
                // AuthenticationLockData.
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
        // Finishing first and then starting the same intent relaunches the screen with its
        // original extras.
        finish()
        startActivity(intent)
    }

}
