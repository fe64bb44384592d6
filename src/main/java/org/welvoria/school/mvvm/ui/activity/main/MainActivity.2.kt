package org.welvoria.school.mvvm.ui.activity.main

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.SearchViewUtils
import org.welvoria.school.controller.utils.createTileForHistory
import org.welvoria.school.model.LogPosition
import org.welvoria.school.model.LogType
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.appUtils.appForceLogOut
import org.welvoria.school.mvvm.appUtils.loadAppInfo
import org.welvoria.school.mvvm.data.models.db.chat.MChatEntry
import org.welvoria.school.mvvm.data.models.db.chat.MChatMember
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.mvvm.ui.fragment.login.WelcomeActivity
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatEntryFragment
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatMessageFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavTransactionOptions
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.model.AppDetails
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack {

    var appDetails: AppDetails? = null
    var profileDetails: Profile? = null
    private var savedInstanceState: Bundle? = null
    var settings: Settings? = null
    private var videoCanClose: Boolean = false
    private var searchRunnable: Runnable? = null
    private val searchHandler = Handler()

    private fun loadApp() {
        GlobalScope.async(Dispatchers.Main) {
            val appDao = MApp.database!!.appDao
            val profileDao = MApp.database!!.profileDao
            // The database read runs on the IO dispatcher. The result comes back on Main because
            // everything after it touches views.
            val appInfo = withContext(Dispatchers.IO) {
                loadAppInfo(this@MainActivity, appDao, profileDao)
            }
            appDetails =
                AppDetails(appInfo.links, appInfo.pages, settings, appInfo.profile, appInfo.profile!!.score)

            // initData needs non-null settings. Without them the user is logged out instead, even
            // though appDetails was already built with null settings.
            if (settings == null) {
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

            // Profile form info is loaded only when the package name contains this text.
            if (packageName.contains("PainAndGain")) {
                getProfileFormInfo()
            }

            initSignalR()
        }
    }

    private fun initData(
        app: AppDetails,
        profile: Profile,
        settings: Settings,
        savedInstanceState: Bundle?
    ) {
        initActionBar(settings)

        AppSchema.getInstance().setToolbarBackground(settings.barColor.toString())
        AppSchema.getInstance().setThemeBackground(settings.barColor.toString())

        binding.toolbarMain.tvMainHeaderTitle.setTextColor(
            Color.parseColor(
                if (settings.toolbarFontColor.isNullOrEmpty() || !settings.toolbarFontColor!!.contains(
                        "#"
                    )
                ) "#ffffff" else settings.toolbarFontColor
            )
        )
        val fragmentHolder = listOf(
            HomeFragment.newInstance(mainViewModel.baseSettings.value!!)
        )

        mainViewModel.fragNavController?.setRootFragments(fragmentHolder)

        mainViewModel.fragNavController?.setDefaultTransactionOptions(
            FragNavTransactionOptions.newBuilder()
                .customAnimations(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right
                )
                .build()
        )

        this.profileDetails = profile

        // Root fragments and default animations must be set before initialize, which picks the
        // home index or restores the stack from savedInstanceState.
        mainViewModel.fragNavController?.initialize(
            AppSchema.getInstance().indexHome,
            savedInstanceState
        )

        if (intent.extras != null) {

            mainViewModel.roomName =
                intent.extras!!.getString("roomName", null)

            mainViewModel.extraDataChatEntry =
                intent.extras!!.getParcelable<MChatEntry>("chatEntry")

            // redirect to a specific fragment when the intent asks for it
            val bundleIntentAction = intent.extras!!.getString(
                "INTENT_ACTION_REDIRECT_FRAGMENT", null
            )
            if (bundleIntentAction != null) {
                when {
                    bundleIntentAction == MChatEntryFragment::class.java.name -> {
                        // The chat entry screen is pushed only when neither it nor a chat message
                        // screen is already on top. This stops repeated intents from stacking
                        // duplicates.
                        if (!mainViewModel.fragNavController?.currentFrag?.tag!!
                                .contains(MChatEntryFragment::class.java.name)
                            && !mainViewModel.fragNavController?.currentFrag?.tag!!
                                .contains(MChatMessageFragment::class.java.name)
                        ) {
                            binding.toolbarMain.ivMessengerNotif.visibility = View.GONE
                            setHeaderTitle(getString(R.string.chatEntryTitle))
                            // The history entry uses the same title as the header, so both stay in
                            // step.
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

        // A room name in the extras is posted as an "RTC_Call" event. The caller's details go in
        // as MChatMember JSON, and the room name goes in as tags.
        if (mainViewModel.roomName != null) {
            val message = TileAdapterModel().apply {
                this.eventData = Gson().toJson(
                    MChatMember(
                        (intent.extras!!.getString(
                            "",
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

            EventBus.getDefault()
                .post(
                    Event(
                        "RTC_Call", message
                    )
                )
        }

        // The chat entry from the intent is forwarded as JSON to whichever subscriber handles
        // "InvokeChat".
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
                // A collapse closes the video only if the last slide went past halfway toward
                // hidden. A collapse from an expanded sheet keeps the video.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && videoCanClose) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    videoBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    // A zero peek height keeps the collapsed sheet from taking any screen space
                    // once the video is gone.
                    videoBottomSheet.setPeekHeight(0)
                    destroyVideo()
                    binding.bottomSheetVideo.visibility = View.GONE
                }
            }

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // In a hideable bottom sheet the slide offset runs from 0 (collapsed) down to -1
                // (hidden). Dragging past halfway toward hidden, e.g. -0.6, marks the video as
                // closable; dragging back above -0.5 clears the mark.
                videoCanClose = slideOffset <= -0.5f
                // At -1 the sheet is fully hidden, so the video is torn down at once without
                // waiting for a state change.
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
        binding.toolbarMain.imvMainBookBorder.setOnClickListener { v -> setBookmarkState(this, false) }


        binding.toolbarMain.imvMainSearch
            .setOnClickListener {
                // The search icon and the back arrow both call the same toggle, so either one
                // opens or closes the search card.
                SearchViewUtils.handleToolBar(
                    applicationContext, binding.cardViewSearch, binding.etSearch,
                    binding.toolbarMain.imvMainMessenger, settings.showMessageIcon
                )
            }

        binding.ivSearchBack
            .setOnClickListener {
                SearchViewUtils.handleToolBar(
                    applicationContext, binding.cardViewSearch, binding.etSearch,
                    binding.toolbarMain.imvMainMessenger, settings.showMessageIcon
                )
            }


        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke cancels the pending search and schedules it again, so it runs
                // only after 600 ms without a change.
                searchHandler.removeCallbacks(searchRunnable)
                searchHandler.postDelayed(searchRunnable, 600)
            }

            override fun afterTextChanged(s: Editable) {
                emptyList<TileAdapterModel>()

                // The search text is logged on every change, separately from the debounced search.
                MApp.appUtils().initSendLogWorker(
                    0,
                    LogType.Action, LogPosition.Search, s.toString()
                )

            }
        })

        observeSecuritySetting()
        checkInternetConnection()

    }

    fun checkInternetConnection() {
        binding.imgCheckInternet.setBackgroundResource(R.drawable.dots_animation)
        // The cast holds because the background was set to dots_animation on the line above.
        val animationDrawable = binding.imgCheckInternet.background as AnimationDrawable

        // The observer is tied to this activity's lifecycle. The dots animate and the panel shows
        // only while there is no connection.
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

    companion object {

        fun getInstance(): MainActivity {
            // This throws if instance has not been set.
            return instance!!
        }

    }


}
