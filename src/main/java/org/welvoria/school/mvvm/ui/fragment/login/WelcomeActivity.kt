package org.welvoria.school.mvvm.ui.fragment.login

import android.os.Handler
import android.os.PowerManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.downloader.request.DownloadRequest
import com.google.android.gms.auth.api.signin.GoogleSignInClient

import dagger.hilt.android.AndroidEntryPoint

import ir.hamsaa.persiandatepicker.Listener
import ir.hamsaa.persiandatepicker.util.PersianCalendar

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.ActivityLoginMotionBinding
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.data.models.local.profile.ProfileAdditional
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerViewModel
import org.welvoria.school.mvvm.util.DownTimer
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(), AdapterView.OnItemSelectedListener,
    Listener, BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {


    lateinit var binding: ActivityLoginMotionBinding


    internal lateinit var viewModel: WelcomeViewModel

    /**
     * Replaced by destroyTimer when the user backs out of the code step.
     */
    var downTimer: DownTimer = DownTimer()

    private var splashDuration: Int = 0

    private var once: Boolean = false
    private var isLogin: Boolean = false
    private var register: Boolean = false
    private var radioItems: HashMap<Int, View> = hashMapOf()

    private var birthDate: String? = null

    private var calendar: PersianCalendar = PersianCalendar()

    private var formViewModel: FormMakerViewModel? = null


    private var profile: Profile = Profile()


    var videoId: Int = 0
    internal var profileAdditionalId: Int? = 0
    private var downloadSyncZipReq: DownloadRequest? = null
    private var downloadImgZipReq: DownloadRequest? = null
    private var apiSuccess: Boolean = false
    private var apiFail: Boolean = false

    private var mHandler = Handler()
    private var fingerHandler = Handler()
    private var barColor: String? = null

    private var fileName: String = ""

    private var settingGetRetry: Int = 0


    private var imageDownloadRetry: Int = 0

    private var videoComplete: Boolean = false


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

        // Runs for every transition this listener is attached to, and fades the first login panel
        // in over 500 ms each time.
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
     * Back steps down through the visible state in this order: code entry, registration, data
     * sync, passcode view, then the exit gesture. The first matching branch wins, so the more
     * specific panels must be checked first.
     */
    override fun onBackPressed() {
        with(binding) {
            if (rlLoginInnerSec.visibility == View.VISIBLE && btnLoginSubmitCode.visibility == View.VISIBLE) {

                // Clears the received flag before the timer stops, so the code screen is not
                // treated as answered when it is shown again.
                viewModel.isMessageReceived().postValue(false)
                destroyTimer()

                // The second panel fades out over 500 ms. Only after that does the end action
                // clear the code fields and hide it, so the user never sees the fields empty while
                // the panel is still showing.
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
                                // Re-enables the continue button, which may have been made
                                // unclickable on the way into the code step.
                                btnLoginContinue.isClickable = true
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
                && binding.passView.progress == 1f
            ) {
                // A passcode view at its end state (progress 1f) is closed back to its start
                // instead of leaving the screen.
                binding.passView.transitionToStart()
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
     * Reset to false by the delayed runnable in onBackPressed, two seconds after it is set.
     */
    private var doubleBackToExitPressedOnce: Boolean = false

    override fun onPause() {
        // 0 in videoId means no splash video. Only a real video is suspended here and resumed in
        // onResume.
        if (videoId != 0) {
            binding.splashVideo?.let {
                it.suspend()
            }
        }
        super.onPause()
    }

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


        // Registered on every resume, so the application always points at the activity now in
        // front.
        MApp.applicationContext().setCurrentActivity(this)
    }


    //Api Error

    internal var profileAdditionalMapData: Map<String, String> = hashMapOf()


    /**
     * Inside these Runnable lambdas, this is the activity. The strings are read when the runnable
     * runs, not when the property is created.
     */
    private var netMessageRunnable = Runnable {
        showMessage(
            this,
            null,
            getString(R.string.internet_error),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = { NetMessageConfirmAction(this) },
            negativeAction = { NetMessageDismissAction(this) })
    }

    private var internetConnectionMessageRunnable = Runnable {
        showMessage(this,
            null,
            getString(R.string.internet_error),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = { InternetConnectionConfirmAction(this) },
            negativeAction = { InternetConnectionDismissAction(this) })
    }


    private var settingFailureRunnable = Runnable {

        showMessage(this,
            null,
            getString(R.string.failed_receive_data),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = { SettingFailureConfirmAction(this) },
            negativeAction = { SettingFailureDismissAction(this) })
    }


    private var additionalProfileFailureRunnable = Runnable {

        showMessage(this,
            null,
            getString(R.string.failed_receive_data),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = { AdditionalProfileFailureConfirmAction(this) },
            negativeAction = { AdditionalProfileFailureDismissAction(this) })
    }


    private var sendAdditionalProfileFormFailureRunnable = Runnable {

        showMessage(this,
            null,
            getString(R.string.submit_failed),
            getString(R.string.try_again),
            null,
            positiveAction = { SendAdditionalProfileFormRetryAction(this) },
            negativeAction = { SendAdditionalProfileFormDismissAction(this) })
    }


    private var getAdditionalProfileFormValuesFailureRunnable = Runnable {

        showMessage(this,
            null,
            getString(R.string.submit_failed),
            getString(R.string.try_again),
            null,
            positiveAction = { GetAdditionalProfileFormValuesRetryAction(this) },
            negativeAction = { GetAdditionalProfileFormValuesDismissAction(this) })
    }

    /**
     * The error text is read from viewModel only when the runnable runs, so viewModel must be set
     * before this is posted.
     */
    private var messageRunnable: Runnable = Runnable {

        showMessage(this,
            null,
            viewModel.getErrorMsg(),
            getString(R.string.try_again),
            getString(R.string.diconfirm),
            positiveAction = { MessageConfirmAction(this) },
            negativeAction = { MessageDismissAction(this) })
    }

    var fingerPrintManager: FingerprintManagerCompat? = null

    private var fingerRunnable: Runnable = Runnable {
    }


    private var passCode: String = ""

    internal var forceLocal: Boolean = true

    private var wakeLock: PowerManager.WakeLock? = null


    internal var zipDownloadCompleted: Boolean = false
    private var imm: InputMethodManager? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null

    private var accessGroups: List<AccessGroups> = ArrayList()

    private var profileAdditionalFormData: FormMakerData? = null


    internal var profileAdditional: ProfileAdditional? = null



    /**
     * Starts as "complete", so no image download counts as in progress until one is started.
     */
    internal var zipImageDownloadingStatus: String = "complete"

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

}
