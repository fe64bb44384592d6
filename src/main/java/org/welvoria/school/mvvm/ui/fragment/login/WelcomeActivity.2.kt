package org.welvoria.school.mvvm.ui.fragment.login

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.databinding.DataBindingUtil
import com.downloader.request.DownloadRequest
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import java.util.HashMap
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.local.profile.ProfileAdditional
import org.welvoria.school.mvvm.data.repository.formmaker.FormMakerRepository
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.base.BaseViewModelFactory
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerFragment
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerViewModel
import org.welvoria.school.mvvm.util.showMessageDialog
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment

/**
 * Single activity for the phone-number, code-confirmation and registration steps. It also receives
 * the Persian date picker's callbacks through Listener.
 */
@AndroidEntryPoint
class WelcomeActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener,
    Listener,
    BaseFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack {

    var profileAdditional: ProfileAdditional? = null
    private var profileAdditionalFormData: FormMakerData? = null
    /**
     * Replaced by FormMakerFragment.mapValues when the extra profile form is shown inline. If that
     * map is empty, registration does not continue.
     */
    var profileAdditionalMapData: MutableMap<String, String> = HashMap()
    private lateinit var imm: InputMethodManager
    /**
     * Initial date for the birth-date picker; setInitDate(calendar, true) opens the picker on it.
     */
    private var calendar = PersianCalendar()

    lateinit var viewModel: WelcomeViewModel
    private lateinit var formViewModel: FormMakerViewModel

    /**
     * Cancelled when the user skips straight to the app, so no download keeps running past the
     * intro.
     */
    private var downloadImgZipReq: DownloadRequest? = null
    /**
     * Stays null below API 23 (M), so any use must handle null.
     */
    private var fingerPrintManager: FingerprintManagerCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_motion)
        setContentView(binding.root)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        // Both view models come straight from the factory, each with its own repository.
        // MApp.database must already be set, or the !! throws here during onCreate.
        viewModel = BaseViewModelFactory(
            MApp.applicationContext() as Application,
            WelcomeRepository(MApp.database!!)
        ).create(WelcomeViewModel::class.java)
        formViewModel = BaseViewModelFactory(
            MApp.applicationContext() as Application,
            FormMakerRepository(MApp.database!!)
        ).create(FormMakerViewModel::class.java)
        viewModel.setErrorMsg(getString(R.string.send_error))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerPrintManager = FingerprintManagerCompat.from(this)
        }

        viewModel.globalSync()
        observeLoginResponse()
        observeSetting()
        observeCodeConfirmResponse()

        observeSendAdditionalProfileForm()
        observeGetAdditionalProfileFormValues()
        observeSyncDataRes()
        observeLoginInfo()
        observeGlobalSync()
        observeProfileAdditional()



        observeGmailLoginRegistering()
        observeAthentiationStatus()


        binding.ivWrongPhoneNumber.setOnClickListener { binding.etPhoneNumberInput?.text?.clear() }

        binding.ivCheckPhoneNumber.setOnClickListener {
            requestCodeMsg()
        }

        // Resend: the label shows "sending" and the received flag is reset before loginUser()
        // requests the code again.
        binding.tvSmsResendWaiting.setOnClickListener {
            binding.tvSmsResendWaiting.text = getString(R.string.sending)
            viewModel.isMessageReceived().postValue(false)
            loginUser()
        }

        binding.etPhoneNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Only an exact length of 11 triggers a check. A valid number opens a confirm/edit
            // dialog, an invalid one shows the wrong-number icon. Any other length hides both
            // icons.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A complete mobile number has 11 digits
                if (s?.length == 11) {
                    imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
                    if (validateMobileNumber()) {
                        imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
                        showMessageDialog(this@WelcomeActivity,"",getString(R.string.mobile_is_right_question_p1)+ " " + s + " " + getString(
                                    R.string.mobile_is_right_question_p2
                                ),
                            getString(R.string.confirm),
                            getString(R.string.edit),
                                OnTextChangedEditAction(binding, this@WelcomeActivity),
                            OnTextChangedCancelAction
                        )

                    } else {
                        binding.ivWrongPhoneNumber.visibility = View.VISIBLE
                        binding.ivCheckPhoneNumber.visibility = View.GONE
                    }
                } else {
                    binding.ivWrongPhoneNumber.visibility = View.GONE
                    binding.ivCheckPhoneNumber.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val packageName = packageName

        // The birth date field is only offered in the PainAndGain build
        if (packageName.contains("PainAndGain")) {
            binding.llBirthDateCnt.visibility = View.VISIBLE
            binding.llBirthDateCnt.setOnClickListener {
                // Years are limited to 1300–1400 of the Persian calendar, and the chosen date
                // comes back through this activity's Listener methods.
                PersianDatePickerDialog(this)
                    .setInitDate(calendar, true)
                    .setTodayButtonVisible(true)
                    .setShowInBottomSheet(true)
                    .setMinYear(1300)
                    .setMaxYear(1400)
                    .setListener(this)
                    .show()
            }
        }

        // Going back from registration to phone entry drops every Google sign-in value, so a later
        // phone login does not carry them. The fade-out takes 500 ms and the fade-in another 500
        // ms, about one second in all.
        binding.tvRegisterEditMobileNumber.setOnClickListener {
            destroyTimer()
            viewModel.setGmail(null)
            viewModel.setGFirstName(null)
            viewModel.setGLastName(null)
            viewModel.setGDisplayName(null)
            viewModel.setGToken(null)
            viewModel.setGmailProfileImageUrl(null)
            viewModel.isMessageReceived().postValue(false)
            binding.rlRegister.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction {
                    // The phone-entry step uses resize mode for the soft keyboard again.
                    this.window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    )
                    binding.etCode.text?.clear()
                    codeFieldsClear()
                    binding.rlRegister.visibility = View.GONE
                    binding.rlLoginInnerFirst.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .withStartAction {
                            showIcon()
                            binding.rlLoginInnerFirst.visibility = View.VISIBLE
                            binding.flLoginContinue.visibility = View.VISIBLE
                            binding.btnLoginContinue.visibility = View.VISIBLE
                            binding.btnLoginContinue.alpha = 1f
                            binding.btnLoginContinue.isClickable = true
                            binding.pbSmsWaiting.visibility = View.GONE
                            setStyles()
                        }
                }
        }

        // Same return path as the registration back link, but from the code step. Google sign-in
        // values are kept here.
        binding.tvEditMobileNumber.setOnClickListener {
            destroyTimer()
            viewModel.isMessageReceived().postValue(false)
            binding.rlLoginInnerSec.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction {
                    binding.etCode.text?.clear()
                    codeFieldsClear()
                    binding.rlLoginInnerSec.visibility = View.GONE
                    binding.rlLoginInnerFirst.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .withStartAction {
                            binding.rlLoginInnerFirst.visibility = View.VISIBLE
                            binding.flLoginContinue.visibility = View.VISIBLE
                            binding.btnLoginContinue.visibility = View.VISIBLE
                            binding.btnLoginContinue.alpha = 1f
                            binding.btnLoginContinue.isClickable = true
                            binding.pbSmsWaiting.visibility = View.GONE
                            setStyles()
                        }
                }
        }

        binding.btnSkipToApp.setOnClickListener {
            if (downloadImgZipReq != null) {
                downloadImgZipReq!!.cancel()
            }
            startIntro()
        }

        binding.btnSkipToApp.setOnClickListener {
            if (downloadImgZipReq != null) {
                downloadImgZipReq!!.cancel()
            }
            startIntro()
        }

        binding.btnLoginContinue.setOnClickListener {
            if (validateMobileNumber()) {
                imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
                requestCodeMsg()

            }
        }

        binding.btnRegisterContinue.setOnClickListener {
            // The edit-number link stops responding once registration is submitted, so the user
            // cannot leave mid-validation.
            binding.tvRegisterEditMobileNumber.isClickable = false
            var canContinue = true

            // The inline form (profileShowType == 1) counts only when both the profile settings
            // and its form data are loaded. Its values are then taken from the fragment's shared
            // map.
            if (profileAdditional != null && profileAdditionalFormData != null && profileAdditional!!.profileShowType == 1) {
                profileAdditionalMapData = FormMakerFragment.mapValues
                canContinue = (profileAdditionalMapData.isNotEmpty())
            }
            if (canContinue) {
                imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
                registerValidate()
            }
        }

        binding.btnLoginSubmitCode.setOnClickListener {
            this.onSubmitCodeClicked(this, binding, it)
        }
        binding.etCode.addTextChangedListener(EtCodeTextWatcher(binding, this))
        binding.llCodeView.setOnClickListener { this.onCodeViewClicked(this,binding,it)  }

    }

}
