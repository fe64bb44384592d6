package org.welvoria.school.mvvm.ui.activity.main

import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.utils.DialogRatingBar
import org.welvoria.school.controller.utils.createTileForHistory
import org.welvoria.school.controller.utils.openPdfIntentAction
import org.welvoria.school.model.AppDetails
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.DrawerEvent
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.model.eventBus.SignalREvent
import org.welvoria.school.model.signalr.SignalMethods
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.profile.EditProfileFragment
import org.welvoria.school.mvvm.ui.fragment.webview.WebFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.mvvm.util.authenticationUtil.PrivacyFragment
import org.welvoria.school.v2.ui.feedback.FeedbackFragment
import org.welvoria.school.view.fragment.content.drawer.ProfileFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : BaseActivity(), BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack {
    var settings: Settings? = null
    private var verifyLock = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadAppEvent(appEvent: LoadAppEvent) {
        val status = appEvent.message
        val value = appEvent.contents
        if (status == SignalMethods.RECEIVE_MESSAGE.value) {
            val imvNewMessage: AppCompatImageView? = binding.toolbarMain.imvMainMessenger
            // notification button
            if (imvNewMessage == null || imvNewMessage.visibility != View.VISIBLE)
                return
            val curRoute: String? = mainViewModel.fragNavController?.currentFrag?.tag
            if (curRoute != null && !curRoute.contains("MChatEntryFragment")) {
                YoYo.with(Techniques.Bounce).duration(500).playOn(imvNewMessage)
                binding.toolbarMain.ivMessengerNotif.visibility = View.VISIBLE
            }
        } else {
            when (status) {
                "SIGNAL_CONNECTED" -> {
                    binding.toolbarMain.pvSignalLoading.visibility = View.GONE
                }
                "SIGNAL_DISCONNECTED" -> {
                    binding.toolbarMain.pvSignalLoading.visibility = if (appDetails.settings?.showSignalStatus == true) View.VISIBLE else View.GONE
                }
                "CLOSE_MUSIC_PLAYER" -> {
                    closeMusicPlayer()
                }
                "HIDE_HEADER_FULL_SCREEN" -> {
                    binding.toolbarMain.root.visibility = View.GONE
                    val params = binding.rlMaster.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    binding.rlMaster.layoutParams = params
                }
                "SHOW_HEADER" -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    binding.toolbarMain.root.visibility = View.VISIBLE
                }
                "BACK_AND_PAYMENT" -> {
                    onBackPressed()
                    onBackPressed()
                    MApp.appUtils().openUrlInChrome(MApp.applicationContext(), value!!)
                }
                "OPEN_BANK_PAYMENT" -> {
                    MApp.appUtils().openUrlInChrome(MApp.applicationContext(), value!!)
                }
                "SET_HEADER_ADD_HISTORY" -> {
                    val tile = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                        .create().fromJson<TileAdapterModel>(
                            value,
                            TileAdapterModel::class.java
                        )
                    // set title from the tile
                    setHeaderTitle(tile.title)
                    mainViewModel.setPageId(tile.serverId.toString())
                    // add to page history
                    MApp.dataParser.pageHistory!!.add(createTileForHistory(tile.title, tile.serverId))
                }
                "PLAY_BEFORE_VIDEO" -> {
                    val tile = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                        .create().fromJson<TileAdapterModel>(
                            value,
                            TileAdapterModel::class.java
                        )
                    runBeforeVideo(tile)
                }
                "GET_BASE_SETTINGS" -> {
                    mainViewModel.getBaseSettings()
                }
                "DO_NOT_SHOW_LOCK" -> {
                    verifyLock = false
                }
                "openPdfIntent" -> {
                    if (value.isNullOrEmpty()) return
                    openPdfIntentAction(value, this)
                }
                "closeApp" -> {
                    finish()
                }
                "getZipData" -> {
                    getZipWorkerData()
                }
                "checkUpgrade" -> {
                    checkAppUpgrade()
                }
                "TRANSPARENT_ACTIONBAR" -> {
                    setActionBarState()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignalREvent(signalREvent: SignalREvent) {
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
        val cancelItem = getString(R.string.exit_from_account_question)
        val okString = getString(R.string.ok)
        val cancelString = getString(R.string.no)
        showMessage(this, null, cancelItem, okString, cancelString,
            {
                GlobalScope.launch(Dispatchers.Main) {
                    logoutCoroutine(this@MainActivity)
                }
            }, {})
    }

    lateinit var  appDetails : AppDetails
    private var frgManager: FragmentManager? = null
    private var ratingDialog: DialogRatingBar? = null
    lateinit var profileDetails: Profile

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawerEvent(drawerEvent: DrawerEvent) {
        val eventName = drawerEvent.message
        val eventObject = drawerEvent.dataModel

        when (eventName) {
            "Simple" -> {
                val currentDrawer = eventObject as Drawer
                val event = currentDrawer.event!!.toString()
                val eventType = currentDrawer.eventData!!.toString()

                val tile = eventType.toInt()

                mainViewModel.throwDrawerItemSelectToTileClick(tile)

            }
            "Link" -> {
                val currentDrawer = eventObject as Drawer
                MApp.dataParser.pageHistory!!.add(createTileForHistory(currentDrawer.title!!))
                setHeaderTitle(currentDrawer.title!!)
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
                        manager?.pushFragmentSaveCurrent(FeedbackFragment.newInstance(tile))
                    }

                    "Home" -> {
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
                logout()
            }

            "editProfile" -> {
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
                val shearModel = eventObject as Drawer
                MApp.dataParser.pageHistory!!.add(createTileForHistory(shearModel.title!!))
                setHeaderTitle(shearModel.title!!)
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                    PrivacyFragment()
                )
            }
        }
        // show the header again when the page before the current one is a chat message page
        Handler().postDelayed({
            val curName =
                mainViewModel.fragNavController?.findPrevFragmentName(2) ?: return@postDelayed
            if (curName.contains("MChatMessageFragment")) {
                binding.toolbarMain.root.visibility = View.VISIBLE
                setActionBarState()
            }
        }, 20)

    }

    private fun showRateDialog(itemEvent: TileAdapterModel) {
        val value = itemEvent.eventData
        var tileId = if (value.isNotEmpty() && value.toInt() > 0) value.toInt() else itemEvent.serverId

        val dialog = DialogRatingBar(this, itemEvent.title)
        { rateNumber: String, comment: Int ->
            MApp.appUtils().postRatingServer(rateNumber, tileId)
            Toast.makeText(MApp.applicationContext(), getString(R.string.register_new_action), Toast.LENGTH_LONG)
                .show()
        }
        ratingDialog = dialog
        dialog.showDialog()
    }
}
