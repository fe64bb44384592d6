package org.welvoria.school.mvvm.ui.activity.main

import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.utils.createTileForHistory
import org.welvoria.school.controller.utils.persianCurrentDate
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.painandgain.PainProfile
import org.welvoria.school.model.painandgain.StudentProfile
import org.welvoria.school.mvvm.appUtils.showMessage
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.musicplayer.MusicPlayerFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavTransactionOptions
import org.welvoria.school.mvvm.util.permission.checkCameraPermission
import org.welvoria.school.view.fragment.content.QrCodeFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class MainActivity : BaseActivity(), BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation, AuthenticationBottomFragment.AuthenticateStatesCallBack {

    companion object{
        private var instance: MainActivity? = null

        /**
         * Throws NullPointerException when called while instance is null.
         */
        fun getInstance(): MainActivity {
            return instance!!
        }
    }

    private var frgManager: FragmentManager? = null
    private var musicPlayerTag: String? = null
    private lateinit var profileDetails: Profile

    private fun loadMusicDetail(
        item: TileAdapterModel,
        templateChildes: TemplateChildes? = null,
        url: String?
    ) {
        // Stop the current player before replacing it so that its playback does not keep running.
        // The is check also rejects a null result.
        val fragment = frgManager!!.findFragmentByTag(musicPlayerTag)

        if (fragment != null && fragment is MusicPlayerFragment) {
            fragment.stopMusicPlayer()
        }

        // Added under musicPlayerTag so that later lookups here and in closeMusicPlayer find it.
        frgManager!!.beginTransaction()
            .replace(R.id.fl_music_player_cnt, MusicPlayerFragment.instance(item, templateChildes, url), musicPlayerTag)
            .commit()
    }

    private fun closeMusicPlayer() {
        val fragment = frgManager!!.findFragmentByTag(musicPlayerTag)
        // The transaction is committed only when a player fragment exists. Otherwise it is dropped
        // without changes.
        frgManager!!.beginTransaction().apply {
            if (fragment != null && fragment is MusicPlayerFragment) {
                remove(fragment)
                commit()
            }
        }
    }

    private fun checkPermission(tileId: String) {
        checkCameraPermission(this, {
            try {
                mainViewModel.pageId = tileId

                // If tileId is not numeric, toInt throws before the push, so pageId is already
                // updated but no QR fragment is opened.
                MApp.dataParser.pageHistory!!.add(createTileForHistory("", tileId.toInt()))
                mainViewModel.fragNavController?.pushFragmentSaveCurrent(QrCodeFragment.newInstance(tileId))
            } catch (ex: Exception) {

            }


        })
    }

    private fun painSendRequest(coachMobile: String) {
        val params = HashMap<String, String>()

        params["Coach"] = coachMobile
        params["Participant"] = MApp.appUtils().getMobile(this)
        params["DateOfRequest"] = persianCurrentDate()
        params["FullName"] = "${profileDetails.fname} ${profileDetails.lname}"

        RetrofitInstance.apiInterface.saveFormData(1303, params)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Loading is hidden in both callbacks, so the spinner clears whatever the
                    // outcome.
                    MApp.appUtils()
                        .hideLoading(binding.mainLoadingView.root, binding.mainLoadingView.animLoading)

                    val status = response.body()?.let { MApp.appUtils().getStatus(it) }

                    // Success needs an HTTP 2xx, a parsable status and a result of at least 1. A
                    // result of 0 or a missing body shows the failure dialog instead of the server
                    // message.
                    if (response.isSuccessful && status != null && status.result!! >= 1) {
                        Toast.makeText(this@MainActivity, status.msg, Toast.LENGTH_LONG).show()
                    } else {
                        showMessage(
                            this@MainActivity,
                            null,
                            resources.getString(R.string.process_unsuccessful),
                            getString(R.string.yes),
                            null
                        )
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    MApp.appUtils()
                        .hideLoading(binding.mainLoadingView.root, binding.mainLoadingView.animLoading)
                    showMessage(
                        this@MainActivity,
                        null,
                        resources.getString(R.string.process_unsuccessful),
                        getString(R.string.yes),
                        null
                    )
                }
            })
    }

    // ******************************************************* profile form *********************************************

    private fun insertProfileForm() {
        var grade: String = "\u0645\u0631\u062f"
        var profile: PainProfile = PainProfile()

        GlobalScope.launch(Dispatchers.Main) {
            if (profileDetails.code != "999" && (profileDetails.code == null || profileDetails.code.toString().isNullOrEmpty())) {
                grade = ""
            }

            // A grade code takes priority over the earlier clearing. A missing grade row turns
            // into the text "null" through toString and is mapped back to an empty string.
            if (profileDetails.code != null && profileDetails.code.toString().isNotEmpty()) {
                val mGrade: String =
                    try { MApp.db.GradeDao().loadGradeById(profileDetails.code)?.titleGrade.toString() }
                    catch (e: Exception) { "" }
                grade = if (mGrade == "null") {
                    ""
                } else mGrade
            }

            if (profileDetails.mentorMobNo != null && profileDetails.mentorMobNo.toString().isNotEmpty()) {
                profile.mentor = profileDetails.mentorMobNo.toString()
            }

            if (profileDetails.fname != null && profileDetails.fname != "") {
                profile.name = profileDetails.fname + " " + profileDetails.lname
            }

            profile.dob = " /  /"
           RetrofitInstance.apiInterface.insertFormData(249, profile).run {
               enqueue(object : Callback<PostTrackerStudentInsert> {
                   override fun onResponse(call: Call<PostTrackerStudentInsert>, response: Response<PostTrackerStudentInsert?>) {
                       if (response.body()?.resultSet?.status!! > 0) {
                       }
                   }

                   override fun onFailure(call: Call<PostTrackerStudentInsert?>, t: Throwable) {
                   }
               })
           }
        }
    }

    private fun updateProfileForm() {
        val params = HashMap<String, String>()

        params["FullName"] = "${profileDetails.fname} ${profileDetails.lname}"

        // This reads the id stored by getProfileFormInfo, so it must run after setPainProfileId.
        RetrofitInstance.apiInterface.updateFormData(AppSchema.instance.getPainProfileId(), params)
            .enqueue(UpdateProfileFormCallback())
    }

    private fun getProfileFormInfo() {
        val mobile: String =
            MApp.appUtils().getMobile(this)

        val params = HashMap<String, String>()
        params["Value_1287"] = mobile
        RetrofitInstance.apiInterface.getPainData("http://api.example/Api/Flow/mapProcess/249")
            .enqueue(object : Callback<JsonArray> {
                override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
                    if (response.isSuccessful) {
                        val studentProfileItem: Array<StudentProfile> =
                            Gson().fromJson(response.body()!!.asJsonArray, Array<StudentProfile>::class.java)
                        val studentProfile: List<StudentProfile> = studentProfileItem.toList()

                        // With no row, or a first row without an id, a new profile is inserted.
                        // Otherwise that id is stored and the existing profile is updated.
                        if (studentProfile.isEmpty() || studentProfile[0].id.isNullOrEmpty()) {
                            insertProfileForm()
                        } else {
                            // The id must be numeric, since toInt throws on anything else.
                            AppSchema.instance.setPainProfileId(studentProfile[0].id!!.toInt())
                            updateProfileForm()
                        }
                    }
                }

                override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                }
            })
    }

    private fun setBookmarkState(context: Context, bookState: Boolean) {
        Log.d("bookState", bookState.toString())

        GlobalScope.launch(Dispatchers.Main) {
            // The icon switches at once to match bookState, while the request below sends the
            // inverse: bookState true shows the filled blue icon and sends "false".
            if (bookState) {
                tintIcon(R.drawable.ic_bookmark, R.color.blue).run {
                    findViewById<ImageButton>(R.id.ib_attach_main_header).setImageDrawable(this)
                }
            } else {
                tintIcon(R.drawable.ic_bookmark_border, R.color.black).run {
                    findViewById<ImageButton>(R.id.ib_attach_main_header).setImageDrawable(this)
                }
            }
        }

        GlobalScope.launch(Dispatchers.IO) {
            RetrofitInstance
            .apiInterface
                .setBookMark(
                    RequestBody.create(MediaType.parse("text/plain"), mainViewModel.pageId),
                    RequestBody.create(MediaType.parse("text/plain"), (!bookState).toString())
                )
                .enqueue(BookmarkCallback())


        }
    }

    fun setHeaderTitle(title: String? = "") {
        this.runOnUiThread {
            // A null or empty title shows app_title but leaves the stored header title unchanged.
            if (!title.isNullOrEmpty()) {
                binding.toolbarMain.tvMainHeaderTitle.text = title
                AppSchema.instance.setHeaderTitle(title)
            } else {
                binding.toolbarMain.tvMainHeaderTitle.text = getString(R.string.app_title)
            }
        }
    }

    override fun finish() {
        // On API 21 and later the task is also removed from the recent-apps list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask()
        } else {
            super.finish()
        }
    }
    override fun pushFragmentSaveCurrent(
        fragment: Fragment,
        transactionOptions: FragNavTransactionOptions?,
        customTag: String?
    ) {
        // The fragment is pushed only when checkChatModule returns true.
        if (!checkChatModule(fragment)){
            return
        }else{
            mainViewModel.fragNavController?.pushFragmentSaveCurrent(fragment,transactionOptions)
        }
    }

    override fun pushFragment(fragment: Fragment) {
        mainViewModel.fragNavController?.pushFragment(fragment)
    }

    override fun popFragment(transactionOptions: FragNavTransactionOptions?) {
        mainViewModel.fragNavController?.popFragment(transactionOptions)
    }

    override fun setActiveFragmentName() {
            // When the stacks are empty the activity is recreated instead of reporting a name.
            // Otherwise the current tag is posted, which postValue allows from any thread.
            if (mainViewModel.fragNavController != null && mainViewModel.fragNavController?.isFragmentStacksEmpty()!!) {
                recreate()
            } else if (mainViewModel.fragNavController != null) {
                mainViewModel.fragNavController?.currentFrag?.tag?.let { mainViewModel.activeFragmentName.postValue(it) }
            }

    }

    override fun getCurrentFragmentName(): String {
        // Returns an empty string when the activity is recreated, when there is no controller, or
        // when the current fragment has no tag.
        if (mainViewModel.fragNavController != null && mainViewModel.fragNavController?.isFragmentStacksEmpty()!!) {
            recreate()
        } else if (mainViewModel.fragNavController != null) {
            return mainViewModel.fragNavController?.currentFrag?.tag ?: ""
        }

        return ""
    }

    override fun dialogPushFragment(fragment: Fragment) {
        mainViewModel.fragNavController?.pushFragment(fragment)
    }

    override fun dialogPushFragmentSaveCurrent(fragment: Fragment) {
        mainViewModel.fragNavController?.pushFragmentSaveCurrent(fragment)
    }

    override fun dialogPopFragment() {
        mainViewModel.fragNavController?.popFragment()
    }


    // Sends the comment and star count chosen in the rate dialog for the given server id.
    private fun sendRate(pageId: Ref.IntRef, mainActivity: MainActivity, comment: String, rate: Int) {
        Log.e("Comment", comment)
        try {
            val apiInterface = RetrofitInstance.apiInterface
            // All three parts are sent as text/plain, and the page id is read from the IntRef when
            // this call is made.
            val call = apiInterface.setRate(RequestBody.create(MediaType.parse("text/plain"), pageId.element.toString()),
                RequestBody.create(MediaType.parse("text/plain"), comment), RequestBody.create(MediaType.parse("text/plain"), rate.toString()))

            call.enqueue(RateCallback(this))


        } catch (ex: Exception) {
        }
    }
}
