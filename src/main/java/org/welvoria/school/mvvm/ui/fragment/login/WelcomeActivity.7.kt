package org.welvoria.school.mvvm.ui.fragment.login

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.ActivityLoginMotionBinding
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.local.profile.ProfileAdditional
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses
import org.welvoria.school.mvvm.data.models.remote.response.formmaker.FormDataResponse
import org.welvoria.school.mvvm.other.enums.KeyValueTable
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment

/**
 * Login screen that also acts as the listener for item selection, the date picker, fragment
 * navigation and authentication callbacks.
 */
@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(), AdapterView.OnItemSelectedListener, Listener,
    BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {
    /**
     * Must be assigned before any observe… method or retry runnable runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WelcomeViewModel
    /**
     * Stays null until a profile form is in play. Both retry runnables and the send observer
     * dereference it with !!.
     */
    private var profileAdditional: ProfileAdditional? = null
    private val sendAdditionalProfileFormFailureRunnable = Runnable {
        // Throws if profileAdditional is still null when the retry runs, so it must be set before
        // any send can fail.
        viewModel.sendAdditionalProfileForm(profileAdditional!!)
    }
    private val getAdditionalProfileFormValuesFailureRunnable = Runnable {
        viewModel.getProfileAdditionalFormByData(
            profileAdditional!!.profileFormId.toInt(),
            0
        )
    }

    // Shows the Google account box with the account's photo and address
    private fun showGoogleAccountInfo(binding: ActivityLoginMotionBinding) {
        with(binding) {
            rlGoogleAccountLogin.visibility = View.VISIBLE
            with(MApp.appUtils()) {
                // A null profile image URL is passed as an empty string. The last lambda, when
                // run, hides ivGoogleImageAvatar.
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
        // This uses the activity's own binding, while the fade below uses the binding that was
        // passed in.
        this.binding.rlLoginInnerFirst.visibility = View.GONE
        // The account details are filled in when the 500 ms fade to full opacity starts. Nothing
        // happens when it ends.
        binding.rlGoogleAccountLogin.animate().alpha(1f).setDuration(500)
            .withStartAction {
                showGoogleAccountInfo(binding)
            }.withEndAction { }
    }

    private fun observeCodeConfirmResponse() {
        with(binding) {
            viewModel.submitCode.observe(this@WelcomeActivity) { response ->
                if (response is Resource.Loading) {
                    // While the code is being checked, the code area and the edit-number link
                    // ignore taps. Only the Error branch makes them clickable again.
                    llCodeView.isClickable = false
                    tvEditMobileNumber.isClickable = false
                    // The button fades out over 300 ms. Only when the fade ends is it hidden and
                    // the loader shown.
                    btnLoginSubmitCode.animate().alpha(0f).setDuration(300).withEndAction {
                        setStyles()
                        btnLoginSubmitCode.visibility = View.GONE
                        loadingCodeSubmit.visibility = View.VISIBLE
                    }
                } else if (response is Resource.Success) {
                    // The timer is stopped before the post-login checks start.
                    this@WelcomeActivity.destroyTimer()
                    checkIntroAndProfileAdditionalAndGetSyncData(
                        response
                    )
                } else if (response is Resource.Error) {
                    llCodeView.isClickable = true
                    tvEditMobileNumber.isClickable = true
                    // This reverses the Loading state: the button fades back in over 300 ms, and
                    // at the end the loader is hidden.
                    btnLoginSubmitCode.animate().alpha(1f).setDuration(300).withEndAction {
                        setStyles()
                        btnLoginSubmitCode.visibility = View.VISIBLE
                        loadingCodeSubmit.visibility = View.GONE
                    }
                    // A server error marks all six code cells red and shows no dialog. Any other
                    // error shows a dialog after 700 ms, using network_error when the message is
                    // null or empty.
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

    private fun observeSendAdditionalProfileForm() {
        viewModel.sendAdditionalProfileFormResponse.observe(this) { response: Resource<BaseResponses?> ->
            if (response is Resource.Loading) {
            } else if (response is Resource.Success) {
                // A null body skips storing the record id, but the flow still goes on to fetch the
                // form structure. A non-null body with a null result throws here.
                if (response.data != null) {
                    viewModel.upsertKeyValueData(
                        KeyValueData(
                            0,
                            KeyValueTable.PROFILE_ADDITIONAL_FORM_RECORD_ID.value,
                            response.data!!.result!!
                        )
                    )
                }
                // This is step two of the chain: stored record id, then form structure, then sync
                // data. The next step runs even when no record id was stored.
                viewModel.getProfileAdditionalFormByData(
                    profileAdditional!!.profileFormId.toInt(), 0
                )
            } else if (response is Resource.Error) {
                // On a send failure the same form is sent again 1000 ms later. Every further error
                // schedules another retry, with no limit here, so this keeps retrying until a
                // Success arrives.
                Handler().removeCallbacks(sendAdditionalProfileFormFailureRunnable)
                Handler().postDelayed(sendAdditionalProfileFormFailureRunnable, 1000)
            }
        }
    }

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
                // Sync data is requested only after the structure response, whether or not a
                // structure was stored.
                viewModel.getSyncData()
            } else if (response is Resource.Error<*>) {
                // On a failure the form values are requested again after 1000 ms. Each new error
                // posts another attempt, so retries continue until a Success.
                Handler().removeCallbacks(getAdditionalProfileFormValuesFailureRunnable)
                Handler().postDelayed(getAdditionalProfileFormValuesFailureRunnable, 1000)
            }
        }
    }

    /**
     * Marks the six code cells as wrong: digits and underlines both turn red_600.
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

    /**
     * Returns all six digits and underlines to color_black.
     */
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
     * Marks all six digits and underlines green_600.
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
     * True only when all six cells hold some text. Their content is not checked.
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
}
