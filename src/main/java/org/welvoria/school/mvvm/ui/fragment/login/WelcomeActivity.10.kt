package org.welvoria.school.mvvm.ui.fragment.login

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.Listener
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.controller.utils.painandgain.painCheckBmi
import org.welvoria.school.controller.utils.painandgain.painInsertPainProfile
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.AppVersionEntity
import org.welvoria.school.model.LogPosition
import org.welvoria.school.model.LogType
import org.welvoria.school.model.LoginInfo
import org.welvoria.school.model.Update
import org.welvoria.school.model.painandgain.DataType
import org.welvoria.school.model.painandgain.PainApiData
import org.welvoria.school.mvvm.appUtils.getVersionCode
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.models.AuthenticationLockData
import org.welvoria.school.mvvm.data.models.constants.BIRTH_DATE
import org.welvoria.school.mvvm.data.models.constants.FAMILY
import org.welvoria.school.mvvm.data.models.constants.NAME
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.UpdateActivity
import org.welvoria.school.mvvm.ui.activity.main.MainActivity
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavTransactionOptions
import org.joda.time.DateTime

/*
 * This file shows part of the WelcomeActivity class. This part covers the login
 * screen's motion transitions, the registration form validation and saving, the
 * birth date picker, the app upgrade prompt, the data download workers, and the
 * authentication callbacks that lead into the main screen.
 *
 * Members declared in other parts of the class and used here:
 *   val binding: ActivityLoginMotionBinding
 *   val mainMotionTransitionListener: MotionLayout.TransitionListener
 *   val logoMotionTransitionListner: MotionLayout.TransitionListener
 *   fun checkSplashAndPlay()
 *   fun getZip(fileName: String, folder: String, overwrite: Boolean = false)
 */
