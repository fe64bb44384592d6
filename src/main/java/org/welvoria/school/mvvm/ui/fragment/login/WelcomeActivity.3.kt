package org.welvoria.school.mvvm.ui.fragment.login

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.MediaType
import okhttp3.RequestBody
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.databinding.ActivityLoginMotionBinding
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.LockedTimeType
import org.welvoria.school.mvvm.data.models.constants.BIRTH_DATE
import org.welvoria.school.mvvm.data.models.constants.FAMILY
import org.welvoria.school.mvvm.data.models.constants.NAME
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.CustomToastBuilder
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.joda.time.Interval

private const val RC_SIGN_IN = 9002

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(), AdapterView.OnItemSelectedListener,
    Listener, BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {
    lateinit var binding: ActivityLoginMotionBinding
    lateinit var viewModel: WelcomeViewModel

    private lateinit var imm: InputMethodManager
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    private var videoId: Int = 0
    private var videoComplete = false

    /**
     * The client must exist before googleSignOut runs, and both observers are registered first so
     * the resulting status changes are seen.
     */
    private fun initGoogleSignInClient() {
        binding.cvBtnGoogleLogin.visibility = View.VISIBLE
        observeGoogleSingInStatus()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        // Signs out at startup so the next button press always shows the account chooser rather
        // than silently reusing the last account.
        googleSignOut()
        observeGoogleSignOut()
        prepareSignInButton()
    }

    fun googleSignOut() {
        with(viewModel) {
            // Skips starting a second sign-out while one is already loading.
            if (googleSignOutCompleted.value !is Resource.Loading) {
                googleSignOutStatus = Resource.Loading()
                mGoogleSignInClient.signOut().addOnCompleteListener { task ->
                    if (task.isComplete || task.isSuccessful) {
                        googleSignOutStatus = Resource.Success()
                    } else {
                        googleSignOutStatus = Resource.Error("", null, ErrorType.SERVER_ERROR)
                    }
                }
            }
        }
    }

    fun prepareSignInButton() {
        binding.apply {
            llLoginGoogle.setOnClickListener {
                if (viewModel.hasInternetConnection()) {
                    // Sign-in is not started here. The flag makes the sign-out observer open the
                    // chooser once sign-out succeeds. If a sign-out is already loading, its
                    // success serves the same purpose.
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

    fun observeGoogleSignOut() {
        viewModel.googleSignOutCompleted.observe(this) { googleSignOutCompleted ->
            if (googleSignOutCompleted is Resource.Success) {
                // The startup sign-out also reports success. Without a button press it must not
                // open the chooser.
                if (viewModel.signInButtonIsPressed) {
                    googleSignIn()
                }
            }
        }
    }

    fun googleSignIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        // Set before launching so the status observer hides the button and shows the progress bar
        // while the chooser is open.
        viewModel.googleSignInStatus = Resource.Loading()
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result =
            Auth.GoogleSignInApi.getSignInResultFromIntent(data)
        binding.apply {
            // The button is restored for every result, success or not.
            llLoginGoogle.visibility = View.VISIBLE
            pbGoogleLoginWaiting.visibility = View.GONE
            if (result.isSuccess) {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                viewModel.handleSignInResult(task)
            } else {
                viewModel.googleSignInStatus =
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

    private fun observeGoogleSingInStatus() {
        binding.apply {
            viewModel.googleSingInStatus.observe(this@WelcomeActivity) { googleSingInStatus ->
                if (googleSingInStatus is Resource.Loading) {
                    llLoginGoogle.visibility = View.GONE
                    pbGoogleLoginWaiting.visibility = View.VISIBLE
                    // Blocks the continue button while a Google sign-in is pending.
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

                        // The account email stands in for the mobile number, both in memory and in
                        // preferences. A null email is stored as "".
                        AppSchema.getInstance().mobile = it.email ?: ""
                        MSharePk.putString(
                            this@WelcomeActivity, "mobileNumber", it.email ?: ""
                        )

                        // Runs after the view model fields are set, because the login uses them.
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

    private fun observeAthentiationStatus() {
        viewModel.authenticationStatus.observe(this) {
            // An empty or missing lock record, or one that fails to parse, goes straight to the
            // splash and does not block startup.
            if (it != null && !it.valueData.isNullOrEmpty())
                try {
                    val data = Gson().fromJson(it.valueData, AuthenticationLockData::class.java)
                    if (data != null && data.isLocked) {
                        // An Instant lock shows the authentication sheet at once. Other lock types
                        // first need the last exit time to decide.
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

    private fun checkSplashAndPlay() {
        videoId = resources.getIdentifier("splash", "raw", packageName)
        // Without splash video data, the content fades in over 300 ms instead.
        if (resources.openRawResourceFd(videoId).declaredLength <= 0) {
            binding.llContainer.animate().apply {
                alpha(1f)
                duration = 300
                withStartAction {
                    checkSplashAndPlayFadeDone(binding, this@WelcomeActivity)
                }
            }

        } else {
            if (videoId != 0) {

                // The stored event time decides whether the video is replayed.
                viewModel.getSplashEvent(AppEvents(0,"APP_EVENT_SHOW_SPLASH"))
                viewModel.splashAppEvent.observe(this) {
                    if (it != null) {
                        val dateString = it.eventData
                        // The pattern is parsed in the device's default locale and time zone.
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = sdf.parse(dateString)
                        if (date != null) {
                            try {
                                val start = date.time
                                val end = Calendar.getInstance().timeInMillis
                                // Joda's Interval throws when start is after end. A stored time in
                                // the future is caught below and plays the splash.
                                val interval = Interval(start, end)
                                val difference = interval.toDurationMillis()
                                // Skips the video when it was shown under an hour ago. For
                                // example, 45 minutes ago gives 2,700,000 ms, which is below
                                // 3,600,000, so the app goes straight to checkSplashType.
                                if (difference < 60 * 60 * 1000) { // one hour different
                                    MApp.applicationContext().globalSync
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

    private fun onCreateShowCodeInput(binding: ActivityLoginMotionBinding, view: View) {

        setCodeNormal()
        // Focus comes first so the implicitly shown keyboard targets the code field.
        binding.etCode.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(binding.etCode.applicationWindowToken, InputMethodManager.SHOW_IMPLICIT, 1)

    }

    private fun onCreateConfirmCode(binding: ActivityLoginMotionBinding, view: View) {
        // Hides the keyboard before submitting, whatever the outcome.
        imm.hideSoftInputFromWindow(binding.clContainerLogin.windowToken, 0)
        if (codeIsThere()) {
            val mobileStr = RequestBody.create(MediaType.parse("text/plain"), binding.etCode.text?.toString()?.trim()!!)
            val nameStr = RequestBody.create(MediaType.parse("text/plain"), MSharePk.getString(this, NAME, "")!!)
            val familyStr = RequestBody.create(MediaType.parse("text/plain"), MSharePk.getString(this, FAMILY, "")!!)
            val pics = MSharePk.getString(this, BIRTH_DATE, "")
            // The birth date is optional. When it is missing or empty, null is passed instead of
            // an empty part. Name and family are always sent, defaulting to "".
            val picDate: RequestBody? = if (pics.isNullOrEmpty()) null else {
                RequestBody.create(MediaType.parse("text/plain"), pics)
            }
            viewModel.confirmLoginCode(mobileStr, nameStr, familyStr, picDate)

        }
    }

}
