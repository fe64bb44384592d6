package org.welvoria.school.mvvm.ui.activity.main

import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.utils.createTileForHistory
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.LockedTimeType
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.webview.WebFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.v2.ui.feedback.FeedbackFragment
import org.welvoria.school.view.fragment.content.drawer.ProfileFragment
import org.joda.time.DateTime

@AndroidEntryPoint
class MainActivity : BaseActivity(), BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack {
    /***************************************************************************************************************
     * interactions
     ***************************************************************************************************************/

    private fun onDrawerItemClicked(
        data: Drawer
    ) {
        // Both event and eventData must be set on the drawer item, or this throws a
        // NullPointerException.
        val event = data.event!!.toString()
        val eventData = data.eventData!!.toString()
        when (event) {
            "Simple" -> {
                // eventData must parse as an integer here, or a NumberFormatException is thrown.
                mainViewModel.throwDrawerItemSelectToTileClick(Integer.parseInt(eventData))
            }
            "Fragment" -> when (eventData) {
                "Home" -> {
                    // Home resets to page "0" and empties both the page history and the back stack
                    // before the header is reset.
                    mainViewModel.pageId = "0"
                    MApp.dataParser.pageHistory!!.clear()
                    mainViewModel.fragNavController?.clearStack()
                    setActionBarState()
                    setHeaderTitle(getString(R.string.app_name))
                    setActionBarState()
                }
                "Profile" -> {
                    // The history entry is added before the push so the header and history stay in
                    // step with the stack.
                    MApp.dataParser.pageHistory!!.add(data.title!!.createTileForHistory())
                    setHeaderTitle(data.title)
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                        ProfileFragment.newInstance(profileDetails) as Fragment
                    )
                }
                "Feedback" -> {
                    val model = TileAdapterModel()
                    MApp.dataParser.pageHistory!!.add(data.title!!.createTileForHistory())
                    setHeaderTitle(data.title)
                    mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                        FeedbackFragment.newInstance(model) as Fragment
                    )
                }
                else -> {
                    // Any fragment name not handled above only shows a toast and does not
                    // navigate.
                    Toast.makeText(MApp.applicationContext(), getString(R.string.will_be_available), Toast.LENGTH_LONG)
                        .show()
                }
            }
            "Exit" -> finish()
            "Link" -> {
                MApp.dataParser.pageHistory!!.add(data.title!!.createTileForHistory())
                setHeaderTitle(data.title)
                // Overwrites eventData on the drawer item itself, so the item keeps the templated
                // value after this call.
                data.eventData = MApp.appUtils().createTemplateApi(
                    data.eventData!!,
                    data.id!!,
                    "",
                    profileData = mainViewModel.baseProfile.value
                )
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(
                    WebFragment.newInstance(TileAdapterModel(data.eventData.toString())) as Fragment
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
    var authDialog: AuthenticationBottomFragment? = null


    private fun observeAthentiationStatus() {

        mainViewModel.authenticationStatus.observe(this as LifecycleOwner) { data ->

            if (!data?.valueData.isNullOrEmpty()) {
                // A malformed JSON payload is caught and only printed, so no lock dialog appears
                // for it.
                try {
                    val authenticationDataModel =
                        Gson().fromJson(data.valueData, AuthenticationLockData::class.java)
                    if (authenticationDataModel?.isLocked == true) {
                        // Instant locks skip the exit-time check; every other lock type waits for
                        // lastExitTime before deciding.
                        if (authenticationDataModel.lockedTimeType == LockedTimeType.Instant) {
                            authDialog = AuthenticationBottomFragment(
                                authenticationDataModel,
                                this
                            )
                            authDialog?.run {
                                show(supportFragmentManager, "")
                            }
                        } else {

                            // Triggers the load whose result the observer registered below
                            // receives.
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

    fun observeLastExitTime(
        target: Long,
        authData: AuthenticationLockData

    ) {

        mainViewModel.lastExitTime.observe(this as LifecycleOwner) {

            // No stored exit time means the app has no interval to measure, so the lock dialog is
            // shown right away.
            if (it?.eventData.isNullOrEmpty()) {
                authDialog = AuthenticationBottomFragment(
                    authData,
                    this

                )

                authDialog?.run {
                    show(supportFragmentManager, "")
                }
            } else {
                // Elapsed milliseconds since the stored exit time, compared against the lock
                // type's value as milliseconds. For example, an exit 60000 ms ago with a target of
                // 300000 returns without a dialog; 400000 ms ago shows it.
                var duration = DateTime.now().millis - it.eventData.toLong()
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

    private lateinit var profileDetails: Profile

    override fun authenticateSuccess() {
    }

    companion object {
        private var instance: MainActivity? = null
        fun getInstance(): MainActivity {
            // Throws a NullPointerException while instance is null.
            return instance!!
        }
    }
}
