package org.welvoria.school.mvvm.ui.fragment.login

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.gson.Gson
import com.google.gson.JsonNull
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType
import okhttp3.RequestBody
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.controller.extention.dip2px
import org.welvoria.school.mvvm.data.models.constants.BIRTH_DATE
import org.welvoria.school.mvvm.data.models.constants.FAMILY
import org.welvoria.school.mvvm.data.models.constants.NAME
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.db.settings.SettingsExtraData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.local.profile.ProfileAdditional
import org.welvoria.school.mvvm.data.models.remote.response.formmaker.FormDataResponse
import org.welvoria.school.mvvm.other.enums.KeyValueTable
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment

@AndroidEntryPoint
class WelcomeActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener,
    Listener,
    BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {
    private lateinit var imm: InputMethodManager
    private var profileAdditional: ProfileAdditional? = null

    private var mHandler: Handler = Handler()
    private var settingFailureRunnable: Runnable = Runnable {
        // The retry snackbar appears only while the login-method switch is off. It stays until the
        // user acts, and retry restarts the splash check.
        if (!binding.switchLoginMethod.isChecked) {
            com.google.android.material.snackbar.Snackbar.make(
                binding.clContainerLogin,
                MApp.loadLocalText(R.string.couldnTGetTheConfigurationInformation),
                BaseTransientBottomBar.LENGTH_INDEFINITE
            ).setAction(MApp.loadLocalText(R.string.retry)) {
                checkSplashType()
            }.show()
        }
    }
    private var additionalProfileFailureRunnable: Runnable = Runnable {
        if (!binding.switchLoginMethod.isChecked) {
            com.google.android.material.snackbar.Snackbar.make(
                binding.clContainerLogin,
                MApp.loadLocalText(R.string.couldnTGetTheConfigurationInformation),
                BaseTransientBottomBar.LENGTH_INDEFINITE
            ).setAction(MApp.loadLocalText(R.string.retry)) {
                // The form id is converted with !!.toInt(), so a null or non-numeric id throws
                // here.
                viewModel.getProfileAdditionalForm(profileAdditional?.profileFormId!!.toInt())
            }.show()
        }
    }
    private var apiFail = false
    private var barColor: String? = null
    private var videoComplete: Boolean = false

    private fun playSplash() {
        binding.flSplash.animate().alpha(1f).setDuration(100).withStartAction {
        }.withEndAction {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val appEvent = AppEvents(0, "APP_EVENT_SHOW_SPLASH", sdf.format(Date()))
            viewModel.setSplashEvent(appEvent)
            binding.flSplash.visibility = VISIBLE
            binding.llContainer.visibility = GONE

            val videoPath = "android.resource://$packageName/$videoId"
            val uri = Uri.parse(videoPath)
            binding.splashVideo.setVideoURI(uri)
            binding.splashVideo.start()
            binding.splashVideo.setOnPreparedListener {
                // Screenshots and screen recording are blocked once the video is prepared. The
                // flag is cleared only when playback completes.
                this.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }

            // Completion is the only path from the splash to checkSplashType, with videoComplete
            // set first.
            binding.splashVideo.setOnCompletionListener {
                videoComplete = true
                this@WelcomeActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                checkSplashType()
            }
        }
    }

    internal fun setStyles() {
        binding.apply {
            // Only a non-empty colour starting with "#" and not containing "trans" restyles the
            // buttons. Any other value keeps the layout's default look.
            if (!barColor.isNullOrEmpty() && !barColor!!.contains("trans") && barColor!!.startsWith("#")) {
                // This one shape instance is assigned to several views, so changing it later
                // changes all of them.
                val btnShape = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius =
                        dip2px(this@WelcomeActivity, 70.toFloat()).toFloat()
                    setStroke(
                        dip2px(this@WelcomeActivity, 2.toFloat()),
                        Color.parseColor(barColor)
                    )
                    setColor(Color.TRANSPARENT)
                }
                flLoginContinue.background = btnShape
                btnLoginContinue.setTextColor(Color.parseColor(barColor))

                flBtnLoginSubmitCode.background = btnShape
                btnLoginSubmitCode.setTextColor(Color.parseColor(barColor))

                btnRegisterContinue.setTextColor(Color.parseColor(barColor))
                btnSkipToApp.setTextColor(Color.parseColor(barColor))
                btnSkipToApp.background = btnShape

                btnSkipToApp.setTextColor(Color.parseColor(barColor))
                btnSkipToApp.background = btnShape

                llRegisterContinue.background = btnShape

                clEtPhoneInput.setStrokeColor(Color.parseColor(barColor))
            }
        }
    }

    private lateinit var viewModel: WelcomeViewModel


    internal fun setAutomaticCodeSend() {
        binding.apply {
            // The keyboard is hidden before the code is checked and sent.
            imm.hideSoftInputFromWindow(clContainerLogin.windowToken, 0)
            setStyles()
            if (codeIsThere()) {
                viewModel.confirmLoginCode(
                    RequestBody.create(
                        MediaType.parse("text/plain"),
                        etCode.text?.toString()?.trim()!!
                    ),
                    RequestBody.create(
                        MediaType.parse("text/plain"),
                        MSharePk.getString(this@WelcomeActivity, NAME, "")!!
                    ),
                    RequestBody.create(
                        MediaType.parse("text/plain"),
                        MSharePk.getString(this@WelcomeActivity, FAMILY, "")!!
                    ),
                    MSharePk.getString(this@WelcomeActivity, BIRTH_DATE, "").let { birthDate ->
                        if (birthDate.isNullOrEmpty()) null else RequestBody.create(
                            MediaType.parse("text/plain"),
                            birthDate
                        )
                    }
                )
                setStyles()
            }
        }
    }

    private fun observeSetting() {
        viewModel.setting.observe(this, Observer {
            it?.let {
                // Google sign-in is set up only when extraData parses and gmailLogin is true.
                // Parse failure leaves it off.
                if (!it.extraData.isNullOrEmpty()) {
                    val settingsExtraData =
                        MApp.appUtils()
                            .validateJson(it.extraData ?: "", SettingsExtraData::class.java)
                    if (settingsExtraData?.gmailLogin == true) {
                        initGoogleSignInClient()
                    }
                }
                // barColor is stored before the next request, so later setStyles calls use the
                // latest setting.
                barColor = it.barColor
                // An id of "0" means there is no additional profile form, so the flow goes
                // straight to login info.
                if (profileAdditional != null && profileAdditional?.profileFormId != "0") {
                    viewModel.getProfileAdditionalForm(profileAdditional?.profileFormId!!.toInt())
                } else {
                    viewModel.getLoginInfo_2()
                }
            } ?: run {
                // A null setting only means failure once the global sync has failed. Before that,
                // a null emission is ignored.
                if (apiFail) {
                    // Removing before posting keeps at most one pending retry snackbar, however
                    // many null settings arrive in a row. It then shows one second later.
                    mHandler.removeCallbacks(settingFailureRunnable)
                    mHandler.postDelayed(settingFailureRunnable, 1000)
                }
            }
        })
        // Live settings follow the same path as setting, without the extraData check.
        viewModel.liveSettings.observe(this, Observer {
            it?.let {
                barColor = it.barColor
                if (profileAdditional != null && profileAdditional?.profileFormId != "0") {
                    viewModel.getProfileAdditionalForm(profileAdditional?.profileFormId!!.toInt())
                } else {
                    viewModel.getLoginInfo_2()
                }
            } ?: run {
                if (apiFail) {
                    mHandler.removeCallbacks(settingFailureRunnable)
                    mHandler.postDelayed(settingFailureRunnable, 1000)
                }
            }
        })
    }

    private var profileAdditionalFormData: FormMakerData? = null

    private fun observeProfileAdditional() {
        viewModel.additionalProfileFormData.observe(this) { event ->
            when (event) {
                is Resource.Error -> {
                    // A form error schedules one retry snackbar after a second. Login info is not
                    // requested on this path.
                    mHandler.removeCallbacks(additionalProfileFailureRunnable)
                    mHandler.postDelayed(additionalProfileFailureRunnable, 1000)
                }
                is Resource.Loading -> null
                is Resource.Success -> {
                    (event.data as FormDataResponse?)?.let { it ->
                        profileAdditionalFormData = it.formMakerData

                        val formStructureData = KeyValueData()
                        // The form structure is saved as JSON under a fixed key, so each success
                        // replaces the stored copy.
                        formStructureData.keyData =
                            KeyValueTable.PROFILE_ADDITIONAL_STRUCTURE.value
                        formStructureData.valueData = Gson().toJson(it.formMakerData)
                        viewModel.upsertKeyValueData(formStructureData)
                    }

                    // Login info is requested on every success, even when the response data is
                    // null.
                    viewModel.getLoginInfo_2()

                }
            }
        }
    }

    private fun observeGlobalSync() {
        viewModel.globalSync.observe(this) { event ->
            when (event) {
                is Resource.Error -> {
                    // This flag lets a later null setting trigger the retry snackbar. Settings are
                    // then fetched as a fallback.
                    apiFail = true
                    viewModel.getSetting_2()

                }
                is Resource.Loading -> null
                is Resource.Success -> {
                    apiFail = false
                    // A null jsonData leaves apiFail false and requests nothing further. A
                    // JsonNull payload is treated as failure.
                    event.data?.jsonData?.let {
                        if (it !is JsonNull) {
                            getGlobalSyncData(it)
                        } else {
                            apiFail = true
                            viewModel.getSetting_2()
                        }
                    }
                }
            }
        }
    }

}
