package org.welvoria.school.mvvm.ui.activity.main

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.service.InComingCallListener
import org.welvoria.school.controller.service.SignalRWebSocket
import org.welvoria.school.databinding.ActivityMainBinding
import org.welvoria.school.model.AppDetails
import org.welvoria.school.model.LogPosition
import org.welvoria.school.model.LogType
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.appUtils.loadAppData
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.base.BindingBaseActivity
import org.welvoria.school.mvvm.ui.fragment.video.VideoFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class MainActivity : BindingBaseActivity<MainViewModel, ActivityMainBinding>(), BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack {

    companion object {
        private var instance: MainActivity? = null

        /**
         * Valid only after the first onResume has stored the instance; before that the !! throws.
         */
        fun getInstance(): MainActivity {
            return instance!!
        }
    }

    lateinit var appDetails: AppDetails

    private var authDialog: AuthenticationBottomFragment? = null

    private var beforeVideoFrgTrans: FragmentTransaction? = null

    private var frgManager: FragmentManager? = null

    var settings: Settings? = null

    private var verifyLock = false

    private var token: String? = null

    private var beforeVideoTag: String? = null

    private fun setFireBaseId() {
        val apiInterface = RetrofitInstance.apiInterface
        // Sends the token as a plain-text body. The response is ignored either way.
        val body = RequestBody.create(MediaType.parse("text/plain"), token)
        apiInterface.sendFireBaseId(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    override fun onRestart() {
        super.onRestart()

    }

    override fun onResume() {

        // Restart the activity when it is current but its settings are missing
        if(MApp.applicationContext().currentActivity==this){
               if(settings==null){
                    finish()
                    startActivity(intent)

                }

        }

         // verifyLock is raised in onPause, so a resume that follows a pause re-checks
         // authentication.
         if(verifyLock){

             mainViewModel.getAuthenticationStatus_2()

        }



            // Marks this activity as current before reconnecting. clearReferences undoes this on
            // pause.
            MApp.applicationContext().currentActivity=this
            SignalRWebSocket.instance(MApp.applicationContext()).reconnect(true)

            // Paired with unregister in onPause, so each resume registers once.
            EventBus.getDefault().register(this)

            loadAppData()

            instance = this

            super.onResume()



    }


    override fun onPause() {

        // Clears the current-activity reference only if it still points here. This leaves alone an
        // activity that has already taken over.
        clearReferences()
        super.onPause()

        setLockTime()

        authDialog?.dismiss()

        verifyLock = true

        // The socket is dropped on every pause and reopened by reconnect in onResume.
        SignalRWebSocket.instance(MApp.applicationContext()).destroyConnection()

        EventBus.getDefault().unregister(this)


    }

    override fun onDestroy() {

        clearReferences()

        // Schedules a Close log from the Main position before the socket and phone listener are
        // released.
        MApp.appUtils().initSendLogWorker(0,org.welvoria.school.model.LogType.Close,org.welvoria.school.model.LogPosition.Main)
            SignalRWebSocket.instance(MApp.applicationContext()).destroyConnection()
            InComingCallListener.instance().unregisterPhoneListener()

        super.onDestroy()

    }

    private fun clearReferences() {
        val currActivity: Activity? = MApp.applicationContext().currentActivity

        if (this == currActivity) MApp.applicationContext().currentActivity =
            null

    }

    /**
     * Hides the action bar spacer when the bar colour is transparent or empty, or when the current
     * fragment's tag contains one of the listed names. Because matching is by substring, "Bmr"
     * also matches any tag containing it. It needs appDetails, its settings, the nav controller's
     * current fragment and that fragment's tag to be non-null, or it throws.
     */
    fun setActionBarState(){

            if((appDetails.settings!!.barColor!!.contains("trans")) || appDetails.settings!!.barColor.isNullOrEmpty()) {

                if (mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("HomeFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("VideoFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("MChatMessageFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("FilePicker")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("LiveStreamFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("BmiFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("BmrFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("ProgramFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("ManagementFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("ConsultationFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("StudentProfileFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("DietFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("ExerciseFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("RequestsFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("StudentsFragment")
                    || mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("Bmr")
                ) {

                        binding.vActionbarSpace.visibility = View.GONE

                    } else {

                        binding.vActionbarSpace.visibility = View.VISIBLE


                    }
        }else{

                binding.vActionbarSpace.visibility = View.GONE

        }

        }






    /**
     * Expands the video sheet and sets its peek height to the display height minus the status bar.
     * For example, a 2000 px display with an 80 px status bar gives a peek height of 1920 px.
     */
    private fun runBeforeVideo(tile : TileAdapterModel) {
        binding.bottomSheetVideo.visibility = View.VISIBLE
            videoBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                }
                videoBottomSheet.peekHeight =
            MApp.appUtils().getDisplayHeight().toInt() - AppSchema.getInstance().statusBarHeight
                initVideoPlayer(tile)

        }
        }




    private fun initVideoPlayer(itemEvent : TileAdapterModel) {

            // Stops music before the video fragment takes the media container.
            closeMusicPlayer()

            val bundle = Bundle()
            bundle.putSerializable("tileData",itemEvent)
            bundle.putString("videoUrl", itemEvent.beforeVideo)
            bundle.putBoolean("showBar", false)
            bundle.putBoolean("showRotate", false)
            // Tells VideoFragment it is playing the before-video, with the bar and rotate controls
            // hidden.
            bundle.putBoolean("beforeVideoMode",true)
            val fragment = VideoFragment()
            fragment.arguments = bundle
            // frgManager must be assigned before this runs, or the !! throws.
            beforeVideoFrgTrans = frgManager!!.beginTransaction()
            beforeVideoFrgTrans!!.replace(
                R.id.fl_main_media_container,
                fragment,
                beforeVideoTag
            )
            beforeVideoFrgTrans!!.commit()
            if (beforeVideoFrgTrans!!.isEmpty) {

            }

        }

}
