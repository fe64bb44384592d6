/*
 * Runs the app's entry screen: a splash video or fade-in, a lock sheet, login by mobile number or
 * Google account, SMS code confirmation, and registration with a profile form. It then downloads
 * and unzips the base-data and image archives before MainActivity opens. onCreate starts a global
 * sync whose result is stored and reloaded as settings. The settings observer loads the profile
 * form or the login info, which decides between opening the main screen and showing the login
 * motion. After login, sync data names the archives that getZip and getImageZip fetch, and the
 * unzip callbacks end in callBack.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.request.DownloadRequest
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.runOnUiThread
import org.joda.time.DateTime
import org.joda.time.Interval
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.controller.extention.dip2px
import org.welvoria.school.controller.utils.painandgain.painCheckBmi
import org.welvoria.school.controller.utils.painandgain.painInsertPainProfile
import org.welvoria.school.databinding.ActivityLoginMotionBinding
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.AppVersionEntity
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.LogPosition
import org.welvoria.school.model.LogType
import org.welvoria.school.model.LoginInfo
import org.welvoria.school.model.Update
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.model.painandgain.DataType
import org.welvoria.school.model.painandgain.PainApiData
import org.welvoria.school.mvvm.appUtils.getVersionCode
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.LockedTimeType
import org.welvoria.school.mvvm.data.models.constants.BIRTH_DATE
import org.welvoria.school.mvvm.data.models.constants.FAMILY
import org.welvoria.school.mvvm.data.models.constants.NAME
import org.welvoria.school.mvvm.data.models.constants.REMAIN
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.db.profile.ProfileSettings
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.db.settings.SettingsExtraData
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows
import org.welvoria.school.mvvm.data.models.local.KeyValue
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerEventData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerFieldData
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.data.models.local.profile.ProfileAdditional
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses
import org.welvoria.school.mvvm.data.models.remote.response.formmaker.FormDataResponse
import org.welvoria.school.mvvm.data.repository.formmaker.FormMakerRepository
import org.welvoria.school.mvvm.other.enums.FormInputTypes
import org.welvoria.school.mvvm.other.enums.KeyValueTable
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.UpdateActivity
import org.welvoria.school.mvvm.ui.activity.main.MainActivity
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.base.BaseViewModelFactory
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerFragment
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerViewModel
import org.welvoria.school.mvvm.util.CustomToastBuilder
import org.welvoria.school.mvvm.util.DownTimer
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavTransactionOptions
import org.welvoria.school.mvvm.util.showMessageDialog
import org.welvoria.school.mvvm.util.zip.ZipManager
import org.welvoria.school.view.fragment.authentication.IntroFragment

private const val RC_SIGN_IN = 9002

/**
 * Hilt entry point for the login screen. The activity is its own listener for the access-group
 * spinner, the Persian date picker and the lock sheet's success callback. Its fragment-navigation
 * methods do nothing or return an empty name. Every view is reached through binding, and both view
 * models are built in onCreate, so no member that touches them may run before onCreate.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class WelcomeActivity : Hilt_WelcomeActivity(), AdapterView.OnItemSelectedListener,
    Listener, BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {


    lateinit var binding: ActivityLoginMotionBinding


    /**
     * Replaced with a fresh 45-second countdown each time a login request succeeds. destroyTimer
     * pauses and cancels whichever instance is current, so both must work on this field rather
     * than on a local copy.
     */
    var downTimer: DownTimer = DownTimer()

    /**
     * Delay in milliseconds before the next splash step. checkSplashType sets it to 500, 1500 or
     * 2000, depending on the path it takes.
     */
    private var splashDuration: Int = 0

    /**
     * Makes loadAuthenticationStatus run only for the first non-null login info, because the
     * login-info observer can be called back more than once.
     */
    private var once: Boolean = false
    /**
     * Set by observeLoginInfo from whether a stored LoginInfo exists. checkSplashType reads it to
     * open MainActivity directly instead of playing the login motion.
     */
    private var isLogin: Boolean = false
    /**
     * False when the login response's result is 1, which shows the register form; true when it is
     * 2. The Google-register observer uses it to choose which section to fade out: the register
     * section when false, the first login section when true.
     */
    private var register: Boolean = false
    private var radioItems: HashMap<Int, View> = hashMapOf()

    /**
     * Picked birth date as year/month/day with a two-digit month and day, set only by
     * onDateSelected. registerValidate stores it under BIRTH_DATE, or an empty string when nothing
     * was picked.
     */
    private var birthDate: String? = null


    /**
     * Built from the global-sync payload and later handed to the data workers in
     * runGetDataWorkers. It stays a default Profile if no sync payload is parsed.
     */
    private var profile: Profile = Profile()


    /**
     * Raw resource id of the splash video, 0 when the package has none. onPause and onResume
     * suspend and resume the video only for a nonzero id. When the id is 0, onResume replays the
     * welcome motion instead.
     */
    var videoId: Int = 0
    /**
     * Record id returned by code confirmation, 0 when absent. It is stored under
     * PROFILE_ADDITIONAL_FORM_RECORD_ID when no form values were entered during registration.
     */
    internal var profileAdditionalId: Int? = 0
    /**
     * Current base-data archive download. Its error handler cancels it before asking for sync data
     * again.
     */
    private var downloadSyncZipReq: DownloadRequest? = null
    /**
     * Set true by every login-info emission. The video path of checkSplashType continues only when
     * this and videoComplete are both true. onResume uses it to replay the welcome motion after
     * the activity returns to the front.
     */
    private var apiSuccess: Boolean = false
    /**
     * True after the global sync failed or returned a JsonNull payload. Only then does a null
     * setting from the local database open the failure dialog; a null setting after a successful
     * sync is ignored.
     */
    private var apiFail: Boolean = false

    private var fingerHandler = Handler()
    /**
     * Theme colour from settings. setStyles applies it only when it starts with '#' and does not
     * contain "trans".
     */
    private var barColor: String? = null

    /**
     * Archive name taken from the sync data, kept on the activity and logged before the download
     * steps start.
     */
    private var fileName: String = ""

    private var settingGetRetry: Int = 0


    /**
     * Counts failed image-archive downloads. Errors with counts 0, 1 and 2 retry. The fourth error
     * resets the count to 0 and runs callBack, so login finishes without the images.
     */
    private var imageDownloadRetry: Int = 0

    /**
     * True once the splash video ended, or was skipped because it was shown less than an hour ago.
     * observeLoginInfo checks it so that a missing login does not restart the splash.
     */
    private var videoComplete: Boolean = false


    /**
     * Only completion matters here: when the welcome motion reaches its end, the first login
     * section fades to full opacity over 500 ms. hideIcon removes this listener before it switches
     * to the logo transition, so the end of that transition does not fade this section in.
     */
    val mainMotionTransitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

        }

        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) {

        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            binding.rlLoginInnerFirst.animate().alpha(1f).duration = 500

        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
        }

    }


    /**
     * The branches are checked in order. Code entry with its submit button showing goes back to
     * phone entry. The register section, or a running data sync with no intro on top, asks before
     * closing. A pass view at progress 1 is moved back to its start. Anything else needs a second
     * press. During sync the submit button is gone, so that state falls through to the exit dialog
     * rather than back to phone entry.
     */
    override fun onBackPressed() {
        with(binding) {
            if (rlLoginInnerSec.visibility == View.VISIBLE && btnLoginSubmitCode.visibility == View.VISIBLE) {

                // Clearing the received flag lets onEvent fill in the code again when a new SMS
                // arrives, because it writes the code only while the flag is false.
                viewModel.isMessageReceived().postValue(false)
                destroyTimer()

                // The second section fades out first and is hidden only in the end action. The
                // fade-in's start action then restores the continue button, which the login
                // Loading state had hidden and made unclickable. As a result, the two sections are
                // never visible at the same time.
                binding.rlLoginInnerSec.animate()
                    .alpha(0f)
                    .withEndAction {
                        etCode.text?.clear()
                        codeFieldsClear()
                        binding.rlLoginInnerSec.visibility = View.GONE
                        binding.rlLoginInnerFirst.animate()
                            .withStartAction {
                                pbSmsWaiting.visibility = View.GONE
                                binding.rlLoginInnerFirst.visibility = View.VISIBLE
                                btnLoginContinue.visibility = View.VISIBLE
                                flLoginContinue.visibility = View.VISIBLE
                                btnLoginContinue.alpha = 1f
                                btnLoginContinue.isClickable = true
                                // Re-applies the theme colour to the borders and text of the
                                // restored buttons.
                                setStyles()
                            }
                            .alpha(1f).duration = 500
                    }
                    .duration = 500
            } else if (rlRegister.visibility == View.VISIBLE) {

                showMessage(this@WelcomeActivity, null, getString(R.string.exit_from_signin), getString(R.string.register_later), getString(R.string.cancel),
                    positiveAction = {
                        finish()
                    })

            } else if (rlLoginInnerSec.visibility == View.VISIBLE
                && tvDataSyncState.visibility == View.VISIBLE && introContainer.visibility != View.VISIBLE
            ) {

                showMessage(this@WelcomeActivity, null, getString(R.string.exit_from_signin), getString(R.string.register_later), getString(R.string.cancel),
                    positiveAction = {
                        finish()
                    })
            } else if (binding.passView.root.visibility == View.VISIBLE
                && (binding.passView.root as MotionLayout).progress == 1f
            ) {
                (binding.passView.root as MotionLayout).transitionToStart()
            } else {
                // A second back press within two seconds leaves the screen
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }
                doubleBackToExitPressedOnce = true
                Toast.makeText(this@WelcomeActivity, getString(R.string.exit_again), Toast.LENGTH_SHORT)
                    .show()
                Handler().postDelayed(
                    { doubleBackToExitPressedOnce = false },
                    2000
                )
            }
        }
    }


    /**
     * Set by the first back press that reaches the final branch, and cleared 2000 ms later by the
     * posted callback.
     */
    private var doubleBackToExitPressedOnce: Boolean = false

    /**
     * The splash video is suspended only when one exists, so leaving the screen during the splash
     * does not keep it playing.
     */
    override fun onPause() {
        if (videoId != 0) {
            binding.splashVideo?.let {
                it.suspend()
            }
        }
        super.onPause()
    }

    /**
     * With a splash video, returning to the screen resumes it. Without one, and once login info
     * has loaded, the welcome motion is replayed with its listener so that the first login section
     * fades back in.
     */
    override fun onResume() {

        super.onResume()

        if (videoId != 0) {
            binding.splashVideo?.let {
                it.resume()
            }
        } else if (apiSuccess) {
            binding.llContainer.setTransition(R.id.main_welcome_motion)
            binding.llContainer.setTransitionListener(mainMotionTransitionListener)
            binding.llContainer.transitionToEnd()


        }


        // Registers this screen as the app's current activity each time it comes to the front.
        MApp.applicationContext().setCurrentActivity(this)
    }


    //Api Error


    private var netMessageRunnable = Runnable {
        // Posted 1 s after a network error from the login request, after any pending copy is
        // removed, so repeated failures produce a single dialog. Both actions are separate classes
        // that receive this activity.
        showMessage(
            this,
            null,
            getString(R.string.internet_error),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = SendErrorLoginAction(this),
            negativeAction = SendErrorResendAction(this))
    }

    private var internetConnectionMessageRunnable = Runnable {
        showMessage(this,
            null,
            getString(R.string.internet_error),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = SendErrorLoginAction(this),
            negativeAction = SendErrorResendAction(this))
    }


    /**
     * Shown when the setting LiveData emits null after the global sync failed, so the user can
     * retry or dismiss.
     */
    private var settingFailureRunnable = Runnable {

        showMessage(this,
            null,
            getString(R.string.failed_receive_data),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = SettingFailureAction(this),
            negativeAction = SettingFailureDismissAction(this))
    }


    /**
     * Shown 1 s after the request for the additional profile form fails.
     */
    private var additionalProfileFailureRunnable = Runnable {

        showMessage(this,
            null,
            getString(R.string.failed_receive_data),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = AdditionalProfileFailureAction(this),
            negativeAction = AdditionalProfileFailureDismissAction(this))
    }


    /**
     * Shown when sending the additional profile values fails. No negative-button text is passed,
     * but a negative action still is.
     */
    private var sendAdditionalProfileFormFailureRunnable = Runnable {

        showMessage(this,
            null,
            getString(R.string.submit_failed),
            getString(R.string.try_again),
            null,
            positiveAction = SendAdditionalProfileFormFailureAction(this),
            negativeAction = SendAdditionalProfileFormDismissAction(this))
    }


    /**
     * Shown when reading back the saved additional profile values fails. It uses the same layout
     * as the send-failure dialog: a try-again text and no negative text.
     */
    private var getAdditionalProfileFormValuesFailureRunnable = Runnable {

        showMessage(this,
            null,
            getString(R.string.submit_failed),
            getString(R.string.try_again),
            null,
            positiveAction = GetAdditionalProfileFormValuesFailureAction(this),
            negativeAction = GetAdditionalProfileFormValuesDismissAction(this))
    }

    /**
     * Reads viewModel.errorMsg when it runs, not when it is created, so the server message stored
     * just before posting is the one shown. onCreate seeds the message with send_error.
     */
    private var messageRunnable: Runnable = Runnable {

        showMessage(this,
            null,
            viewModel.errorMsg,
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = SendErrorLoginAction(this),
            negativeAction = SendErrorResendAction(this))
    }


    private var fingerRunnable: Runnable = Runnable {
    }


    private var passCode: String = ""


    private var wakeLock: PowerManager.WakeLock? = null


    /**
     * Image-archive progress is written to the status text only while this flag is true; until
     * then only base-data progress appears.
     */
    internal var zipDownloadCompleted: Boolean = false

    /**
     * Access groups from the last successful login response. registerValidate sends the spinner's
     * selected title when there are several groups, and the only title when there is one.
     */
    private var accessGroups: List<AccessGroups> = ArrayList()

    /**
     * Form structure from the additional-profile request. setUpRegisterView embeds it and removes
     * its FILE fields in place.
     */
    private var profileAdditionalFormData: FormMakerData? = null


    /**
     * Parsed from the settings' profileAdditional JSON during global sync. A profileFormId of "0"
     * means there is no extra form, and the branches that use the form check for it. A
     * profileShowType of 1 embeds the form in the register section.
     */
    internal var profileAdditional: ProfileAdditional? = null


    /**
     * Holds "complete" until getImageZip starts, then "downloading".
     */
    internal var zipImageDownloadingStatus: String = "complete"

    /**
     * Every callback is empty. hideIcon installs this listener in place of
     * mainMotionTransitionListener, so finishing the logo transition leaves the login sections
     * untouched.
     */
    val logoMotionTransitionListner: MotionLayout.TransitionListener = object : MotionLayout.TransitionListener {

        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

        }

        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) {

        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

        }

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

        }

    }


    /**
     * Extra profile values keyed by form element id. When the form is embedded, the register
     * button copies FormMakerFragment.mapValues into this map. After code confirmation, the user
     * id may be written under the profile element's key.
     */
    var profileAdditionalMapData: MutableMap<String, String> = HashMap()
    private lateinit var imm: InputMethodManager
    /**
     * Last picked date, used as the picker's starting date the next time it opens.
     */
    private var calendar = PersianCalendar()

    private lateinit var formViewModel: FormMakerViewModel

    private var downloadImgZipReq: DownloadRequest? = null
    private var fingerPrintManager: FingerprintManagerCompat? = null

    /**
     * The order matters: both view models must exist before any observer is attached. globalSync
     * is requested before the observers are attached, which works because a LiveData delivers its
     * latest value once the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated through data binding, and all later view access goes through
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_motion)
        setContentView(binding.root)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        // Both view models are built over the app-wide database, which must already exist because
        // of the !! operator.
        viewModel = BaseViewModelFactory(
            MApp.applicationContext(),
            WelcomeRepository(MApp.database!!)
        ).create(WelcomeViewModel::class.java)
        formViewModel = BaseViewModelFactory(
            MApp.applicationContext(),
            FormMakerRepository(MApp.database!!)
        ).create(FormMakerViewModel::class.java)
        // Default error text for messageRunnable. It is overwritten with the server's message when
        // login fails with a server error.
        viewModel.errorMsg = getString(R.string.send_error)
        // The fingerprint manager is looked up only on API 23 or later; on older versions it stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerPrintManager = FingerprintManagerCompat.from(this)
        }

        // Starts the chain: global sync, then stored settings, then profile form or login info,
        // then the splash or lock decision.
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


        // The wrong-number icon clears the field. The text watcher then sees length 0 and hides
        // both icons.
        binding.ivWrongPhoneNumber.setOnClickListener { binding.etPhoneNumberInput?.text?.clear() }

        binding.ivCheckPhoneNumber.setOnClickListener {
            requestCodeMsg()
        }

        // Resending resets the SMS flag and repeats the login request. The new success restarts
        // the countdown.
        binding.tvSmsResendWaiting.setOnClickListener {
            binding.tvSmsResendWaiting.text = getString(R.string.sending)
            viewModel.isMessageReceived().postValue(false)
            loginUser()
        }

        binding.etPhoneNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Reacts only when the text reaches exactly 11 characters. A valid number opens a
            // confirm-or-edit dialog, and an invalid one shows the clear icon. Any other length
            // hides both icons, so a 10- or 12-character entry shows neither.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A complete mobile number has 11 digits
                if (s?.length == 11) {
                    imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
                    if (validateMobileNumber()) {
                        imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
                        // Shows the typed number between two string parts. The confirm and edit
                        // actions are separate classes that receive the binding and this activity.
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

        // The birth date field is only offered in the PainAndGain build
        if (packageName.contains("PainAndGain")) {
            binding.llBirthDateCnt.visibility = View.VISIBLE
            binding.llBirthDateCnt.setOnClickListener {
                // Opens a Persian-calendar picker limited to the years 1300 to 1400, shown as a
                // bottom sheet with a today button. This activity is the listener, so the chosen
                // date arrives in onDateSelected.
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

        // Returning from the register section clears every Google account field. The next request
        // is then treated as a mobile-number login by the gmail null checks in the login, sync and
        // register handlers.
        binding.tvRegisterEditMobileNumber.setOnClickListener {
            destroyTimer()
            viewModel.gmail = null
            viewModel.gFirstName = null
            viewModel.gLastName = null
            viewModel.gDisplayName = null
            viewModel.gToken = null
            viewModel.gmailProfileImageUrl = null
            viewModel.isMessageReceived().postValue(false)
            binding.rlRegister.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction {
                    // Restores resize mode, which had been switched to pan when the register
                    // section opened.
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
                            // showIcon moves the motion back to its start, reversing the hideIcon
                            // call made when the register section opened.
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

        // Takes the same way back as the back button's first branch: stop the timer, reset the SMS
        // flag, clear the code, then swap the sections once the fade ends.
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

        // Cancels the image-archive download, if one exists, and moves on to the intro, or
        // straight to login completion when there is no intro.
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

        // The button validates the number itself before requesting a code, since it can be pressed
        // at any text length.
        binding.btnLoginContinue.setOnClickListener {
            if (validateMobileNumber()) {
                imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
                requestCodeMsg()

            }
        }

        // The edit link is disabled as soon as the button is pressed, and this handler does not
        // enable it again.
        binding.btnRegisterContinue.setOnClickListener {
            binding.tvRegisterEditMobileNumber.isClickable = false
            var canContinue = true

            // When the extra form is embedded (show type 1), its values are read from the
            // fragment. An empty map stops the registration here.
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
            confirmCode(binding, it)
        }
        binding.etCode.addTextChangedListener(EtCodeTextWatcher(binding, this))
        // Tapping the digit row resets the colours, focuses the hidden code field and raises the
        // keyboard.
        binding.llCodeView.setOnClickListener { showCodeInput(binding, it)  }

    }


    /**
     * Created once by initGoogleSignInClient. The isInitialized check on this property is what
     * makes that method run only once.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient


    /**
     * The order matters. The button is shown and the status observer attached. Then the client is
     * built and a sign-out started, and finally the sign-out observer and the click handler are
     * attached. Sign-in itself starts only from a completed sign-out.
     */
    private fun initGoogleSignInClient() {
        // Settings arrive more than once; the client and its observers are set up only the first time.
        if (this::mGoogleSignInClient.isInitialized) return
        binding.cvBtnGoogleLogin.visibility = View.VISIBLE
        observeGoogleSingInStatus()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        googleSignOut()
        observeGoogleSignOut()
        prepareSignInButton()
    }

    /**
     * A Loading value marks a sign-out in progress, so a second call while one is pending does
     * nothing. On completion the handler posts Success, which observeGoogleSignOut may turn into a
     * sign-in.
     */
    fun googleSignOut() {
        with(viewModel) {
            if (googleSignOutCompleted.value !is Resource.Loading) {
                googleSignOutCompleted.value = Resource.Loading()
                mGoogleSignInClient.signOut().addOnCompleteListener { task ->
                    if (task.isComplete || task.isSuccessful) {
                        googleSignOutCompleted.value = Resource.Success()
                    } else {
                        googleSignOutCompleted.value = Resource.Error("", null, ErrorType.SERVER_ERROR)
                    }
                }
            }
        }
    }

    /**
     * With a connection, pressing the button sets signInButtonIsPressed and starts a sign-out. If
     * a sign-out is already running, only the flag is set, and that pending sign-out's Success
     * starts the sign-in. Without a connection, a warning toast appears and nothing else happens.
     */
    fun prepareSignInButton() {
        binding.apply {
            llLoginGoogle.setOnClickListener {
                if (viewModel.hasInternetConnection()) {
                    viewModel.signInButtonIsPressed = true
                    if (viewModel.googleSignOutCompleted.value !is Resource.Loading) {
                        googleSignOut()
                    }
                } else {
                    CustomToastBuilder.Builder()
                        .setParentView(clContainerLogin)
                        .setToastState(CustomToastBuilder.ToastState.WARNING)
                        .setTextColor(
                            ContextCompat.getColor(this@WelcomeActivity, R.color.white)
                        )
                        .setIconCustomTint(R.color.white)
                        .setText(this@WelcomeActivity.getString(R.string.network_error))
                        .show(this@WelcomeActivity)
                }
            }
        }
    }

    /**
     * Sign-in starts only from a successful sign-out while signInButtonIsPressed is true. The
     * sign-out started during setup therefore opens no account picker unless the button has been
     * pressed.
     */
    fun observeGoogleSignOut() {
        viewModel.googleSignOutCompleted.observe(this) { googleSignOutCompleted ->
            if (googleSignOutCompleted is Resource.Success) {
                if (viewModel.signInButtonIsPressed) {
                    googleSignIn()
                }
            }
        }
    }

    /**
     * The Loading status hides the Google button, shows its progress bar and blocks the mobile
     * continue button until a result comes back.
     */
    fun googleSignIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        viewModel.googleSingInStatus.value = Resource.Loading()
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Any returned result is parsed as a sign-in result, and a null intent is replaced with an
     * empty one for the parser. The button and progress bar are restored first. A successful
     * result then hands the account task to the view model; anything else sets an Error status and
     * shows a connection warning.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result =
            Auth.GoogleSignInApi.getSignInResultFromIntent(data ?: Intent())
        binding.apply {
            llLoginGoogle.visibility = View.VISIBLE
            pbGoogleLoginWaiting.visibility = View.GONE
            if (result?.isSuccess == true) {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                viewModel.handleSignInResult(task)
            } else {
                viewModel.googleSingInStatus.value =
                    Resource.Error("", null, ErrorType.SERVER_ERROR)
                CustomToastBuilder.Builder()
                    .setParentView(clContainerLogin)
                    .setToastState(CustomToastBuilder.ToastState.WARNING)
                    .setTextColor(
                        ContextCompat.getColor(this@WelcomeActivity, R.color.white)
                    )
                    .setIconCustomTint(R.color.white)
                    .setText(this@WelcomeActivity.getString(R.string.connection_error))
                    .show(this@WelcomeActivity)
            }
        }
    }

    /**
     * On success, the account's email doubles as the mobile identifier in AppSchema and shared
     * preferences; a missing email becomes an empty string and a missing photo an empty URL. The
     * login request then goes out through gmailLoginUser. Loading and Error only toggle the
     * button, the progress bar and whether the continue button can be clicked.
     */
    private fun observeGoogleSingInStatus() {
        binding.apply {
            viewModel.googleSingInStatus.observe(this@WelcomeActivity) { googleSingInStatus ->
                if (googleSingInStatus is Resource.Loading) {
                    llLoginGoogle.visibility = View.GONE
                    pbGoogleLoginWaiting.visibility = View.VISIBLE
                    btnLoginContinue.isClickable = false
                } else if (googleSingInStatus is Resource.Success) {
                    llLoginGoogle.visibility = View.VISIBLE
                    pbGoogleLoginWaiting.visibility = View.GONE
                    btnLoginContinue.isClickable = true

                    googleSingInStatus.data?.let {
                        viewModel.gmail = it.email
                        viewModel.gmailProfileImageUrl = it.photoUrl?.toString() ?: ""
                        viewModel.gFirstName = it.givenName
                        viewModel.gLastName = it.familyName
                        viewModel.gDisplayName = it.displayName
                        viewModel.gToken = it.idToken

                        AppSchema.getInstance().mobile = it.email ?: ""
                        MSharePk.putString(
                            this@WelcomeActivity, "mobileNumber", it.email ?: ""
                        )

                        gmailLoginUser()

                    }
                } else if (googleSingInStatus is Resource.Error) {
                    llLoginGoogle.visibility = View.VISIBLE
                    pbGoogleLoginWaiting.visibility = View.GONE
                    btnLoginContinue.isClickable = true
                }
            }
        }
    }

    /**
     * Decides whether the lock sheet comes before the splash. Locked data of the Instant type
     * opens the sheet at once. Other types compare the time since the last exit with the type's
     * value. Unlocked data, a missing or empty value, or JSON that fails to parse all go straight
     * to checkSplashAndPlay.
     */
    private fun observeAthentiationStatus() {
        viewModel.authenticationStatus.observe(this) {
            if (it != null && !it.valueData.isNullOrEmpty())
                try {
                    val data = Gson().fromJson(it.valueData, AuthenticationLockData::class.java)
                    if (data != null && data.isLocked) {
                        if (data.lockedTimeType == LockedTimeType.Instant) {
                            AuthenticationBottomFragment(data, this@WelcomeActivity)
                                .show(supportFragmentManager, "")
                        } else {
                            viewModel.getLastExitTime()
                            observeLastExitTime(data.lockedTimeType.value, data)
                        }
                    } else {
                        checkSplashAndPlay()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    checkSplashAndPlay()
                }
            else
                checkSplashAndPlay()
        }
    }

    /**
     * Without a usable splash video, the container fades in over 300 ms and checkSplashType takes
     * the no-video path. With a video, the last recorded splash time decides. Less than an hour
     * ago skips the video. Otherwise, or when no time is recorded, playSplash runs.
     */
    private fun checkSplashAndPlay() {
        videoId = resources.getIdentifier("splash", "raw", packageName)
        // A resource that exists but declares a length of 0 or less is treated like a missing one.
        if (videoId == 0 || resources.openRawResourceFd(videoId).declaredLength <= 0) {
            binding.llContainer.animate().apply {
                alpha(1f)
                duration = 300
                withStartAction {
                    checkSplashAndPlayFadeDone(binding, this@WelcomeActivity)
                }
            }

        } else {
            if (videoId != 0) {

                viewModel.getSplashEvent(AppEvents(0,"APP_EVENT_SHOW_SPLASH"))
                viewModel.splashAppEvent.observe(this) {
                    if (it != null) {
                        val dateString = it.eventData
                        // The pattern matches the one playSplash uses to record the event, so the
                        // stored text parses back.
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = sdf.parse(dateString)
                        if (date != null) {
                            try {
                                val start = date.time
                                val end = Calendar.getInstance().timeInMillis
                                val interval = Interval(start, end)
                                val difference = interval.toDurationMillis()
                                // Example: shown at 10:00:00 and checked at 10:45:00 gives
                                // 2,700,000 ms, below 3,600,000, so the video is skipped. Checked
                                // at 11:05:00, the video would play.
                                if (difference < 60 * 60 * 1000) { // one hour different
                                    MApp.applicationContext().globalSync
                                    // Treats the video as already played, so the video path of
                                    // checkSplashType can continue.
                                    videoComplete = true
                                    checkSplashType()
                                } else {
                                    playSplash()
                                }
                            } catch (e: Exception) {
                                playSplash()
                            }


                        } else {
                            playSplash()
                        }
                    } else {
                        playSplash()
                    }

                }

            }
        }
    }

    /**
     * The content has faded in without a splash video: the no-video path of checkSplashType.
     */
    private fun checkSplashAndPlayFadeDone(binding: ActivityLoginMotionBinding, activity: WelcomeActivity) {
        activity.checkSplashType()
    }

    /**
     * Resets the digits from red or green to black, then focuses the hidden code field and shows
     * the keyboard.
     */
    private fun showCodeInput(binding: ActivityLoginMotionBinding, view: View) {

        setCodeNormal()
        binding.etCode.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(binding.etCode.applicationWindowToken, InputMethodManager.SHOW_IMPLICIT, 1)

    }

    /**
     * Sends the code only when all six digit views are filled. Name and family come from shared
     * preferences, as registerValidate saved them. The birth-date part is left out when none was
     * stored. Each part is a text/plain request body, and the entered code must be non-null
     * because of the !! operator.
     */
    private fun confirmCode(binding: ActivityLoginMotionBinding, view: View) {
        imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
        if (codeIsThere()) {
            val code = RequestBody.create(MediaType.parse("text/plain"), binding.etCode.text?.toString()?.trim()!!)
            val nameStr = RequestBody.create(MediaType.parse("text/plain"), MSharePk.getString(this, NAME, "")!!)
            val familyStr = RequestBody.create(MediaType.parse("text/plain"), MSharePk.getString(this, FAMILY, "")!!)
            val birthDateText = MSharePk.getString(this, BIRTH_DATE, "")
            val birthDateBody: RequestBody? = if (birthDateText.isNullOrEmpty()) null else {
                RequestBody.create(MediaType.parse("text/plain"), birthDateText)
            }
            viewModel.confirmLoginCode(code, nameStr, familyStr, birthDateBody)

        }
    }


    /**
     * The splash frame fades in over 100 ms. Only then is the show time recorded, the container
     * hidden and the raw video started from an android.resource URI. FLAG_SECURE is set once the
     * video is prepared and cleared on completion, so the window cannot be captured while it
     * plays. Completion hands control to checkSplashType.
     */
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
                this.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }

            binding.splashVideo.setOnCompletionListener {
                videoComplete = true
                this@WelcomeActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                checkSplashType()
            }
        }
    }

    /**
     * The colour must start with '#' and must not contain "trans"; Color.parseColor then reads it,
     * for example "#1E88E5". A single drawable with a 70 dp corner radius, a 2 dp stroke in that
     * colour and a transparent fill becomes the background of several buttons and containers.
     * Those buttons' text takes the same colour.
     */
    internal fun setStyles() {
        binding.apply {
            if (!barColor.isNullOrEmpty() && !barColor!!.contains("trans") && barColor!!.startsWith("#")) {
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


    /**
     * Builds the same request as confirmCode, hiding the keyboard and reapplying styles around it.
     * Nothing is sent unless all six digits are filled.
     */
    internal fun setAutomaticCodeSend() {
        binding.apply {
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

    /**
     * Observes two sources. Only the setting LiveData can also switch on Google sign-in from its
     * extra data. Both sources store barColor and then request either the extra profile form, when
     * a form id other than "0" is set, or the stored login info. A null value opens the failure
     * dialog only after a failed sync, posted 1 s later with any pending copy removed.
     */
    private fun observeSetting() {
        viewModel.setting.observe(this, Observer {
            it?.let {
                if (!it.extraData.isNullOrEmpty()) {
                    val settingsExtraData =
                        MApp.appUtils()
                            .validateJson(it.extraData ?: "", SettingsExtraData::class.java)
                    if (settingsExtraData?.gmailLogin == true) {
                        initGoogleSignInClient()
                    }
                }
                barColor = it.barColor
                if (profileAdditional != null && profileAdditional?.profileFormId != "0") {
                    // The form id is a string, and toInt needs it to be numeric.
                    viewModel.getProfileAdditionalForm(profileAdditional?.profileFormId!!.toInt())
                } else {
                    viewModel.loadLoginInfo()
                }
            } ?: run {
                if (apiFail) {
                    mHandler.removeCallbacks(settingFailureRunnable)
                    mHandler.postDelayed(settingFailureRunnable, 1000)
                }
            }
        })
        viewModel.liveSettings.observe(this, Observer {
            it?.let {
                barColor = it.barColor
                if (profileAdditional != null && profileAdditional?.profileFormId != "0") {
                    viewModel.getProfileAdditionalForm(profileAdditional?.profileFormId!!.toInt())
                } else {
                    viewModel.loadLoginInfo()
                }
            } ?: run {
                if (apiFail) {
                    mHandler.removeCallbacks(settingFailureRunnable)
                    mHandler.postDelayed(settingFailureRunnable, 1000)
                }
            }
        })
    }


    /**
     * A received form is kept for the register view, and its structure is saved as JSON under
     * PROFILE_ADDITIONAL_STRUCTURE. Login info is loaded after every success, with or without
     * data, which moves the start-up chain on.
     */
    private fun observeProfileAdditional() {
        viewModel.additionalProfileFormData.observe(this) { event ->
            when (event) {
                is Resource.Error -> {
                    mHandler.removeCallbacks(additionalProfileFailureRunnable)
                    mHandler.postDelayed(additionalProfileFailureRunnable, 1000)
                }
                is Resource.Loading -> null
                is Resource.Success -> {
                    event.data?.let {
                        profileAdditionalFormData = it.formMakerData

                        val formStructureData = KeyValueData()
                        formStructureData.keyData =
                            KeyValueTable.PROFILE_ADDITIONAL_STRUCTURE.value
                        formStructureData.valueData = Gson().toJson(it.formMakerData)
                        viewModel.upsertKeyValueData(formStructureData)
                    }

                    viewModel.loadLoginInfo()

                }
            }
        }
    }

    /**
     * On failure, loadSetting still runs, so settings stored by an earlier sync can drive the
     * screen; when none exist, the failure dialog follows. On success, a JsonNull payload counts
     * as a failure, while a missing payload does nothing here.
     */
    private fun observeGlobalSync() {
        viewModel.globalSync.observe(this) { event ->
            when (event) {
                is Resource.Error -> {
                    apiFail = true
                    viewModel.loadSetting()

                }
                is Resource.Loading -> null
                is Resource.Success -> {
                    apiFail = false
                    event.data?.jsonData?.let {
                        if (!it.isJsonNull) {
                            getGlobalSyncData(it)
                        } else {
                            apiFail = true
                            viewModel.loadSetting()
                        }
                    }
                }
            }
        }
    }


    /**
     * Defaults to true and is overwritten only when the sync payload has a forceLocal key.
     */
    internal var forceLocal: Boolean = true
    /**
     * Created on the main thread together with the activity, so posted runnables run on the UI
     * thread. Each error dialog is posted through it after removeCallbacks, so only the latest
     * pending copy runs.
     */
    private val mHandler = Handler()


    /**
     * Splits the global-sync payload into stored pieces: a newer app update, the remaining count,
     * the user profile, settings with extra profile info and feature flags, the database version,
     * the drawer menu and the templates. Keys read with get(...) are required, while template,
     * rows, childes and forceLocal are checked with has first. The settings are replaced before
     * loadSetting, which triggers observeSetting.
     */
    private fun getGlobalSyncData(data: JsonElement) {
        val jsonData = Gson().fromJson(data, JsonObject::class.java)


        // The update is kept only when its version code is higher. A server value of 42 against an
        // installed 41 is kept; 41 against 41 is not.
        val update = Gson().fromJson<Update>(jsonData.get("update"), Update::class.java)
        if (update.getVersionCode() > getVersionCode())
            AppSchema.getInstance().appUpdate = update

            //Remain
            val remain : Long = jsonData.get("remaining").asLong
            MSharePk.putLong(MApp.applicationContext(), REMAIN, remain)


            // The pic value is turned into a full avatar URL by setAvatarPicUrl.
            val avatarUrl = jsonData.get("pic").asString
                    .let { MApp.appUtils().setAvatarPicUrl(it) }

            val fname = jsonData.get("fname").asString
            val lname = jsonData.get("lname").asString
            val coin = jsonData.get("score").asString
            val userId = jsonData.get("appuserId").asInt
            val deviceId = jsonData.get("deviceId").asInt
            // The score arrives as a string and is converted with toInt, so it must be numeric.
            profile = Profile(fname, lname, avatarUrl, coin.toInt(), "0", userId, deviceId)

            AppSchema.getInstance().userProfile = profile
            viewModel.insertAndUpdate(profile)

            val settings: Settings = Gson().fromJson<Settings>(jsonData.get("setting").toString(), Settings::class.java)
            if (!settings.profileAdditional.isNullOrEmpty()) {
                // The raw JSON is also stored under PROFILE_ADDITIONAL_INFO.
                profileAdditional = Gson().fromJson(settings.profileAdditional!!, ProfileAdditional::class.java)


                val ketValueData = KeyValueData()
                ketValueData.keyData = KeyValueTable.PROFILE_ADDITIONAL_INFO.value
                ketValueData.valueData = settings.profileAdditional!!
                viewModel.upsertKeyValueData(ketValueData)
            }
            // With no extra data, a default JSON with every feature flag set to false is stored,
            // so Google sign-in stays off. Otherwise the gmailLogin flag may set up the sign-in
            // client here, before observeSetting runs.
            if (settings.extraData.isNullOrEmpty()) {
                settings.extraData = "{\"yearEl\":\"year\",\"monthEl\":\"month\",\"dayEl\":\"day\",\"hoursEl\":\"hours\",\"minutesEl\":\"minutes\",\"secondsEl\":\"seconds\",\"millisEl\":\"millis\",\"worldClockApi:\":\"https://script.googleusercontent.com/macros/echo?user_content_key=YOUR_USER_CONTENT_KEY&lib=YOUR_LIBRARY_ID\",\"plusView\":0,\"plusLike\":0,\"voiceCall\":false,\"videoCall\":false,\"payWallet\":false,\"payBank\":false,\"payQrCode\":false,\"gmailLogin\":false,\"securitySetting\":false,\"chatModule\":false}"
            } else {
                val settingData = MApp.appUtils().validateJson(settings.extraData ?: "", SettingsExtraData::class.java)
                if(settingData?.gmailLogin == true)
                    initGoogleSignInClient()
            }
            // An empty coin name falls back to the localized score string.
            if (settings.coinName.isNullOrEmpty()) {
                settings.coinName = getString(R.string.score)
            }
            viewModel.deleteAndInsertSettings(settings)
            viewModel.loadSetting()


            // The updateTips value becomes AppSchema.dbVersion.
            AppSchema.getInstance().dbVersion = jsonData.get("updateTips").asString


            val drawerMenu = Gson().fromJson(jsonData.get("menus").toString(), Array<Drawer>::class.java)
            viewModel.deleteAndInsertDrawers(drawerMenu.toList())


            // An absent template or rows key passes an empty list to the delete-and-update call.
            // Childes, by contrast, are updated only when the key is present.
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

            if (jsonData.has("childes")) {
                val templateChildes = Gson().fromJson(jsonData.get("childes").asJsonArray, Array<TemplateChildes>::class.java).toList()
                viewModel.deleteAndUpdateTemplateChildes(templateChildes)
            }
    }


    /**
     * Takes one of two paths. With a splash video, it continues only when the video has finished
     * and login info has arrived. Logged-in users go straight to MainActivity. For others, the
     * splash fades out over 500 ms and the container fades in over 500 ms, and the welcome motion
     * starts 500 ms later. Without a video, a logged-in user waits 1500 ms and fades out over 1000
     * ms, 2.5 s in all, before MainActivity; others get the welcome motion after 2000 ms.
     */
    private fun checkSplashType() {
        try {
            binding.also {
                videoId = resources.getIdentifier(
                        "splash",
                        "raw",
                        packageName
                )
                // With no "splash" raw resource, getIdentifier yields 0 and the no-video branch runs.
                if (videoId != 0 && resources.openRawResourceFd(videoId).declaredLength > 0) {
                    if (videoId != 0 && apiSuccess && videoComplete) {
                        if (isLogin) {
                            startMain()
                        } else {
                            it.flSplash.visibility = View.VISIBLE
                            it.flSplash.animate()
                                    .alpha(0f).
                                    setDuration(500)
                                    .withEndAction(Runnable {
                                        it.llContainer.animate()
                                                .alpha(1f)
                                                .setDuration(500)
                                                .withStartAction {
                                                    it.flSplash.visibility = View.GONE
                                                    it.llContainer.visibility = View.VISIBLE
                                                    // Playback is stopped while the container is made
                                                    // visible, at the start of its fade-in.
                                                    binding.splashVideo.stopPlayback()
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
                        binding.splashVideo.visibility = View.GONE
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
            // Any failure, such as a missing resource, is only printed, and the screen stays as it
            // is.
            e.printStackTrace()
        }
    }


    /**
     * Every emission marks the API step done and reapplies the styles. A stored login sets isLogin
     * and requests the lock status once. No login sets isLogin to false and starts the splash,
     * unless the splash has already finished.
     */
    private fun observeLoginInfo() {
        viewModel.getLoginInfo().observe(this) { loginInfo: LoginInfo? ->
            setStyles()
            apiSuccess = true

            if (loginInfo != null) {
                isLogin = true
                if (!once){
                    viewModel.loadAuthenticationStatus()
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


    /**
     * Clears the six digit views; callers clear etCode separately.
     */
    private fun codeFieldsClear() {
        binding.apply {
            tvCode1.setText("")
            tvCode2.setText("")
            tvCode3.setText("")
            tvCode4.setText("")
            tvCode5.setText("")
            tvCode6.setText("")
        }
    }


    /**
     * A success with data fades out the submit frame and button (for mobile login only), shows the
     * sync text and progress bar, and passes the data to getSyncData. A server or network error
     * cancels any pending login dialog. One second later it shows the error text and turns the
     * submit button into a retry.
     */
    private fun observeSyncDataRes() {
        binding.let {
        viewModel.getSync().observe(this) { response ->
            when(response) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    // The code-submit frame is faded out only when gmail is null. The Google
                    // path leaves it as is.
                    if (viewModel.gmail == null) {
                        it.flBtnLoginSubmitCode.animate()
                            .alpha(0f)
                            .setDuration(100)
                            .withEndAction {
                                it.flBtnLoginSubmitCode.visibility = View.GONE
                            }
                    }
                    val dataToGo = response.data?.getJsonData()
                    if (dataToGo != null) {
                        if (viewModel.gmail == null) {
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
                            mHandler.postDelayed({
                                // The retry calls getForToken, and this click listener replaces
                                // the confirmCode listener on the submit button.
                                binding.tvDataSyncState.text = getString(R.string.server_err)
                                binding.pbSyncStateHorizontal.hide()
                                binding.pbSyncState.hide()
                                binding.btnLoginSubmitCode.visibility = View.VISIBLE
                                binding.btnLoginSubmitCode.setOnClickListener {
                                    binding.tvCodeError.visibility = View.GONE
                                    binding.pbSyncStateHorizontal.show()
                                    viewModel.getForToken()
                                }
                            }, 1000)
                        }
                        ErrorType.NETWORK_ERROR -> {
                            mHandler.removeCallbacks(netMessageRunnable)
                            mHandler.postDelayed({
                                binding.tvDataSyncState.text = getString(R.string.no_internet)
                                binding.pbSyncStateHorizontal.hide()
                                binding.pbSyncState.hide()
                                binding.btnLoginSubmitCode.visibility = View.VISIBLE
                                binding.btnLoginSubmitCode.setOnClickListener {
                                    binding.tvCodeError.visibility = View.GONE
                                    binding.pbSyncStateHorizontal.show()
                                    viewModel.getForToken()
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


    private fun showDataSyncStateText(binding: ActivityLoginMotionBinding) {
        with(binding) {
            tvDataSyncState.visibility = View.VISIBLE
        }

    }

    // Sync data request failed: offer a retry
    private fun showSyncDataError() {
        showMessage(
            this,
            null,
            "دریافت اطلاعات با مشکل مواجه شده است.",
            getString(R.string.try_again),
            null,
            SyncDataFirstAction(this),
            { }
        )
    }

    // No internet connection during sync: offer a retry
    private fun showSyncInternetError() {
        showMessage(
            this,
            null,
            getString(R.string.internet_error),
            getString(R.string.try_again),
            null,
            SyncDataSecondAction(this)
        )
    }

    /**
     * fileName and folder are required. A failure anywhere shows an error text in whichever
     * section is visible and requests sync data again. Access data goes to the data parser on a
     * main-thread coroutine. The base-data and image archives then start downloading side by side.
     */
    private fun getSyncData(dataToGo: JsonObject) {
        try {
            this.fileName = dataToGo.asJsonObject["fileName"].asString
            val folder = dataToGo.asJsonObject["folder"].asString
            var accessId = 0
            if (dataToGo.asJsonObject.has("accessId")) {
                // accessId goes through toString(), so a JSON number 3 becomes "3" and then 3. A
                // JSON string keeps its quotes, which makes toInt throw and leads into the catch
                // block.
                accessId = dataToGo.asJsonObject["accessId"].toString().toInt()
            }
            var accessList: List<AccessGroups> = ArrayList()
            if (dataToGo.asJsonObject.has("access")) {
                accessList = Gson().fromJson(
                    dataToGo.asJsonObject["access"].asJsonArray,
                    Array<AccessGroups>::class.java
                ).toList()
            }
            GlobalScope.launch(Dispatchers.Main) {
                MApp.dataParser.setAccessData(dataToGo, accessId, accessList)
            }

            Log.d("fileName", this.fileName)
            Log.d("folder", folder)


            getZip(this.fileName, folder)
            getImageZip(this.fileName, folder)

        } catch (e: Exception) {
            with(binding) {
                if (rlLoginInnerSec.visibility == View.VISIBLE) {
                    tvDataSyncState.text = "خطا در دریافت داده"
                }
                if (rlGoogleAccountLogin.visibility == View.VISIBLE) {
                    tvDataSync.text = "خطا در دریافت داده"
                }
            }
            viewModel.getSyncData()
        }

    }

    /**
     * Shared end of code confirmation and Google registration. It stores the user id, names and
     * profile settings, marks the code green, and locks the code row and edit link. It then
     * chooses the next request. With a form and entered values, it saves and sends them. With a
     * form but no values, it saves the record id and fetches the form values. With no form, it
     * requests sync data directly. Both form paths reach getSyncData through their observers.
     */
    private fun checkIntroAndProfileAdditionalAndGetSyncData(loginCodeResponse: Resource<LoginCodeResponse>) {
        binding.tvSmsResendWaiting.visibility = View.GONE
        val userID = loginCodeResponse.data?.userId
        val fName = loginCodeResponse.data?.fName
        val lName = loginCodeResponse.data?.lName
        profileAdditionalId = loginCodeResponse.data?.profileAdditionalId ?: 0
        if (userID != null) {
            val additional = profileAdditional
            // The user id is written only when a form exists and the map already holds the profile
            // element's key.
            if (additional != null && profileAdditionalMapData.containsKey(additional.profileElId) && additional.profileFormId != "0") {
                profileAdditionalMapData[additional.profileElId] =
                    userID.toString()
            }

            viewModel.updateProfile(userID)
        }
        viewModel.updateProfileInfo(fName, lName)
        val profileSettingsToGo = loginCodeResponse.data?.profileSettings ?: ProfileSettings()
        viewModel.insertProfileSettings(profileSettingsToGo)
        setSuccessCode()
        binding.llCodeView.isClickable = false
        binding.tvEditMobileNumber.isClickable = false

        // For packages that pass the same name check as onCreate, the pain profile is created with
        // the birth date from desc when one is present. A JSON string's toString keeps its quotes,
        // so replace strips them. A desc that fails to parse or lacks the key uses the no-argument
        // call, and desc must be non-null because of the !! operator.
        if (packageName.contains("PainAndGain")) {

            if (loginCodeResponse.data?.desc!!.isNotEmpty()) {
                viewModel.validateJson(loginCodeResponse.data?.desc, JsonObject::class.java)
                    ?.let {
                        if (it.has("birthDate")) {
                            painInsertPainProfile(
                                it["birthDate"].toString().replace("\"", ""),
                            )
                        } else {
                            painInsertPainProfile()
                        }

                    } ?: painInsertPainProfile()
            } else
                painInsertPainProfile()


        }
        val introList = loginCodeResponse.data?.intro
        if (profileAdditional != null && profileAdditional?.profileFormId != "0") {
            if (profileAdditionalMapData.isNotEmpty()) {
                // The values are kept locally as JSON written by Jackson, and then the same map is
                // sent.
                viewModel.upsertKeyValueData(
                    KeyValueData(
                        0,
                        KeyValueTable.PROFILE_ADDITIONAL_DATA.value,
                        ObjectMapper().writeValueAsString(profileAdditionalMapData)
                    )
                )
                viewModel.sendProfileAdditionalForm(
                    profileAdditional?.profileFormId!!.toInt(),
                    profileAdditionalMapData
                )
            } else {
                viewModel.upsertKeyValueData(
                    KeyValueData(
                        0,
                        KeyValueTable.PROFILE_ADDITIONAL_FORM_RECORD_ID.value,
                        profileAdditionalId.toString()
                    )
                )
                viewModel.getProfileAdditionalFormByData(
                    profileAdditional!!.profileFormId.toInt(),
                    0
                )
            }

        } else {
            viewModel.getSyncData()
        }
        // The intro list is kept for startIntro, which shows IntroFragment only when the list is
        // non-empty.
        if (!introList.isNullOrEmpty()) {
            MApp.dataParser.introList = introList
        }
    }

    // Sign With Google Registering Observer
    private fun observeGmailLoginRegistering() = with(binding) {
        // Each emission first shows the register button and hides its progress view; Loading swaps
        // them back. A success with result "1" fades to the Google sync box (when register is
        // false) or to the code section (when true), then continues with the post-login steps. Any
        // other result, and any error, shows the message, or network_error, as a warning toast.
        viewModel.gmailLoginRegistering.observe(this@WelcomeActivity) {
            binding.btnRegisterContinue.visibility = View.VISIBLE

            binding.loadingRegisterSubmit.visibility = View.GONE
            when (it) {
                is Resource.Loading -> {
                    binding.btnRegisterContinue.visibility = View.GONE
                    binding.loadingRegisterSubmit.visibility = View.VISIBLE
                }
                is Resource.Success -> {
                    binding.btnRegisterContinue.visibility = View.VISIBLE
                    binding.loadingRegisterSubmit.visibility = View.GONE
                    it.data?.let { data ->
                        if (data.result == "1") {
                            if (!register) {
                                rlRegister.animate().alpha(0f).apply {
                                    duration = 500
                                    withEndAction {
                                        rlRegister.visibility = View.GONE
                                        rlGoogleAccountLogin.animate().alpha(1f).apply {
                                            duration = 500
                                            withStartAction {
                                                rlGoogleAccountLogin.visibility = View.VISIBLE
                                                lottieSyncData.visibility =
                                                    View.VISIBLE
                                                lottieSyncData.playAnimation()
                                                lottieSyncData.loop(true)
                                                tvDataSync.visibility = View.VISIBLE
                                            }
                                            withEndAction {
                                            }

                                        }
                                    }
                                }
                            } else {
                                rlLoginInnerFirst.animate().alpha(0f).apply {
                                    duration = 500
                                    withEndAction {

                                        rlLoginInnerFirst.visibility = View.GONE
                                        binding.rlLoginInnerSec.visibility = View.VISIBLE
                                        rlLoginInnerSec.animate().alpha(1f).duration = 500


                                    }
                                }
                            }

                            checkIntroAndProfileAdditionalAndGetSyncData(it)


                        } else {
                            CustomToastBuilder.Builder().setParentView(binding.rlRegister)
                                .setToastState(CustomToastBuilder.ToastState.WARNING)
                                .setTextColor(ContextCompat.getColor(this@WelcomeActivity, R.color.white))
                                .setIconCustomTint(R.color.white)
                                .setText(it.message ?: getString(R.string.network_error))
                                .show(this@WelcomeActivity)


                        }


                    }
                }
                is Resource.Error -> {
                    CustomToastBuilder.Builder().setParentView(binding.rlRegister)
                        .setToastState(CustomToastBuilder.ToastState.WARNING)
                        .setTextColor(ContextCompat.getColor(this@WelcomeActivity, R.color.white))
                        .setIconCustomTint(R.color.white)
                        .setText(it.message ?: getString(R.string.network_error))
                        .show(this@WelcomeActivity)
                }

                else -> {}
            }

        }
    }


    lateinit var viewModel: WelcomeViewModel

    // Shows the Google account box with the account's photo and address
    private fun showGoogleAccountInfo(binding: ActivityLoginMotionBinding) {
        with(binding) {
            rlGoogleAccountLogin.visibility = View.VISIBLE
            with(MApp.appUtils()) {
                ivGoogleAccountUserImage.loadImage(
                    this@WelcomeActivity,
                    viewModel.gmailProfileImageUrl ?: "",
                    null,
                    ivGoogleAccountUserImage,
                    { ivGoogleImageAvatar.visibility = View.GONE }
                )
            }
            tvGoogleAccountName.text = viewModel.gmail
        }
    }

    // Hides the first login page and fades the Google account box in
    private fun showGoogleAccountLogin(binding: ActivityLoginMotionBinding) {
        this.binding.rlLoginInnerFirst.visibility = View.GONE
        binding.rlGoogleAccountLogin.animate().alpha(1f).setDuration(500)
            .withStartAction {
                showGoogleAccountInfo(binding)
            }.withEndAction { }
    }

    /**
     * Loading locks the digit row and the edit link and swaps the submit button for a progress
     * view. Success stops the countdown and continues with the post-login steps. On error, the
     * controls are unlocked and the button returns. A server error turns the digits red; any other
     * error shows the message, or network_error, in a dialog 700 ms later.
     */
    private fun observeCodeConfirmResponse() {
        with(binding) {
            viewModel.submitCode.observe(this@WelcomeActivity) { response ->
                if (response is Resource.Loading) {
                    llCodeView.isClickable = false
                    tvEditMobileNumber.isClickable = false
                    btnLoginSubmitCode.animate().alpha(0f).setDuration(300).withEndAction {
                        setStyles()
                        btnLoginSubmitCode.visibility = View.GONE
                        loadingCodeSubmit.visibility = View.VISIBLE
                    }
                } else if (response is Resource.Success) {
                    this@WelcomeActivity.destroyTimer()
                    checkIntroAndProfileAdditionalAndGetSyncData(
                        response
                    )
                } else if (response is Resource.Error) {
                    llCodeView.isClickable = true
                    tvEditMobileNumber.isClickable = true
                    btnLoginSubmitCode.animate().alpha(1f).setDuration(300).withEndAction {
                        setStyles()
                        btnLoginSubmitCode.visibility = View.VISIBLE
                        loadingCodeSubmit.visibility = View.GONE
                    }
                    if (response.errorType == ErrorType.SERVER_ERROR) setCodeError() else {
                        Handler(Looper.getMainLooper()).postDelayed({
                            showMessage(
                                this@WelcomeActivity,
                                null,
                                if (response.message.isNullOrEmpty()) getString(R.string.network_error) else response.message,
                                getString(R.string.yes),
                                null
                            )
                        }, 700)
                    }
                }
            }
        }
    }

    /**
     * A successful send stores the returned result as the form record id, then requests the form
     * values. The !! operators need both the result and profileAdditional to be non-null. A
     * failure opens the retry dialog after 1 s.
     */
    private fun observeSendAdditionalProfileForm() {
        viewModel.sendAdditionalProfileFormResponse.observe(this) { response: Resource<BaseResponses?> ->
            if (response is Resource.Loading) {
            } else if (response is Resource.Success) {
                if (response.data != null) {
                    viewModel.upsertKeyValueData(
                        KeyValueData(
                            0,
                            KeyValueTable.PROFILE_ADDITIONAL_FORM_RECORD_ID.value,
                            response.data!!.result!!
                        )
                    )
                }
                viewModel.getProfileAdditionalFormByData(
                    profileAdditional!!.profileFormId.toInt(), 0
                )
            } else if (response is Resource.Error) {
                mHandler.removeCallbacks(sendAdditionalProfileFormFailureRunnable)
                mHandler.postDelayed(sendAdditionalProfileFormFailureRunnable, 1000)
            }
        }
    }

    /**
     * Join point of both form paths. The returned structure is saved under
     * PROFILE_ADDITIONAL_STRUCTURE, and sync data is requested even when no data came back.
     */
    private fun observeGetAdditionalProfileFormValues() {
        viewModel.additionalProfileFormValues.observe(this) { response: Resource<FormDataResponse?>? ->
            if (response is Resource.Loading) {
            } else if (response is Resource.Success<*>) {
                if (response.data != null) {
                    viewModel.upsertKeyValueData(
                        KeyValueData(
                            0,
                            KeyValueTable.PROFILE_ADDITIONAL_STRUCTURE.value,
                            Gson().toJson(response.data!!.formMakerData)
                        )
                    )
                }
                viewModel.getSyncData()
            } else if (response is Resource.Error<*>) {
                mHandler.removeCallbacks(getAdditionalProfileFormValuesFailureRunnable)
                mHandler.postDelayed(getAdditionalProfileFormValuesFailureRunnable, 1000)
            }
        }
    }

    /**
     * Marks all six digits and their underlines red after the server rejects the code. Tapping the
     * row calls setCodeNormal, which restores black.
     */
    private fun setCodeError() {
        with(binding) {
            tvCode1.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            tvCode2.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            tvCode3.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            tvCode4.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            tvCode5.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            tvCode6.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            view1.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            view2.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            view3.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            view4.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            view5.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
            view6.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.red_600
                )
            )
        }
    }

    private fun setCodeNormal() {
        with(binding) {
            tvCode1.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            tvCode2.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            tvCode3.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            tvCode4.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            tvCode5.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            tvCode6.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            view1.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            view2.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            view3.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            view4.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            view5.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
            view6.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.color_black
                )
            )
        }
    }

    /**
     * Marks the accepted code green. The caller then makes the digit row and the edit link
     * unclickable.
     */
    private fun setSuccessCode() {
        with(binding) {
            tvCode1.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            tvCode2.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            tvCode3.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            tvCode4.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            tvCode5.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            tvCode6.setTextColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            view1.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            view2.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            view3.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            view4.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            view5.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
            view6.setBackgroundColor(
                ContextCompat.getColor(
                    this@WelcomeActivity,
                    R.color.green_600
                )
            )
        }
    }

    /**
     * True only when every one of the six digit views holds text. With five filled, neither
     * confirmCode nor setAutomaticCodeSend sends anything.
     */
    private fun codeIsThere(): Boolean {
        with(binding) {
            return tvCode1.text.isNotEmpty() &&
                    tvCode2.text.isNotEmpty() &&
                    tvCode3.text.isNotEmpty() &&
                    tvCode4.text.isNotEmpty() &&
                    tvCode5.text.isNotEmpty() &&
                    tvCode6.text.isNotEmpty()
        }
    }


    /**
     * Loading hides the continue button behind a progress bar and blocks the Google button.
     * Success restarts the 45-second countdown and replaces the access groups when the list is
     * non-empty. It then branches on the result: 1 opens the register section, and 2 either
     * registers the Google account with empty names or shows the code section. Error restores both
     * buttons and posts the matching dialog 1 s later.
     */
    private fun observeLoginResponse() {
        viewModel.login.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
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
                    // accessGroups must be present in a success because of the !! operator. An
                    // empty list leaves the previous groups in place.
                    val newAccessGroup = resource.data?.accessGroups!!
                    if (newAccessGroup.isNotEmpty()) {
                        accessGroups = newAccessGroup
                        viewModel.deleteAndInsertAccessGroups(newAccessGroup)
                    }
                    // The result is a numeric string. Values other than 1 and 2 change nothing on
                    // screen beyond the countdown already started.
                    when (accResult!!.toInt()) {
                        1 -> { // request code( signUp)
                            register = false

                            binding.rlLoginInnerFirst.animate().alpha(0f).setDuration(500)
                                .withEndAction {
                                    binding.rlLoginInnerFirst.visibility = View.GONE
                                    binding.rlRegister.visibility = View.VISIBLE
                                    // For a Google login, the edit link reads as a change-account
                                    // link and the name fields are prefilled from the account.
                                    if (viewModel.gmail != null) {
                                        binding.tvRegisterEditMobileNumber.setText(getString(R.string.change_google_account))
                                        binding.etRegisterName.setText(viewModel.gFirstName ?: "")
                                        binding.etRegisterFamily.setText(
                                            viewModel.gLastName ?: ""
                                        )
                                    }
                                    binding.rlRegister.animate().alpha(1f).setDuration(500)
                                        .withEndAction {
                                            // Pan mode shifts the window instead of resizing it
                                            // while the keyboard is open. The edit-number link
                                            // switches back to resize mode.
                                            window.setSoftInputMode(
                                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                                            )
                                            // The register header shows the Google address, or the
                                            // typed number for a mobile login.
                                            binding.tvRegisterMobileNumber.text =
                                                viewModel.gmail ?: binding.etPhoneNumberInput.text.toString()
                                            hideIcon()
                                        }
                                }
                            setUpRegisterView(newAccessGroup)
                        }
                        2 -> { // login (login)
                            register = true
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
                            mHandler.removeCallbacks(messageRunnable)
                            mHandler.postDelayed(messageRunnable, 1000)
                        }
                        ErrorType.NETWORK_ERROR -> {
                            mHandler.removeCallbacks(netMessageRunnable)
                            mHandler.postDelayed(netMessageRunnable, 1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Embeds the extra form only when a form id is set, the show type is 1 and the structure has
     * loaded. FILE inputs are removed from the stored structure in place. The profile element and
     * the configured ids are ignored by the form, and the profile element starts with an empty
     * value. The access spinner appears only for two or more groups: three groups list three
     * titles, and a single group hides the spinner.
     */
    private fun setUpRegisterView(accessList: List<AccessGroups>) {
        //setup dynamic profileAdditionalFormData and join validate
        val accessGroupTitles: MutableList<String?> = ArrayList()
        val pro = profileAdditional
        if (pro != null && pro.profileFormId != "0" && pro.profileShowType == 1 && profileAdditionalFormData != null) {
            val filterProfileAdditionalFormData = ArrayList<FormMakerFieldData>()
            profileAdditionalFormData!!.data.forEach {
                if (it.inputtype != FormInputTypes.FILE.value) {
                    filterProfileAdditionalFormData.add(it)
                }
            }
            profileAdditionalFormData!!.data = filterProfileAdditionalFormData
            val formMakerEventData = FormMakerEventData()
            val ignoreElIds = mutableListOf<Int?>()
            // A non-numeric profile element id becomes 0 in the ignore list.
            ignoreElIds.add(pro.profileElId.toIntOrNull() ?: 0)
            ignoreElIds.addAll(pro.ignoreElementIds)
            formMakerEventData.IgnoreEls = ignoreElIds
            formMakerEventData.valueEls = mutableListOf(KeyValue(pro.profileElId, ""))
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

        if (accessList.isNotEmpty() && accessList.size > 1) {
            accessGroups = accessList
            for (accessGroup in accessList) {
                accessGroupTitles.add(accessGroup.title)
            }
            val spinnerArrayAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item, accessGroupTitles
            )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.accessSpinner.adapter = spinnerArrayAdapter
            binding.accessSpinner.onItemSelectedListener = this@WelcomeActivity
        } else {
            binding.flSpinnerContainer.visibility = View.GONE
        }
    }

    /**
     * Needs at least 11 characters starting with "09". An 11-digit value starting with 08, or 10
     * digits starting with 09, shows mobile_error and returns false. Longer text still passes
     * here.
     */
    private fun validateMobileNumber(): Boolean {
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
    internal fun requestCodeMsg() {
        AppSchema.getInstance().mobile = binding.etPhoneNumberInput.text.toString()
        MSharePk.putString(
            this@WelcomeActivity,
            "mobileNumber",
            binding.etPhoneNumberInput.text.toString()
        )
        // The code field is cleared before the new request, so a code from an earlier request is
        // not submitted again.
        binding.etCode.text?.clear()
        loginUser()
    }

    /**
     * Logs a RequestCode action through the log worker before the login request, whose result
     * reaches observeLoginResponse.
     */
    internal fun loginUser() {
        MApp.appUtils()
            .initSendLogWorker(0, LogType.Action, LogPosition.RequestCode)
        viewModel.login()
    }

    /**
     * Logs the same entry as loginUser, then sends the Google login request.
     */
    private fun gmailLoginUser() {
        MApp.appUtils()
            .initSendLogWorker(0, LogType.Action, LogPosition.RequestCode)
        viewModel.gmailLogin()
    }

    /**
     * *****************************************REGION LIFECYCLE******************************************
     */

    override fun onStart() {
        // EventBus delivers the SMS code and intro-end events only between onStart and onStop.
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Runs on the main thread. An SMS code is written only while the received flag is false, and
     * the flag is then set. A second message for the same request is therefore ignored until a
     * back, edit or resend action resets the flag. IntroEnds finishes login through callBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        val tag = event.message
        val content = event.contents
        if (tag == "SET_REGISTER_CODE") {
            val code = content.toString()
            if (viewModel.isMessageReceived().value == false) {
                setCode(code)
                viewModel.isMessageReceived().postValue(true)
            }
        } else if (tag == "IntroEnds") {
            callBack()
        }
    }

    /**
     * Counts down 45,000 ms in 1,000 ms steps. Each tick disables the resend link and shows the
     * whole seconds left; 44,000 ms, for example, shows as 44. The finish enables the link again
     * with its stroke background and shows the submit frame. Failures while updating views are
     * only printed.
     */
    private fun runTimer() {
        downTimer = DownTimer()
        downTimer.totalTime = 45000
        downTimer.intervalTime = 1000
        downTimer.start()
        downTimer.setTimerLiener(object : DownTimer.TimeListener {
            @SuppressLint("SetTextI18n")
            override fun onInterval(remainTime: Long) {
                try {
                    binding.tvSmsResendWaiting.background = ContextCompat.getDrawable(
                        this@WelcomeActivity,
                        R.drawable.transparent)
                    binding.tvSmsResendWaiting.isClickable = false
                    val text = (remainTime / 1000).toString()
                    binding.tvSmsResendWaiting.text =
                        getString(R.string.resend_after) + "$text " + getString(R.string.second) + " "
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                try {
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


    /**
     * Stops the countdown and empties the resend text. It is called before leaving the code
     * section, and when a code is accepted.
     */
    private fun destroyTimer(){
        downTimer.pause()
        downTimer.cancel()
        downTimer.totalTime = 90 * 1000.toLong()
        downTimer.intervalTime = 1000
        binding.tvSmsResendWaiting.text = ""
    }

    /**
     * Puts the received code into the hidden field, replacing any partial entry, and makes the
     * submit button clickable.
     */
    private fun setCode(code: String) {
        binding.apply {
            etCode.text?.clear()
            etCode.setText(code)
            btnLoginSubmitCode.isClickable = true
        }
    }

    /**
     * Fetches the image archive. It keeps the screen on, empties and recreates the LCIData folder,
     * and with force deletes the old archive. A missing archive, or one of 1 byte or less, is
     * downloaded into the OBB folder under the name plus "_img.zip", so "Base_12.zip" becomes
     * "Base_12_img.zip". Completion waits 2 s before ImageDownloadRunnable runs. Errors retry with
     * force up to three times before callBack.
     */
    fun getImageZip(fileName: String = "",
                    folder: String = "", force: Boolean = false) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        zipImageDownloadingStatus = "downloading"
        /* Delete LCIData Folder*/
        val fileNameNoExt = fileName.replace(".zip", "")
        val basePath = MApp.applicationContext().obbDir.toString()+"/"+fileNameNoExt+"_img.zip"
        val dataFolderPath = MApp.applicationContext().obbDir.toString()+"/LCIData/"
        val dt = File(dataFolderPath)
        dt.deleteRecursively()
        if (force) File(basePath).deleteRecursively()
        if (!dt.exists()) dt.mkdir()


        try {

            MApp.appUtils().certificate()
            if (!File(basePath).isFile || File(basePath).length().toInt() <= 1) {
                downloadImgZipReq = PRDownloader.download(
                    ApiService.baseUrl + "api/download/GetBaseData/" +
                            fileNameNoExt + "_img.zip", MApp.applicationContext().obbDir.toString(),
                    "${fileNameNoExt}_img.zip"
                ).setTag("downloadImgZipReq")
                    .build()
                downloadImgZipReq!!
                    .setOnStartOrResumeListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ عکس ها")
                    }
                    .setOnPauseListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ عکس ها")
                    }
                    .setOnCancelListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ عکس ها")
                    }
                    .setOnProgressListener {
                        if (it.currentBytes > 0 && it.totalBytes > 0 && zipDownloadCompleted) {
                            // An integer percentage: 512,000 of 2,048,000 bytes gives 25%.
                            val value = (it.currentBytes * 100) / (it.totalBytes)
                            if (binding.rlLoginInnerSec.visibility == View.VISIBLE) {
                                binding.tvDataSyncState.text =
                                    resources.getString(R.string.receiving_patch_data) + " " + value + "%"
                            }
                            if (binding.rlGoogleAccountLogin.visibility == View.VISIBLE) {
                                binding.tvDataSync.text =
                                    resources.getString(R.string.receiving_patch_data) + " " + value + "%"
                            }
                        }
                    }
                    .start(object : OnDownloadListener {
                            override fun onDownloadComplete() {
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed(ImageDownloadRunnable(this@WelcomeActivity,fileName,folder),2000)
                            }

                            override fun onError(error: Error?) {
                                downloadImgZipReq?.cancel()
                                if (imageDownloadRetry < 3) {
                                    this@WelcomeActivity.getImageZip(fileName,folder,true)
                                    imageDownloadRetry+=1
                                } else {
                                    imageDownloadRetry = 0
                                    callBack()
                                }
                            }

                        })
            } else if (File(basePath).isFile ) {
                // An archive already on disk is downloaded again with force.
                this.getImageZip(fileName,folder,true)
            } else if (File(basePath).length().toInt() >= 1) {
                this.downloadCompleted(fileName,folder)
            }

        } catch (ex: Exception){
            // Any failure only clears AppSchema.loadingHomeData; no retry follows here.
            AppSchema.getInstance().loadingHomeData = false
        }


    }

    /**
     * A missing, empty or non-.zip archive cancels the tagged download and starts a forced one. A
     * valid archive is unzipped into LCIData with the data parser's app key, and
     * ImageUnzipCallback receives the result.
     */
    fun imageDownloadComplete(fileName: String,folder: String) {
        val fileNameNoExt = fileName.replace(".zip", "")
        val basePath = MApp.applicationContext().obbDir.toString()+"/"+fileNameNoExt+"_img.zip"
        val dataFolderPath = MApp.applicationContext().obbDir.toString()+"/LCIData/"
        if (!File(basePath).isFile || File(basePath).length().toInt() == 0 || !File(basePath).name.endsWith(".zip")) {
            PRDownloader.cancel("downloadImgZipReq")
            this.getImageZip(fileName,folder,true)
        } else {
            ZipManager.unzip(basePath, dataFolderPath, MApp.getDataParser().appKey,
                ImageUnzipCallback(dataFolderPath,this))
        }
    }

    /**
     * Clears the keep-screen-on flag that getImageZip set. It then adds IntroFragment when there
     * are intro pages, and the IntroEnds event later calls callBack. Without intro pages, login
     * finishes at once through callBack.
     */
    internal fun startIntro() {
        MApp.applicationContext().runOnUiThread {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        }

        if (MApp.getDataParser().introList.isNotEmpty()) {
            MApp.applicationContext().runOnUiThread {
                binding.introContainer.visibility = View.VISIBLE
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.intro_container, IntroFragment.newInstance(), "introFragment")
                transaction.commit()
            }
        } else {
            callBack()
        }
    }

    /**
     * Fetches the base-data archive, much as getImageZip fetches the images. An empty name falls
     * back to the last entry returned by listing the OBB folder. The server file is the name plus
     * "_Small.zip", but it is saved as the name plus ".zip": "Base_12.zip" is fetched as
     * "Base_12_Small.zip" and saved as "Base_12.zip". Completion waits 2 s before
     * ZipDownloadRunnable runs. An error cancels the request and asks for sync data again.
     */
    fun getZip(fileName: String = "",folder: String = "", force: Boolean = false) {
        if (binding.rlLoginInnerSec.visibility == View.VISIBLE) binding.tvDataSyncState.text =
            resources.getString(R.string.receiving_data)
        if (binding.rlGoogleAccountLogin.visibility == View.VISIBLE) binding.tvDataSync.text =
            resources.getString(R.string.receiving_data)
        Log.d("WelcomeLogs", "شروع  متد دریافت زیپ ")
        /* Delete CpData Folder*/
        var fileNameNoExt = fileName.replace(".zip", "")
        if (fileName.isEmpty()) {
            val files: Array<File> =
                File(MApp.applicationContext().obbDir.toString() + "/").listFiles()
            if (files.isNotEmpty()) {
                val fileMax: File = files[files.size - 1]
                fileNameNoExt = fileMax.name.replace(".zip", "")
            }
        }
        val basePath = MApp.applicationContext().obbDir.toString()+"/"+fileNameNoExt+".zip"
        val dataFolderPath = MApp.applicationContext().obbDir.toString()+"/CpData/"
        val dt = File(dataFolderPath)
        dt.deleteRecursively()
        if (force) File(basePath).deleteRecursively()
        if (!dt.exists()) dt.mkdir()

        try {
            MApp.appUtils().certificate()
            Log.d("Status","Filename : $fileName Is Force ? $force IsFile : ${File(basePath).isFile} length : ${File(basePath).length().toInt()} basePath : $basePath")
            if (!File(basePath).isFile || File(basePath).length().toInt() <= 1) {
                Log.d("WelcomeLogs", "فایل از قبل وجود نداشته است ")
                downloadSyncZipReq = PRDownloader.download(
                    ApiService.baseUrl + "api/download/GetBaseData/" +
                            fileNameNoExt + "_Small.zip", MApp.applicationContext().obbDir.toString(),
                    "$fileNameNoExt.zip"
                ).setTag("downloadSyncZipReq")
                    .build()
                downloadSyncZipReq!!
                    .setOnStartOrResumeListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ ")
                    }
                    .setOnPauseListener {
                        Log.d("WelcomeLogs", "شروع  دانلود  زیپ ")
                    }
                    .setOnCancelListener {
                    }
                    .setOnProgressListener {
                        // An integer percentage, shown in whichever section is visible; 300,000 of
                        // 1,200,000 bytes shows as 25%.
                        val progress = (it.currentBytes * 100 / it.totalBytes)
                        Log.d("StatusPercentage", "Download onProgress Listener : $progress")
                        Log.d("Status", "Download onProgress Listener : ${it.currentBytes / 1000} / ${it.totalBytes}")
                            if (binding.rlLoginInnerSec.visibility == View.VISIBLE) {
                                binding.tvDataSyncState.text =
                                    resources.getString(R.string.receiving_data) + " " +progress+ "%"
                            }
                            if (binding.rlGoogleAccountLogin.visibility == View.VISIBLE) {
                                binding.tvDataSync.text =
                                    resources.getString(R.string.receiving_data) + " " +progress+ "%"
                            }
                    }
                    .start(object : OnDownloadListener {
                        override fun onDownloadComplete() {
                            Log.d("WelcomeLogs", "تکمیل دانلود")
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(ZipDownloadRunnable(this@WelcomeActivity,fileName,folder),2000)
                        }

                        override fun onError(error: Error?) {
                            Log.d("WelcomeLogs", "خطا در دانلود ")
                            downloadSyncZipReq?.cancel()
                            viewModel.getSyncData()
                        }

                    })
            } else {
                Log.d("WelcomeLogs", "فایل از قبل وجود داشته است  ")
                if (File(basePath).isFile ) {
                    this.getZip(fileName,folder,true)
                } else if (File(basePath).length().toInt() >= 1) {
                    this.downloadCompleted(fileName,folder)
                }
            }
        } catch (ex: Exception){
            AppSchema.getInstance().loadingHomeData = false
        }


    }

    /**
     * Checks the base-data archive before unzipping. A missing file starts a forced download. An
     * empty or non-.zip file cancels the tagged request and asks for sync data again. Otherwise
     * the archive is unzipped into CpData with the app key. The settings path uses the part of the
     * name before the first underscore, so "Base_12" gives "CpData/Base_BaseData.txt".
     */
    internal fun downloadCompleted(fileName: String,folder: String) {
        Log.d("WelcomeLogs", "دانلود تکمیل شده است "+fileName)
        val fileNameNoExt = fileName.replace(".zip", "")
        val basePath = MApp.applicationContext().obbDir.toString()+"/"+fileNameNoExt+".zip"
        val dataFolderPath = MApp.applicationContext().obbDir.toString()+"/CpData/"
        val settingPath = "$dataFolderPath${fileNameNoExt.split('_')[0]}_BaseData.txt"
        if (!File(basePath).isFile ) {
            Log.d("WelcomeLogs", "فایل وجود ندارد - صبر برای تکمیل انلود 1 ثانیه   ")
            this.getZip(fileName,folder,true)
        } else {
            Log.d("WelcomeLogs", "فایل زیپ وجود دارد  ")
            if (File(basePath).length().toInt() == 0 || !File(basePath).name.endsWith(".zip")) {
                Log.d("WelcomeLogs", "فایل با خطا دانلود شده است صبر برای تکمیل دانلود ")
                PRDownloader.cancel("downloadSyncZipReq")
                viewModel.getSyncData()
            } else {
                ZipManager.unzip(basePath, dataFolderPath, MApp.getDataParser().appKey,
                    DownloadUnzipCallback(dataFolderPath,this,settingPath,fileName,folder))
            }
        }
    }


    /**
     * Runs after unzipping. If the folder holds any entries, the stored server database version is
     * reset to "0". On an IO coroutine, the first file whose name contains ".db" is then copied
     * over the app database of the same name, and callBack follows. An empty folder means the
     * archive is fetched again.
     */
    fun updateDbProcess(
        masterVersion: String,
        upgradeUnZipLocation: String,
        fileName: String,
        folder: String
    ) {
        val check = File(upgradeUnZipLocation)
        if (check.listFiles().size >= 1) {
            MSharePk.putString(
                MApp.applicationContext(),
                AppSchema.getInstance().serverDbVersion,
                "0"
            )
            MApp.database!!.appDao
            GlobalScope.launch(Dispatchers.IO) {
                // walkTopDown also searches subfolders, so the database file may sit at any depth
                // of the unzipped tree.
                val dbFile = check.walkTopDown().find {
                    it.name.contains(".db")
                }
                dbFile?.let {
                    dbFile.copyTo(
                        getDatabasePath(dbFile.name),
                        true
                    )
                }
                callBack()
            }
        } else {
            getZip(fileName, folder)
        }
    }

    /**
     * Common exit of the sync flow, reached from intro end, exhausted image retries and the
     * database copy, among other places. On the UI thread, it shows the ready text, stores a
     * LoginInfo with the typed number and "registered", hides the keyboard and opens the main
     * screen.
     */
    private fun callBack() {
        with(binding) {
            runOnUiThread {
                if (binding.rlLoginInnerSec.visibility == View.VISIBLE) {
                    tvDataSyncState.text =
                        resources.getString(R.string.ready_to_enter)
                }
                if (rlGoogleAccountLogin.visibility == View.VISIBLE) {
                    tvDataSync.text = resources.getString(R.string.ready_to_enter)
                }
                val loginInfo = LoginInfo(
                    0,
                    etPhoneNumberInput.text.toString(),
                    "registered"
                )
                viewModel.insertLoginInfo(loginInfo)
                imm.hideSoftInputFromWindow(
                    clContainerLogin.windowToken,
                    0
                )
                startMainActivity()
            }
        }
    }

    /**
     * Stores a login flag whose key includes the current version name. It also records the version
     * code in the app-version row with id 1, then opens the main screen.
     */
    private fun startMainActivity() {
        MSharePk.putBoolean(
            this,
            "hasLogin${MApp.packageInfo!!.versionName}",
            true
        )
        val appVersionEntity = AppVersionEntity()
        appVersionEntity.id = 1
        appVersionEntity.appVersion = MApp.packageInfo!!.versionCode.toString()
        viewModel.insertAppVersion(appVersionEntity)
        startMain()
    }

    /**
     * finish() makes isFinishing true. When several paths reach this method, only the first one
     * starts the log worker, the data workers and MainActivity.
     */
    private fun startMain() {
        if (!this.isFinishing) {
            MApp.appUtils().initSendLogWorker(0, LogType.Open, LogPosition.Main)
            runGetDataWorkers()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Checks the name, the family name and, for the matching package, the birth date; each failure
     * shows a dialog and stops the method. It then records the access group and stores the trimmed
     * names and the birth date in shared preferences for the code step. Finally it switches to pan
     * mode and either registers the Google account or moves to the code section.
     */
    private fun registerValidate() {
        with(binding) {
            if (binding.etRegisterName.text!!.isEmpty()) {
                showMessage(
                    this@WelcomeActivity,
                    null,
                    getString(R.string.error_name),
                    getString(R.string.yes),
                    null,
                    null
                )
                return
            }
            if (etRegisterFamily.text!!.isEmpty()) {
                showMessage(
                    this@WelcomeActivity,
                    null,
                    getString(R.string.error_family),
                    getString(R.string.yes),
                    null,
                    null
                )
                return
            }
            // The field still shows its placeholder title when no date was picked. A missing date
            // blocks only packages whose name contains "PainAndGain".
            if (etRegisterBirthdayDate.text == getString(R.string.title_birth_date)) {
                if (packageName.contains("PainAndGain")) {
                    showMessage(
                        this@WelcomeActivity,
                        null,
                        getString(R.string.error_birthDate),
                        getString(R.string.yes),
                        null,
                        null
                    )
                    return
                }
            }
            // Several groups send the spinner's selected title, exactly one group sends its own
            // title, and no groups send nothing.
            if (!accessGroups.isNullOrEmpty() && accessGroups.size > 1) {
                viewModel.checkAccessGroup(
                    accessGroups, binding.accessSpinner.selectedItem.toString()
                )
            } else if (accessGroups.size == 1) {
                viewModel.checkAccessGroup(
                    accessGroups, accessGroups[0].title
                )
            }

            // Name and family are trimmed before saving. The birth date is the picked one, or empty.
            MSharePk.putString(
                this@WelcomeActivity,
                NAME,
                binding.etRegisterName.text.toString().trim()
            )
            MSharePk.putString(
                this@WelcomeActivity,
                FAMILY,
                binding.etRegisterFamily.text.toString().trim()
            )
            MSharePk.putString(
                this@WelcomeActivity,
                BIRTH_DATE,
                birthDate ?: ""
            )

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // The register section fades out over 500 ms. Only in the end action is it hidden and the
            // second section shown and faded in over 500 ms, so both sections are never visible at
            // once.
            val showCodeStep = fun() {
                binding.rlRegister.animate().alpha(0f).apply {
                    duration = 500
                    withStartAction { }
                    withEndAction {
                        showIcon()
                        binding.rlRegister.visibility = View.GONE
                        binding.loadingRegisterSubmit.visibility = View.GONE
                        binding.btnRegisterContinue.visibility = View.VISIBLE
                        binding.rlLoginInnerSec.visibility = View.VISIBLE
                        with(binding) {
                            tvMobileNumber.text = etPhoneNumberInput.text.toString()
                            rlLoginInnerSec.animate().alpha(1f).apply {
                                this.duration = 500
                            }
                        }
                    }

                }

            }
            // The form slides on to the next step only when no Gmail registration was started
            val job = viewModel.gmail?.let {
                // The Google registration receives the names and birth date just saved. A null
                // stored name or family name becomes an empty string.
                viewModel.gmailLoginRegister(
                    MSharePk.getString(
                        this@WelcomeActivity,
                        NAME,
                        ""
                    ) ?: "",
                    MSharePk.getString(
                        this@WelcomeActivity,
                        FAMILY,
                        ""
                    ) ?: "",
                    MSharePk.getString(
                        this@WelcomeActivity,
                        BIRTH_DATE,
                        ""
                    )
                )
            }
            // showCodeStep runs when job is null, which happens when viewModel.gmail is null or when
            // gmailLoginRegister yields null.
            if (job == null) {
                showCodeStep.invoke()
            }
        }
    }


    /**
     * eventData holds the last exit time in epoch milliseconds. If less than timeRange has passed,
     * the splash starts without the lock. Otherwise, or when no time is stored, the lock sheet
     * opens. With a range of 300,000 ms, an exit 120,000 ms ago skips the lock.
     */
    fun observeLastExitTime(
        timeRange: Long, authenticationLockData: AuthenticationLockData
    ) {
        viewModel.lastExitTime.observe(this) {
            if (it != null && !it.eventData.isNullOrEmpty()) {
                if (DateTime.now().millis - it.eventData.toLong() < timeRange) {
                    checkSplashAndPlay()
                } else {
                    AuthenticationBottomFragment(
                        authenticationLockData,
                        this
                    ).show(supportFragmentManager, "")
                }
            } else {
                AuthenticationBottomFragment(
                    authenticationLockData,
                    this
                ).show(supportFragmentManager, "")
            }
        }
    }

    /**
     * After the lock sheet reports success, start-up continues with the splash check.
     */
    override fun authenticateSuccess() {
        checkSplashAndPlay()
    }

    /**
     * registerValidate reads the spinner's choice directly through selectedItem, so these
     * callbacks need no body.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * A single-digit month or day gets a leading zero, so month 7 becomes "07". The result,
     * year/month/day, is stored in birthDate and shown in the field that registerValidate compares
     * with its placeholder.
     */
    override fun onDateSelected(newDate: PersianCalendar?) {
        if (newDate != null) {
            calendar = newDate
            val month =
                if (newDate.persianMonth.toString().length == 1) "0${newDate.persianMonth}"
                else newDate.persianMonth.toString()
            val day =
                if (newDate.persianDay.toString().length == 1) "0${newDate.persianDay}" else newDate.persianDay.toString()
            val date = "${newDate.persianYear}/$month/$day"
            birthDate = date
            binding.etRegisterBirthdayDate.setText(date)
        }


    }


    override fun onDismissed() {

    }

    private fun checkAppUpgrade(updateData: Update) {
        if (AppSchema.getInstance().appUpdate != null && updateData.versionCode > getVersionCode()) {
            if (updateData.forceUpgrade) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR)
                Intent(this@WelcomeActivity, UpdateActivity::class.java).apply {
                    putExtra("updateData", updateData)
                    startActivity(this)
                }
            } else {
                showMessage(
                    this@WelcomeActivity,
                    null,
                    getString(R.string.update_permission_msg),
                    getString(R.string.yes),
                    getString(R.string.no),
                    {
                        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR)
                        Intent(this@WelcomeActivity, UpdateActivity::class.java).apply {
                            putExtra("updateData", updateData)
                            startActivity(this)
                        }
                    }
                )
            }
        }
    }


    /**
     * The activity keeps no fragment stack of its own: the name is empty, and the push and pop
     * callbacks do nothing.
     */
    override fun getCurrentFragmentName(): String {
        return ""
    }

    override fun setActiveFragmentName() {
    }


    /**
     * Runs only for the matching package. It checks the BMI, creates the pain profile, and starts
     * three data workers for food categories, serving units and exercise categories, each given
     * the stored mobile and the profile.
     */
    private fun runGetDataWorkers() {
        if (packageName.contains("PainAndGain")) {
            painCheckBmi()
            painInsertPainProfile()
            MApp.appUtils().initGetPainDataWorker(PainApiData(
                "http://api.example/Api/Flow/MapProcess/103?withData=false",
                MApp.appUtils().getMobile(this@WelcomeActivity),
                DataType.FOOD_CATEGORY
            ), profile)
            MApp.appUtils().initGetPainDataWorker(PainApiData(
                "http://api.example/Api/Flow/MapProcess/105?withData=false",
                MApp.appUtils().getMobile(this@WelcomeActivity),
                DataType.SERVING_UNIT
            ), profile)
            MApp.appUtils().initGetPainDataWorker(PainApiData(
                "http://api.example/Api/Flow/MapProcess/102?withData=false",
                MApp.appUtils().getMobile(this@WelcomeActivity),
                DataType.EXERCISE_CATEGORY
            ), profile)
        }
    }

    override fun pushFragment(fragment: Fragment) {

    }

    override fun popFragment(customFragNavTransactionOptions: FragNavTransactionOptions?) {

    }

    override fun pushFragmentSaveCurrent(
        fragment: Fragment,
        customFragNavTransactionOptions: FragNavTransactionOptions?,
        customTag: String?
    ) {

    }

    /**
     * Moves the current motion back to its start; after hideIcon, that is the logo transition.
     */
    private fun showIcon() {
        binding.llContainer.transitionToStart()
    }

    /**
     * Swaps the welcome listener for the empty logo listener before switching transitions, then
     * plays the logo transition to its end.
     */
    private fun hideIcon() {
        with(binding) {
            llContainer.removeTransitionListener(mainMotionTransitionListener)
            llContainer.setTransition(R.id.logo_welcome_motion)
            llContainer.setTransitionListener(logoMotionTransitionListner)
            llContainer.transitionToEnd()
        }
    }
}
