package org.welvoria.school.mvvm.ui.fragment.login

import android.os.Handler
import android.view.View
import android.widget.AdapterView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.databinding.ActivityLoginMotionBinding
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.LoginInfo
import org.welvoria.school.model.Update
import org.welvoria.school.mvvm.appUtils.getVersionCode
import org.welvoria.school.mvvm.data.models.constants.REMAIN
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.db.settings.SettingsExtraData
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.data.models.local.profile.ProfileAdditional
import org.welvoria.school.mvvm.other.enums.KeyValueTable
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment

@AndroidEntryPoint
class WelcomeActivity : BaseActivity<WelcomeViewModel, ActivityLoginMotionBinding>(), AdapterView.OnItemSelectedListener, Listener, BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack
{
    lateinit var viewModel: WelcomeViewModel
    // Only a sync payload that carries "forceLocal" changes this default.
    internal var forceLocal: Boolean = true
    private var apiSuccess: Boolean = false
    private var videoComplete: Boolean = false
    private var isLogin: Boolean = false

    internal var profileAdditional: ProfileAdditional?=null
    private var splashDuration: Int = 0
    private val messageRunnable = Runnable { messageRunnableAction(this) }
    private val netMessageRunnable = Runnable { netMessageRunnableAction(this) }
    private var once : Boolean = false
    // The no-argument Handler binds to the looper of the thread that constructs the activity.
    private val mHandler = Handler()

    private var profile: Profile = Profile()


    // get returns null for a missing key, so update, remaining, pic, fname, lname, score,
    // appuserId, deviceId, setting, updateTips and menus must be present. template, rows, childes
    // and forceLocal are optional.
    private fun getGlobalSyncData(data: JsonElement) {
        val jsonData = Gson().fromJson(data, JsonObject::class.java)



        val update = Gson().fromJson<Update>(jsonData.get("update"), Update::class.java)
        // The update is kept only when the server's version code is higher than the installed one.
        // Otherwise appUpdate keeps its previous value.
        if (update.getVersionCode() > getVersionCode())
            AppSchema.getInstance().appUpdate = update

            //Remain
            val remain : Long = jsonData.get("remaining").asLong
            MSharePk.putLong(MApp.applicationContext(), REMAIN, remain)


            val avatarUrl = jsonData.get("pic").asString
                    .let { MApp.appUtils().setAvatarPicUrl(it) }

            val fname = jsonData.get("fname").asString
            val lname = jsonData.get("lname").asString
            // score arrives as a string. toInt below throws NumberFormatException unless it is a
            // whole number in Int range; for example, "120" gives 120.
            val coin = jsonData.get("score").asString
            val userId = jsonData.get("appuserId").asInt
            val deviceId = jsonData.get("deviceId").asInt
            profile = Profile(fname, lname, avatarUrl, coin.toInt(), "0", userId, deviceId)

            AppSchema.getInstance().userProfile = profile
            viewModel.insertAndUpdate(profile)

            val settings: Settings = Gson().fromJson<Settings>(jsonData.get("setting").toString(), Settings::class.java)
            if (!settings.profileAdditional.isNullOrEmpty()) {
                // Parsed into the field and also stored as raw JSON under PROFILE_ADDITIONAL_INFO
                // in the key-value table.
                profileAdditional = Gson().fromJson(settings.profileAdditional!!, ProfileAdditional::class.java)



                val ketValueData = KeyValueData()
                ketValueData.keyData = KeyValueTable.PROFILE_ADDITIONAL_INFO.value
                ketValueData.valueData = settings.profileAdditional!!
                viewModel.upsertKeyValueData(ketValueData)
            }
            if (settings.extraData.isNullOrEmpty()) {
                // This fallback sets every feature flag to false and the counters to 0, and Google
                // sign-in is not initialised on this path.
                settings.extraData = "{\"yearEl\":\"year\",\"monthEl\":\"month\",\"dayEl\":\"day\",\"hoursEl\":\"hours\",\"minutesEl\":\"minutes\",\"secondsEl\":\"seconds\",\"millisEl\":\"millis\",\"worldClockApi:\":\"https://script.googleusercontent.com/macros/echo?user_content_key=YOUR_USER_CONTENT_KEY&lib=YOUR_LIBRARY_ID\",\"plusView\":0,\"plusLike\":0,\"voiceCall\":false,\"videoCall\":false,\"payWallet\":false,\"payBank\":false,\"payQrCode\":false,\"gmailLogin\":false,\"securitySetting\":false,\"chatModule\":false}"
            } else {
                // The Google sign-in client is set up only when the validated extra data has
                // gmailLogin true.
                val settingData = MApp.appUtils().validateJson(settings.extraData ?: "", SettingsExtraData::class.java)
                if(settingData?.gmailLogin == true)
                    initGoogleSignInClient()
            }
            if (settings.coinName.isNullOrEmpty()) {
                settings.coinName = getString(R.string.score)
            }
            viewModel.deleteAndInsertSettings(settings)
            viewModel.getSetting_2()


            AppSchema.getInstance().dbVersion = jsonData.get("updateTips").asString



            val drawerMenu = Gson().fromJson(jsonData.get("menus").toString(), Array<Drawer>::class.java)
            viewModel.deleteAndInsertDrawers(drawerMenu.toList())






            // Starts empty so that a payload without "template" still reaches
            // deleteAndUpdateTemplates, with an empty list. Rows below follow the same rule.
            var template: List<Template> = ArrayList()
            if (jsonData.has("template")) {
                template = Gson().fromJson(jsonData.get("template").asJsonArray, Array<Template>::class.java).toList()
            }


            if (jsonData.has("forceLocal")) {
                forceLocal = jsonData.get("forceLocal").asBoolean
            }

            viewModel.deleteAndUpdateTemplates(template)

            var templateRows: List<TemplateRows> = ArrayList()
            if (jsonData.has("rows")) {
                templateRows = Gson().fromJson(jsonData.get("rows").asJsonArray, Array<TemplateRows>::class.java).toList()
            }
            viewModel.deleteAndUpdateTemplateRows(templateRows)

            // Unlike templates and rows, child templates are replaced only when "childes" is
            // present; a payload without that key leaves the stored ones untouched.
            if (jsonData.has("childes")) {
                val templateChildes = Gson().fromJson(jsonData.get("childes").asJsonArray, Array<TemplateChildes>::class.java).toList()
                viewModel.deleteAndUpdateTemplateChildes(templateChildes)
            }
    }