@AndroidEntryPoint
class WelcomeActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener,
    BaseFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack,
    Listener {

    lateinit var viewModel: WelcomeViewModel

    private lateinit var imm: InputMethodManager

    private var accessGroups: List<AccessGroups> = ArrayList()
    private var calendar: PersianCalendar = PersianCalendar()
    private var profile: Profile = Profile()


    fun updateDbProcess(
        masterVersion: String,
        upgradeUnZipLocation: String,
        fileGetName: String,
        loc: String
    ) {
        val check = File(upgradeUnZipLocation)
        // An unzip folder holding at least one entry is installed as the database. An empty folder
        // makes getZip fetch the archive again.
        if (check.listFiles().size >= 1) {
            // The stored server database version is reset to "0" before the copy starts.
            MSharePk.putString(
                MApp.applicationContext(),
                AppSchema.getInstance().serverDbVersion,
                "0"
            )
            MApp.database!!.appDao
            GlobalScope.launch(Dispatchers.IO) {
                // walkTopDown also searches nested folders. The first file whose name contains
                // ".db" is taken.
                val dbFile = check.walkTopDown().find {
                    it.name.contains(".db")
                }
                dbFile?.let {
                    // The file is copied into the app's database path under its own name,
                    // overwriting any file already there. If no such file is found, nothing is
                    // copied, but callBack still runs.
                    dbFile.copyTo(
                        getDatabasePath(dbFile.name),
                        true
                    )
                }
                // callBack is reached from the IO coroutine, so it switches to the UI thread
                // itself before touching views.
                callBack()
            }
        } else {
            getZip(fileGetName, loc)
        }
    }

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
                // The login is recorded as "registered" under the phone number typed into the
                // form.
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

    private fun startMainActivity() {
        // The key includes versionName, so the login flag is kept per app version. After an
        // upgrade that changes versionName, the flag reads as unset again.
        MSharePk.putBoolean(
            this,
            "hasLogin${MApp.packageInfo!!.versionName}",
            true
        )
        val appVersionEntity = AppVersionEntity()
        // The app version entity always uses id 1.
        appVersionEntity.id = 1
        appVersionEntity.appVersion = MApp.packageInfo!!.versionCode.toString()
        viewModel.insertAppVersion(appVersionEntity)
        startMain()
    }

    private fun startMain() {
        // This guard stops the workers and MainActivity from starting a second time once this
        // activity is already finishing.
        if (!this.isFinishing) {
            MApp.appUtils().initSendLogWorker(0, LogType.Open, LogPosition.Main)
            runGetDataWorkers()
            startActivity(Intent(this, MainActivity::class.java))
            // finish keeps the welcome screen out of the back stack behind MainActivity.
            finish()
        }
    }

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
            // blocks only packages whose name contains "PainAndGain". Other packages save the
            // placeholder text as BIRTH_DATE.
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
            // With several groups the spinner's choice is checked. With exactly one, its title is
            // used. With none, no access check is made.
            if (!accessGroups.isNullOrEmpty() && accessGroups.size > 1) {
                viewModel.checkAccessGroup(
                    accessGroups, binding.accessSpinner.selectedItem.toString()
                )
            } else if (accessGroups.size == 1) {
                viewModel.checkAccessGroup(
                    accessGroups, accessGroups[0].title
                )
            }

            // Name and family are trimmed before saving. The birth date is saved as displayed.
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
                binding.etRegisterBirthdayDate.text.toString()
            )

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // The first section fades out over 500 ms. Only in the end action is it hidden and the
            // second section shown and faded in over 500 ms, so both sections are never visible at
            // once.
            val r = fun() {
                binding.rlLoginInnerFirst.animate().alpha(0f).apply {
                    duration = 500
                    withStartAction { }
                    withEndAction {
                        showIcon()
                        binding.rlLoginInnerFirst.visibility = View.GONE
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
            // r runs when job is null, which happens when viewModel.gmail is null or when
            // gmailLoginRegister yields null.
            if (job == null) {
                r.invoke()
            }
        }
    }


    fun observeLastExitTime(
        timeRange: Long, authenticationLockData: AuthenticationLockData
    ) {
        // eventData holds the last exit time in epoch milliseconds as text. For example, with
        // timeRange 300000 and an exit 120000 ms ago, the splash plays without asking for
        // authentication.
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
                // A missing record or an empty exit time always asks for authentication.
                AuthenticationBottomFragment(
                    authenticationLockData,
                    this
                ).show(supportFragmentManager, "")
            }
        }
    }

    override fun authenticateSuccess() {
        checkSplashAndPlay()
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * A null date leaves both the calendar and the field unchanged.
     */
    override fun onDateSelected(newDate: PersianCalendar?) {
        if (newDate != null) {
            calendar = newDate
            // Month and day are padded to two digits, so year 1370, month 7, day 3 gives
            // "1370/07/03".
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

    private var birthDate: String? = null


    override fun onDismissed() {

    }

    private fun checkAppUpgrade(updateData: Update) {
        // The prompt appears only when update data is configured and the server's versionCode is
        // above the installed one.
        if (AppSchema.getInstance().appUpdate != null && updateData.versionCode > getVersionCode()) {
            // A forced upgrade opens UpdateActivity straight away without asking. The welcome
            // screen is not finished.
            if (updateData.forceUpgrade) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR)
                Intent(this@WelcomeActivity, UpdateActivity::class.java).apply {
                    // The Update object travels as an intent extra under the key "updateData".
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
                        // This callback, passed to showMessage, opens the same update screen as
                        // the forced path.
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


    override fun getCurrentFragmentName(): String {
        return ""
    }

    override fun setActiveFragmentName() {
    }


    private fun runGetDataWorkers() {
        // The data download workers are queued only for packages whose name contains
        // "PainAndGain". Each one fetches one data type for the user's mobile number.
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

    private fun showIcon() {
        binding.llContainer.transitionToStart()
    }

    private fun hideIcon() {
        with(binding) {
            // The main listener is removed before the logo transition is set, so it never receives
            // that transition's events.
            llContainer.removeTransitionListener(mainMotionTransitionListener)
            llContainer.setTransition(R.id.logo_welcome_motion)
            llContainer.setTransitionListener(logoMotionTransitionListner)
            llContainer.transitionToEnd()
        }
    }
}
