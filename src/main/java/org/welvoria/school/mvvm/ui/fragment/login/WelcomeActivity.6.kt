package org.welvoria.school.mvvm.ui.fragment.login

import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.utils.painandgain.painInsertPainProfile
import org.welvoria.school.databinding.ActivityLoginMotionBinding
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.db.profile.ProfileSettings
import org.welvoria.school.mvvm.data.models.local.profile.ProfileAdditional
import org.welvoria.school.mvvm.other.enums.KeyValueTable
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.CustomToastBuilder
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment

@AndroidEntryPoint
class WelcomeActivity : BaseActivity(), BaseFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack, AdapterView.OnItemSelectedListener, Listener {

    lateinit var viewModel: WelcomeViewModel
    private var fileName: String = ""
    private var profileAdditionalId: Int? = 0
    var profileAdditionalMapData: MutableMap<String, String> = HashMap()
    var profileAdditional: ProfileAdditional? = null
    private var register = false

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
            { viewModel.getSyncData() },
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
            { viewModel.getSyncData() }
        )
    }

    private fun getSyncData(dataToGo: JsonObject) {
        try {
            // A missing "fileName" or "folder" key yields null, and asString then throws into the
            // catch, so both keys are required.
            val fileName = dataToGo.asJsonObject["fileName"].asString
            this.fileName = fileName
            val folder = dataToGo.asJsonObject["folder"].asString
            var accessId = 0
            if (dataToGo.asJsonObject.has("accessId")) {
                // The element's toString() is parsed, so a bare JSON number such as 5 gives 5. A
                // quoted value keeps its quotes, fails toInt and lands in the catch.
                accessId = dataToGo.asJsonObject["accessId"].toString().toInt()
            }
            var accessList: List<AccessGroups> = ArrayList()
            if (dataToGo.asJsonObject.has("access")) {
                accessList = Gson().fromJson(
                    dataToGo.asJsonObject["access"].asJsonArray,
                    Array<AccessGroups>::class.java
                ).toList()
            }
            // The launch is posted to the main dispatcher rather than run inline, so getZip and
            // getImageZip below may be called before setAccessData has run.
            GlobalScope.launch(Dispatchers.Main) {
                MApp.dataParser.setAccessData(dataToGo, accessId, accessList)
            }

            Log.d("fileName", this.fileName)
            Log.d("folder", folder)


            // Both archives are fetched with the same file name and folder.
            getZip(this.fileName, folder)
            getImageZip(this.fileName, folder)

        } catch (e: Exception) {
            // The error text goes to whichever panel is visible, the code login panel or the
            // Google account panel.
            with(binding) {
                if (rlLoginInnerSec.visibility == View.VISIBLE) {
                    tvDataSyncState.text = "خطا در دریافت داده"
                }
                if (rlGoogleAccountLogin.visibility == View.VISIBLE) {
                    tvDataSync.text = "خطا در دریافت داده"
                }
            }
            // Any parse failure above, including a bad "access" array, shows the error text and
            // re-requests the sync data.
            viewModel.getSyncData()
        }

    }

    private fun checkIntroAndProfileAdditionalAndGetSyncData(loginCodeResponse: Resource<LoginCodeResponse>) {
        binding.tvSmsResendWaiting.visibility = View.GONE
        val userID = loginCodeResponse.data?.userId
        val fName = loginCodeResponse.data?.fName
        val lName = loginCodeResponse.data?.lName
        // Defaults to 0 when the response has no id. It is stored as the record id when there is
        // no form data.
        profileAdditionalId = loginCodeResponse.data?.profileAdditionalId ?: 0
        if (userID != null) {
            val additional = profileAdditional
            // The user id is written into the form data only if that element key is already
            // present and the form id is not "0".
            if (additional != null && profileAdditionalMapData.containsKey(additional.profileElId) && additional.profileFormId != "0") {
                profileAdditionalMapData[additional.profileElId] =
                    userID.toString()
            }

            viewModel.updateProfile(userID)
        }
        viewModel.updateProfileInfo(fName, lName)
        // Falls back to default settings, so a settings row is always inserted.
        val profileSettingsToGo = loginCodeResponse.data?.profileSettings ?: ProfileSettings()
        viewModel.insertProfileSettings(profileSettingsToGo)
        setSuccessCode()
        binding.llCodeView.isClickable = false
        binding.tvEditMobileNumber.isClickable = false

        if (packageName.contains("PainAndGain")) {

            if (loginCodeResponse.data?.desc!!.isNotEmpty()) {
                // Invalid JSON, a missing birthDate or an empty desc all fall back to the
                // no-argument call.
                viewModel.validateJson(loginCodeResponse.data?.desc, JsonObject::class.java)
                    ?.let {
                        if (it.has("birthDate")) {
                            // toString() of a JSON string keeps its quotes, so they are stripped
                            // before the value is passed on.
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
        // With a form, either the filled map is saved as JSON and sent, or the record id is saved
        // and the form is fetched. Sync data is requested here only when there is no form.
        if (profileAdditional != null && profileAdditional?.profileFormId != "0") {
            if (profileAdditionalMapData.isNotEmpty()) {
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
        // An empty or null list leaves the previously stored intro list untouched.
        if (!introList.isNullOrEmpty()) {
            MApp.dataParser.introList = introList
        }
    }

    // Sign With Google Registering Observer
    private fun observeGmailLoginRegistering() = with(binding) {
        viewModel.gmailLoginRegistering.observe(this@WelcomeActivity) {
            // Each emission first resets the button and loader to idle, and Loading then reverses
            // that.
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
                            // register picks the transition. False fades the register panel into
                            // the Google account panel with the sync animation, and true moves
                            // from the first to the second login panel.
                            if (!register) {
                                rlRegister.animate().alpha(0f).apply {
                                    duration = 500
                                    withEndAction {
                                        rlRegister.visibility = View.GONE
                                        rlGoogleAccountLogin.animate().alpha(1f).apply {
                                            duration = 500
                                            withStartAction {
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

                            // This runs as soon as the fade starts, not when it ends.
                            checkIntroAndProfileAdditionalAndGetSyncData(it)


                        } else {
                            // Any result other than "1" shows a warning with the server message,
                            // or the network error text if there is none.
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

}
