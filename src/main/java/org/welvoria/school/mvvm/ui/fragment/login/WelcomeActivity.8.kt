package org.welvoria.school.mvvm.ui.fragment.login

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.LogPosition
import org.welvoria.school.model.LogType
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.local.KeyValue
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerEventData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerFieldData
import org.welvoria.school.mvvm.data.models.local.profile.ProfileAdditional
import org.welvoria.school.mvvm.other.enums.FormInputTypes
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerFragment
import org.welvoria.school.mvvm.util.DownTimer
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(), AdapterView.OnItemSelectedListener, Listener,
    BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {
    private var profileAdditional: ProfileAdditional? = null
    private var profileAdditionalFormData: FormMakerData? = null
    private var register = false
    private lateinit var viewModel: WelcomeViewModel
    private var accessGroups: List<AccessGroups> = ArrayList()

    private val mHandler = Handler()
    private val netMessageRunnable = Runnable { showNetworkErrorMessage() }
    private val messageRunnable = Runnable { showErrorMessage() }

    private fun observeLoginResponse() {
        viewModel.login.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // Google login is disabled right away below, not only when the fade starts.
                    // This stops a second request while one is loading.
                    binding.btnLoginContinue.animate().alpha(0f).setDuration(500).withStartAction {
                        binding.llLoginGoogle.isClickable = false
                        binding.btnLoginContinue.visibility = View.GONE
                        binding.pbSmsWaiting.visibility = View.VISIBLE
                        binding.pbSmsWaiting.alpha = 1f
                    }.withEndAction {
                        binding.btnLoginContinue.isClickable = false
                    }
                    binding.llLoginGoogle.isClickable = false
                }
                is Resource.Success -> {
                    binding.llLoginGoogle.isClickable = true
                    runTimer()
                    val accResult = resource.data?.result
                    // This throws if the response has no accessGroups list. An empty list keeps
                    // the groups already held and skips the stored-group replacement.
                    val newAccessGroup = resource.data?.accessGroups!!
                    if (newAccessGroup.isNotEmpty()) {
                        accessGroups = newAccessGroup
                        viewModel.deleteAndInsertAccessGroups(newAccessGroup)
                    }
                    // A result of 1 shows the registration screen and 2 continues to login. Any
                    // other value only re-enables Google login and starts the timer. A null result
                    // throws.
                    when (accResult!!.toInt()) {
                        1 -> { // request code( signUp)
                            register = false

                            binding.rlLoginInnerFirst.animate().alpha(0f).setDuration(500)
                                .withEndAction {
                                    binding.rlLoginInnerFirst.visibility = View.GONE
                                    binding.rlRegister.visibility = View.VISIBLE
                                    if (viewModel.gmail != null) {
                                        binding.tvRegisterEditMobileNumber.setText(getString(R.string.change_google_account))
                                        binding.etRegisterName.setText(viewModel.gFirstName ?: "")
                                        binding.etRegisterFamily.setText(
                                            viewModel.gLastName ?: ""
                                        )
                                    }
                                    binding.rlRegister.animate().alpha(1f).setDuration(500)
                                        .withEndAction {
                                            window.setSoftInputMode(
                                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                                            )
                                            binding.tvRegisterMobileNumber.text =
                                                viewModel.gmail ?: binding.etPhoneNumberInput.text.toString()
                                            hideIcon()
                                        }
                                }
                            setUpRegisterView(newAccessGroup)
                        }
                        2 -> { // login (login)
                            register = true
                            // With a Google account set, the code screen is skipped and
                            // gmailLoginRegister is called directly with empty names. Otherwise
                            // the code-entry panel is shown.
                            viewModel.gmail?.let {
                                viewModel.gmailLoginRegister("", "")
                            } ?: binding.rlLoginInnerFirst.animate().alpha(0f).setDuration(500)
                                .withEndAction {
                                    binding.rlLoginInnerFirst.visibility = View.GONE
                                    binding.rlLoginInnerSec.visibility = View.VISIBLE
                                    binding.tvMobileNumber.text = binding.etPhoneNumberInput.text.toString()
                                    binding.rlLoginInnerSec.animate().alpha(1f).setDuration(500)
                                }
                        }
                    }
                }
                is Resource.Error -> {
                    // The continue button becomes clickable only after its fade-in ends. The
                    // progress bar is hidden after that.
                    binding.btnLoginContinue.animate().alpha(1f).setDuration(500).withEndAction {
                        binding.btnLoginContinue.isClickable = true
                        binding.pbSmsWaiting.animate().alpha(0f).setDuration(500)
                            .withEndAction {
                                binding.pbSmsWaiting.visibility = View.GONE
                                binding.btnLoginContinue.visibility = View.VISIBLE
                            }
                    }
                    binding.cvBtnGoogleLogin.animate().alpha(1f).setDuration(500).withEndAction {
                        binding.llLoginGoogle.isClickable = true
                    }
                    when (resource.errorType) {
                        ErrorType.SERVER_ERROR -> {
                            viewModel.errorMsg = resource.message
                                ?: getString(R.string.send_error)
                            // Clearing any pending message before posting means several server
                            // errors within one second show a single message, using the latest
                            // errorMsg.
                            mHandler.removeCallbacks(messageRunnable)
                            mHandler.postDelayed(messageRunnable, 1000)
                        }
                        ErrorType.NETWORK_ERROR -> {
                            mHandler.removeCallbacks(messageRunnable)
                            mHandler.postDelayed(netMessageRunnable, 1000)
                        }
                    }
                }
            }
        }
    }

    private fun setUpRegisterView(accessList: List<AccessGroups>) {
        //setup dynamic profileAdditionalFormData and join validate
        val accessGroupTitles: MutableList<String?> = ArrayList()
        val pro = profileAdditional
        // The extra profile form is shown only when a form id other than "0" is set, the show type
        // is 1, and the form data is already loaded.
        if (pro != null && pro.profileFormId != "0" && pro.profileShowType == 1 && profileAdditionalFormData != null) {
            val filterProfileAdditionalFormData = ArrayList<FormMakerFieldData>()
            // File inputs are dropped from the registration form. The filtered list replaces the
            // stored form data, so later uses see it without file fields.
            profileAdditionalFormData!!.data.forEach {
                if (it.inputtype != FormInputTypes.FILE.value) {
                    filterProfileAdditionalFormData.add(it)
                }
            }
            profileAdditionalFormData!!.data = filterProfileAdditionalFormData
            val formMakerEventData = FormMakerEventData()
            val ignoreElIds = mutableListOf<Int>()
            // A profile element id that is not numeric is added to the ignore list as 0.
            ignoreElIds.add(pro.profileElId.toIntOrNull() ?: 0)
            ignoreElIds.addAll(pro.ignoreElementIds)
            formMakerEventData.ignoreEls = ignoreElIds
            // The profile element is passed with an empty value.
            formMakerEventData.valueEls = listOf(KeyValue(pro.profileElId, ""))
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.flAdditionalProfileCnt,
                FormMakerFragment.newInstance(
                    formMakerEventData,
                    formMakerData = profileAdditionalFormData!!,
                    isRegister = true
                ),
                "additionalProfileFormFragment"
            )
            transaction.commit()
        }

        // The access group spinner appears only when there are at least two groups. With zero or
        // one group, its container is hidden.
        if (accessList.isNotEmpty() && accessList.size > 1) {
            accessGroups = accessList
            for (accessGroup in accessList) {
                accessGroupTitles.add(accessGroup.title)
            }
            val spinnerArrayAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item, accessGroupTitles as List<String?>
            )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.accessSpinner.adapter = spinnerArrayAdapter
            binding.accessSpinner.onItemSelectedListener = this@WelcomeActivity
        } else {
            binding.flSpinnerContainer.visibility = View.GONE
        }
    }

    private fun validateMobileNumber(): Boolean {
        // The number must have at least 11 characters and start with "09". For example,
        // "0912345678" (10 characters) is rejected and "09123456789" passes. Longer input is not
        // rejected here.
        if (binding.etPhoneNumberInput.text!!.length < 11 || binding.etPhoneNumberInput.text!!.length == 0 || !binding.etPhoneNumberInput.text!!.toString().startsWith(
                "09"
            )) {
            showMessage(
                this@WelcomeActivity,
                null,
                getString(R.string.mobile_error),
                getString(R.string.yes),
                null,
                null)
            return false
        }
        return true
    }

    /**
     * Stores the entered mobile number and requests a login code.
     */
    private fun requestCodeMsg() {
        // The number is kept both in AppSchema and in shared preferences under "mobileNumber"
        // before the request is sent.
        AppSchema.getInstance().mobile = binding.etPhoneNumberInput.text.toString()
        MSharePk.putString(
            this@WelcomeActivity,
            "mobileNumber",
            binding.etPhoneNumberInput.text.toString()
        )
        // Any code from an earlier attempt is cleared so it is not resubmitted.
        binding.etCode.text?.clear()
        loginUser()
    }

    private fun loginUser() {
        MApp.appUtils()
            .initSendLogWorker(0, LogType.Action, LogPosition.RequestCode)
        viewModel.login()
    }

    private fun gmailLoginUser() {
        MApp.appUtils()
            .initSendLogWorker(0, LogType.Action, LogPosition.RequestCode)
        viewModel.gmailLogin()
    }

    /**
     * *****************************************REGION LIFECYCLE******************************************
     */

    override fun onStart() {
        super.onStart()
        // Registration follows super.onStart and unregistration precedes super.onStop. Events are
        // handled only while the activity is started, and events posted while it is stopped are
        // not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * MAIN thread mode lets setCode and callBack touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        val tag = event.message
        val content = event.contents
        if (tag == "SET_REGISTER_CODE") {
            val userHint = content.toString()
            // Only the first code delivered while the flag is false is applied. Later
            // SET_REGISTER_CODE events are ignored once the flag reads true.
            if (viewModel.isMessageReceived().value == false) {
                setCode(userHint)
                viewModel.isMessageReceived().postValue(true)
            }
        } else if (tag == "IntroEnds") {
            callBack()
        }
    }

    private fun runTimer() {
        downTimer = DownTimer()
        // This is a 45-second countdown with 1-second ticks.
        downTimer.totalTime = 45000
        downTimer.setIntervalTime(1000)
        downTimer.start()
        downTimer.setTimerLiener(object : DownTimer.TimeListener {
            @SuppressLint("SetTextI18n")
            override fun onInterval(remainTime: Long) {
                // View access failures during a tick are printed, not thrown, so the timer keeps
                // running.
                try {
                    binding.tvSmsResendWaiting.background = ContextCompat.getDrawable(
                        this@WelcomeActivity,
                        R.drawable.transparent)
                    binding.tvSmsResendWaiting.isClickable = false
                    // Integer division truncates the remaining time. For example, 44500 ms shows
                    // as 44.
                    val text = (remainTime / 1000).toString()
                    binding.tvSmsResendWaiting.text =
                        getString(R.string.resend_after) + "$text " + getString(R.string.second) + " "
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                try {
                    // When the countdown ends, the submit container is shown and resend becomes
                    // clickable again with its bordered background.
                    downTimer.cancel()
                    binding.flBtnLoginSubmitCode.visibility = View.VISIBLE
                    binding.tvSmsResendWaiting.isClickable = true
                    binding.tvSmsResendWaiting.background = ContextCompat.getDrawable(
                        this@WelcomeActivity,
                        R.drawable.curve_greyback_stroke
                    )
                    binding.tvSmsResendWaiting.text = getString(R.string.resend_active_code)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}
