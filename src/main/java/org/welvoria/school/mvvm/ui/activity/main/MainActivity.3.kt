package org.welvoria.school.mvvm.ui.activity.main

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import dagger.hilt.android.AndroidEntryPoint
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.extention.dip2px
import org.welvoria.school.controller.utils.GetDataManager
import org.welvoria.school.controller.utils.TaskStatus
import org.welvoria.school.model.AppDetails
import org.welvoria.school.model.Update
import org.welvoria.school.model.eventBus.GenericEvent
import org.welvoria.school.model.painandgain.Exercise
import org.welvoria.school.model.painandgain.Food
import org.welvoria.school.model.painandgain.FoodUnit
import org.welvoria.school.mvvm.appUtils.getVersionCode
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.UpdateActivity
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MainActivity : HiltBaseActivity(), BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {
    companion object {
        /**
         * Throws if instance has not been set yet, so call it only after this activity has been
         * created.
         */
        fun getInstance() = instance!!

        private fun checkInternetConnectionLambda19(
            activity: MainActivity,
            anim: AnimationDrawable,
            it: Boolean
        ) {
            activity.binding.frameCheckInternet.visibility = View.GONE
            activity.shopFragmentTagList.forEach { frag ->
                val currentFrag = activity.mainViewModel.fragNavController?.currentFrag ?: return@forEach
                // Throws if the current fragment has no tag. The banner stays hidden unless the
                // current fragment's tag contains a shop tag and the flag is false. Each matching
                // shop tag restarts the animation.
                if (currentFrag.tag!!.contains(frag)) {
                    activity.binding.frameCheckInternet.visibility = if (it) View.GONE else View.VISIBLE
                    anim.start()
                }
            }
        }
    }
    lateinit var appDetails: AppDetails
    var settings: Settings? = null
    private var toolBarColor: String? = null

    private fun observePendingChatEntries() {
        mainViewModel.pendingChatEntries.observe(this) {
            if (!it.isNullOrEmpty()) {
                it.forEach { data ->
                    val mobile = data.mobile
                    // Without a mobile number, the entry is keyed by appuserId. Otherwise the
                    // first two characters are dropped and the rest is parsed, so "98123" gives
                    // 123. A remainder that is not a number, or is above Int.MAX_VALUE, throws
                    // NumberFormatException.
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
                // Pending messages are sent only after every entry has been updated. A null or
                // empty list sends nothing.
                mainViewModel.sendPendingMessages()
            }
        }
    }

    private fun observeDeletedChats() {
        mainViewModel.deletedChats.observe(this) {
            // Null or empty lists are ignored.
            if (!it.isNullOrEmpty()) {
                mainViewModel.deletePendingRemovedChats(it)
            }
        }
    }

    private fun getZipWorkerData()
    {
        // This is a case-sensitive substring match on the package name.
        if(packageName.contains("PainAndGain"))
        {
            GetDataManager(this,Food()).getData(org.welvoria.school.schemaBase.R.raw._food)
            GetDataManager(this,FoodUnit()).getData(org.welvoria.school.schemaBase.R.raw._foodunit)
            GetDataManager(this,Exercise()).getData(org.welvoria.school.schemaBase.R.raw._exercise)
            // Status keys are the toString() of fresh model instances. They are marked RUNNING
            // after the loads start and before "reloadData" is posted, so listeners see the
            // running state.
            AppSchema.getInstance().getZipDataStatus[Food().toString()] = TaskStatus.RUNNING.name
            AppSchema.getInstance().getZipDataStatus[FoodUnit().toString()] = TaskStatus.RUNNING.name
            AppSchema.getInstance().getZipDataStatus[Exercise().toString()] = TaskStatus.RUNNING.name
            EventBus.getDefault().post(GenericEvent("reloadData"))
        }
    }

    private fun observeChats() {
        mainViewModel.chatEntries.observe(this) {
            when (it) {
                is Resource.Loading -> {

                }
                is Resource.Success -> {
                    // A null or empty list is not upserted.
                    if (it.data?.chatEntryData != null && it.data.chatEntryData!!
                            .isNotEmpty()
                    ) {
                        mainViewModel.upsertListChatEntry(it.data.chatEntryData!!)
                    }

                }
                is Resource.Error -> {
                    // Every error result requests the full chat list again.
                    getAllChats()
                }
            }
        }
    }

    private fun observeUnReadMessage() {
        mainViewModel.unreadMessageCount.observe(this, {
            // If the controller, the current fragment or its tag is null, the check yields null,
            // not false, so the badge is left unchanged.
            if (binding.toolbarMain.imvMainMessenger?.visibility == View.VISIBLE &&
                mainViewModel.fragNavController?.currentFrag?.tag?.contains("MChatEntryFragment") == false
            )
                // A null or zero count hides the badge. Any positive count bounces the icon for
                // 500 ms and shows the badge.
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

    private fun observeBarColor() {
        mainViewModel.barColor.observe(this) {
            it?.let { str ->
                if (str.isNotEmpty() && !str.contains("trans") && str.startsWith("#")) {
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

    private fun observeProfileData() {
        mainViewModel.profileData_2.observe(this@MainActivity, Observer(::observeProfileDataLambda29))
    }

    private fun observeSignalStatus() {
        binding.apply {
            mainViewModel.signalRConnectionStatus.observe(this@MainActivity) { itC ->
                try {
                    // A false status means not connected. Both indicators show only when
                    // showSignalStatus is true. Null settings hide them.
                    if (!itC) {
                        this.toolbarMain.pvSignalLoading.visibility =
                            if (appDetails.settings?.showSignalStatus == true) View.VISIBLE else View.GONE
                        findViewById<ProgressBar>(R.id.pvLoadingSignal)?.let { pb ->
                            pb.visibility = if (appDetails.settings?.showSignalStatus == true) View.VISIBLE else View.GONE
                        }
                    } else {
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

    private fun observeSendRequestStatus() {
        mainViewModel.sendRequestStatus.observe(this) {
            binding.apply {
                when (it) {
                    is Resource.Success -> {
                        MApp.appUtils().hideLoading(mainLoadingView.root, mainLoadingView.animLoading)
                        Toast.makeText(this@MainActivity, it.data, Toast.LENGTH_LONG).show()
                    }
                    is Resource.Loading -> {
                        MApp.appUtils()
                            .showLoading(mainLoadingView.root, mainLoadingView.animLoading)

                    }
                    is Resource.Error -> {
                        MApp.appUtils().hideLoading(mainLoadingView.root, mainLoadingView.animLoading)
                        // Network errors show a fixed message. Other errors show the server
                        // message, or a generic text when it is null or empty.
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

    private fun initSignalR() {
        // Throws if the profile is null. A missing serverDeviceId is sent as 0. The id is set
        // before the connection is recreated.
        mainViewModel.setServerDeviceId(appDetails.profile!!.serverDeviceId ?: 0)
        mainViewModel.reCreateSignalR()
    }

    private fun getStatusBarHeight() {
        // getIdentifier returns 0 when the resource is absent, and then the height is stored as 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val result = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        AppSchema.getInstance().statusBarHeight = result
    }

    private fun checkAppUpgrade() {
        if (AppSchema.getInstance().appUpdate != null) {
            val update = AppSchema.getInstance().appUpdate as Update
            // Acts only when the server version is strictly newer. A forced upgrade opens
            // UpdateActivity without asking.
            if (update.versionCode > getVersionCode()) {
                if (update.forceUpgrade) {
                    window.addFlags(1 shl 30)
                    val intent = Intent(this@MainActivity, UpdateActivity::class.java)
                    intent.putExtra("updateData", update)
                    startActivity(intent)
                } else {
                    // Either answer clears showUpdateDialog, so the prompt is not shown again
                    // while the view model keeps that value.
                    if (mainViewModel.showUpdateDialog) {
                        showMessage(
                            this, null, getString(R.string.update_permission_msg),
                            getString(R.string.yes), getString(R.string.no), {
                                mainViewModel.showUpdateDialog = false
                                window.addFlags(1 shl 30)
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
}