    private fun checkSplashType() {
        val binding = getBinding()
        try {
            binding.let {
                videoId = resources.getIdentifier(
                        "splash",
                        "raw",
                        packageName
                )
                // With no "splash" raw resource, getIdentifier yields 0 and openRawResourceFd
                // throws. The catch below absorbs that, so neither branch runs.
                if (resources.openRawResourceFd(videoId).declaredLength > 0) {
                    // The video path needs both the login answer (apiSuccess) and the end of
                    // playback. Until both hold, this call does nothing.
                    if (videoId != 0 && apiSuccess && videoComplete) {
                        if (isLogin) {
                            startMain()
                        } else {
                            it.flSplash.visibility = View.VISIBLE
                            // Splash fades out over 500 ms, then the container fades in over 500
                            // ms. After a further 500 ms the welcome motion starts, about 1500 ms
                            // in all.
                            it.flSplash.animate()
                                    .alpha(0f).
                                    setDuration(500)
                                    .withEndAction(Runnable {
                                        it.llContainer.animate()
                                                .alpha(1f)
                                                .setDuration(500)
                                                .withStartAction {
                                                    // Hidden and stopped at the start of the fade-in
                                                    // rather than its end, so the container never fades
                                                    // in over a playing video.
                                                    it.flSplash.visibility = View.GONE
                                                    it.llContainer.visibility = View.VISIBLE
                                                    getBinding().splashVideo.stopPlayback()
                                                }
                                                .withEndAction {
                                                    splashDuration = 500
                                                    Handler().postDelayed(Runnable {
                                                        binding.llContainer.setTransition(org.welvoria.school.R.id.main_welcome_motion)
                                                        binding.llContainer.setTransitionListener(mainMotionTransitionListener)
                                                        binding.llContainer.transitionToEnd()
                                                    }, splashDuration.toLong())
                                                }
                                    })
                        }
                    }
                } else {
                    it.llContainer.visibility = View.VISIBLE
                    // Without a splash video, a logged-in user waits 1500 ms plus a 1000 ms
                    // fade-out before startMain, 2500 ms in all. Otherwise the welcome motion
                    // starts after 2000 ms.
                    if (isLogin) {
                        splashDuration = 1500
                        Handler().postDelayed(kotlinx.coroutines.Runnable {
                            it.llContainer.animate()
                                .alpha(0f)
                                .setDuration(1000)
                                .withEndAction(Runnable {
                                    startMain()
                                })
                        }, splashDuration.toLong())
                    } else {
                        getBinding().splashVideo.visibility = View.GONE
                        splashDuration = 2000
                        Handler().postDelayed(Runnable {
                            it.llContainer.setTransition(org.welvoria.school.R.id.main_welcome_motion)
                            it.llContainer.setTransitionListener(mainMotionTransitionListener)
                            it.llContainer.transitionToEnd()
                        }, splashDuration.toLong())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    private fun observeLoginInfo() {
        viewModel.getLoginInfo().observe(this) { loginInfo: LoginInfo? ->
            setStyles()
            // Any emission counts as the API having answered, including null for a logged-out
            // user.
            apiSuccess = true

            if (loginInfo != null) {
                isLogin = true
                // once limits the authentication status request to the first non-null emission.
                // Later emissions only set isLogin.
                if (!once){
                    viewModel.getAuthenticationStatus_2()
                    once = true
                }
            } else {
                isLogin = false
                if (!videoComplete) {
                    checkSplashAndPlay()
                }
            }
        }
    }



    private fun codeFieldsClear() {
        val binding = getBinding()
        binding.apply {
            tvCode1.setText("")
            tvCode2.setText("")
            tvCode3.setText("")
            tvCode4.setText("")
            tvCode5.setText("")
            tvCode6.setText("")
        }
    }




    private fun observeSyncDataRes() {
        val binding = getBinding()
        binding.let {
        viewModel.getSync().observe(this) { response ->
            when(response) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    // The code-submit frame is faded out only when getGmail() is null. The Google
                    // path leaves it as is.
                    if (viewModel.getGmail() == null) {
                        it.flBtnLoginSubmitCode.animate()
                            .alpha(0f)
                            .setDuration(100)
                            .withEndAction {
                                it.flBtnLoginSubmitCode.visibility = View.GONE
                            }
                    }
                    val dataToGo = (response.data as SyncBaseResponse?)?.getJsonData()
                    // A success without JSON data stops here: nothing is synced and no error is
                    // shown.
                    if (dataToGo != null) {
                        if (viewModel.getGmail() == null) {
                            it.btnLoginSubmitCode.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .withStartAction { it.btnLoginSubmitCode.isClickable = false }
                                .withEndAction {
                                    it.btnLoginSubmitCode.visibility = View.GONE
                                    it.tvDataSyncState.animate()
                                        .alpha(1f)
                                        .setDuration(500)
                                        .withStartAction {
                                            it.tvDataSyncState.visibility = View.VISIBLE
                                            it.pbSyncStateHorizontal.visibility = View.VISIBLE
                                        }

                                }
                        }
                        getSyncData(dataToGo)
                    }
                }
                is Resource.Error -> {
                    when(response.errorType) {
                        ErrorType.SERVER_ERROR -> {
                            mHandler.removeCallbacks(messageRunnable)
                            // The error text and retry button appear after 1000 ms. Retry hides
                            // the code error, shows progress, requests a token again and
                            // subscribes to the sync result anew.
                            mHandler.postDelayed({
                                getBinding().tvDataSyncState.text = getString(R.string.server_err)
                                getBinding().pbSyncStateHorizontal.hide()
                                getBinding().pbSyncState.hide()
                                getBinding().btnLoginSubmitCode.visibility = View.VISIBLE
                                getBinding().btnLoginSubmitCode.setOnClickListener {
                                    getBinding().tvCodeError.visibility = View.GONE
                                    getBinding().pbSyncStateHorizontal.show()
                                    viewModel.getForToken()
                                    observeSyncDataRes()
                                }
                            }, 1000)
                        }
                        ErrorType.NETWORK_ERROR -> {
                            mHandler.removeCallbacks(netMessageRunnable)
                            mHandler.postDelayed({
                                getBinding().tvDataSyncState.text = getString(R.string.no_internet)
                                getBinding().pbSyncStateHorizontal.hide()
                                getBinding().pbSyncState.hide()
                                getBinding().btnLoginSubmitCode.visibility = View.VISIBLE
                                getBinding().btnLoginSubmitCode.setOnClickListener {
                                    getBinding().tvCodeError.visibility = View.GONE
                                    getBinding().pbSyncStateHorizontal.show()
                                    viewModel.getForToken()
                                    observeSyncDataRes()
                                }
                            }, 1000)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        }
    }


}
