package org.welvoria.school.mvvm.ui.activity.main

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.utils.createTileForHistory
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.mvvm.appUtils.appForceLogOut
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.constants.ON_BACK_PRESS
import org.welvoria.school.mvvm.data.models.constants.POP_FRAGMENT
import org.welvoria.school.mvvm.data.models.db.chat.MChatEntry
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.data.models.requests.chat.GetChatMessage
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.ProfileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.discuss.DiscussFragment
import org.welvoria.school.mvvm.ui.fragment.login.WelcomeActivity
import org.welvoria.school.mvvm.ui.fragment.masterchat.MChatMessageFragment
import org.welvoria.school.mvvm.ui.fragment.profile.EditProfileFragment
import org.welvoria.school.mvvm.util.CustomToastBuilder
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {

    lateinit var profileDetails: Profile

    private var frgManager: FragmentManager? = null
    private var bottomMenu: ProfileBottomFragment? = null

    companion object {
        private var instance: MainActivity? = null
        /**
         * Throws NullPointerException whenever instance is null, so callers must only use this
         * while it has been set.
         */
        fun getInstance(): MainActivity {
            return instance!!
        }
    }

    private fun checkChatModule(fragment: Fragment? = null): Boolean {
        val settingsData = mainViewModel.getSettingsExtraData()
        // Missing settings count as "enabled", so nothing is blocked until settings exist.
        if (settingsData == null || settingsData.chatModule) return true

        // Classes are compared by exact name, so a subclass of MChatMessageFragment is not
        // blocked. A call with no fragment is always blocked while the module is off.
        if (fragment == null || fragment.javaClass.name == MChatMessageFragment::class.java.name) {
            CustomToastBuilder.Builder()
                .setParentView(binding.flRoot)
                .setToastState(CustomToastBuilder.ToastState.TOAST)
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setIconCustomTint(R.color.white)
                .setText(getString(R.string.not_activate))
                .show(this)

            return false
        } else
            return true
    }

    private fun observeChatUserId() {
        var cId: Int? = null
        mainViewModel.userChatId.observe(this) { userId ->
            if (userId != null) {
                cId = userId.id
                val messageParams = GetChatMessage()
                messageParams.id = userId.mChatId
                messageParams.direction = 1

                // A null lastName becomes the literal text "null" through toString().
                MApp.appUtils().setHeaderTitle(userId.lastName.toString())
            }
        }
    }

    // Each creation id acts as a guard: "0" means no creation is being handled,
    // and it is reset to "0" shortly after the chat has been opened.
    private fun observeCreateChat() {
        mainViewModel.createChat.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // A missing or null chatId makes the whole branch a no-op, and the guard stays
                    // "0".
                    val chatId = it.data?.chatId?.toInt()
                    chatId?.let { cId ->
                        if (mainViewModel.createMobileChatId == "0") {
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

                            // The guard is cleared only after 200 ms, so a repeated Success
                            // arriving within that window is skipped and the discussion screen is
                            // not pushed a second time. One arriving after the reset opens the
                            // chat again.
                            Handler(Looper.getMainLooper()).postDelayed({
                                mainViewModel.createMobileChatId = "0"
                            }, 200)
                        }
                    }
                }
                is Resource.Error -> {
                    if (mainViewModel.createMobileChatId == "0") {
                    }
                    // The toast is shown for every error, whatever state the guard is in.
                    Toast.makeText(this@MainActivity, it.message, Toast.LENGTH_LONG).show()
                }
                is Resource.Loading -> {}
            }
        }

        mainViewModel.createPrivateChat.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Throws if data is null or the key is not a decimal integer; the guard is
                    // checked only after this conversion.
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

                        val mChatEntry = MChatEntry()
                        mChatEntry.chatType = 1
                        mChatEntry.title = it.data!!.tileData!!.title
                        mainViewModel.insertChatEntry(mChatEntry)

                        mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                            DiscussFragment.newInstance(
                                chatId.toString(), it.data!!.tileData!!.title
                            )
                        )

                        // Same 200 ms window as the mobile chat: a repeated Success arriving
                        // within it is skipped.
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

        mainViewModel.createGroupChat.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val result = it.data!!.result
                    val chatId = it.data!!.chatId
                    // Unlike the other two observers, no screen is pushed here; only the header,
                    // pageId and history change.
                    if (mainViewModel.createGroupChtId == "0") {
                        // The cast throws ClassCastException if tileData holds any other type.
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

    /**
     * MAIN thread mode delivers on the UI thread, which the view and window changes below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEvent(pushEvent: PushEvent) {
        val message = pushEvent.message
        val contents = pushEvent.contents

        if (message == "EditProfile") {
            MApp.dataParser.pageHistory!!.add(createTileForHistory("ویرایش پروفایل"))
            setHeaderTitle("ویرایش پروفایل")
            // Requires profileDetails to be initialised and frgManager to be non-null. Otherwise
            // this throws before any screen is pushed, after the history entry and header are
            // already set.
            mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                EditProfileFragment.newInstance(profileDetails, frgManager!!)
            )
        } else if (message == POP_FRAGMENT) {
            mainViewModel.fragNavController?.popFragment()
        } else if (message == ON_BACK_PRESS) {
            // Back is handled first; the bottom menu is dismissed only if OPEN_DRAWER has created
            // one.
            onBackPressed()
            if (bottomMenu != null) bottomMenu!!.dismiss()
        } else if (message == "showMessage") {
            // contents must be non-null for this message, or this line throws.
            showMessage(this@MainActivity, null, contents!!, getString(R.string.yes), null, null)
        } else if (message == "splash") {
            val intent = Intent(this@MainActivity, WelcomeActivity::class.java)
            startActivity(intent)
        } else if (message == "forceLogOut") {
            appForceLogOut(this@MainActivity, WelcomeActivity())
        } else if (message == "SET_HEADER_TITLE") {
            binding.toolbarMain.tvMainHeaderTitle.text = contents
        } else if (message == "SHOW_MESSENGER_ICON") {
            binding.toolbarMain.llMessangerBadge.visibility = View.VISIBLE
        } else if (message == "HIDE_MESSENGER_ICON") {
            binding.toolbarMain.llMessangerBadge.visibility = View.GONE
        } else if (message == "SET_SOFT_INPUT_ADJUST_NOTHING") {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else if (message == "SET_SOFT_INPUT_ADJUST_PAN") {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else if (message == "HIDE_MAIN_ACTION_BAR") {
            // The main toolbar is left at alpha 0.5 once hidden. SHOW_MAIN_ACTION_BAR animates it
            // back to 1 before making it visible.
            binding.toolbarMain.toolbar.animate().alpha(0.5f).apply {
                duration = 10
                withEndAction {
                    binding.toolbarMain.toolbar.visibility = View.GONE
                    binding.vActionbarSpace.visibility = View.GONE
                    // The chat toolbar becomes visible only after both 10 ms animations have
                    // finished.
                    binding.toolbarMain.chatToolbar.animate().alpha(1f).apply {
                        duration = 10
                        withEndAction {
                            binding.toolbarMain.chatToolbar.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else if (message == "SHOW_MAIN_ACTION_BAR") {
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
            // This runs right away, before either 10 ms animation ends, so it sees the toolbars in
            // their pre-switch visibility.
            setActionBarState()
        } else if (message == "OPEN_DRAWER") {
            // Each event makes a new sheet; bottomMenu keeps only the latest, and that is the one
            // ON_BACK_PRESS dismisses.
            bottomMenu = ProfileBottomFragment(mainViewModel)
            bottomMenu?.show(this@MainActivity.supportFragmentManager, "")
        }
    }
}
