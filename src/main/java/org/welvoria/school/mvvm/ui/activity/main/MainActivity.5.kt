package org.welvoria.school.mvvm.ui.activity.main

import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.controller.service.SignalRWebSocket
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.model.signalr.SignalRPositions
import org.welvoria.school.model.signalr.SignalRSetPosition
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.ProfileBottomFragment
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), BaseFragment.FragmentNavigation,
    BaseBottomDialogFragment.FragmentNavigation,
    AuthenticationBottomFragment.AuthenticateStatesCallBack {

    companion object {
        // to keep current instance available through out app
        private var instance: MainActivity? = null

        /**
         * Throws NullPointerException when no instance has been stored yet.
         */
        fun getInstance(): MainActivity = instance!!
    }


    @Suppress("DEPRECATION")
    private var mediaPlayer: MediaPlayer? = null
    private var bottomMenu: ProfileBottomFragment? = null


    /**
     * Back handling runs in this order: close the video sheet, let the fragment consume the press,
     * pop one level, step back in web history, unwind page history, and finally double-press exit.
     */
    override fun onBackPressed() {
        try {
            if(videoBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                videoBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                // The sheet collapses at once. Video data is cleared on the IO dispatcher, and the
                // player is destroyed and hidden on the main thread only after that finishes.
                GlobalScope.launch (Dispatchers.Main){
                    withContext(Dispatchers.IO) {
                       clearVideoData()
                    }
                    destroyVideo()
                    binding.bottomSheetVideo.visibility = View.GONE
                }

                return
            }
            bottomMenu?.dismiss()

            var t: FullTiles?
            val name = mainViewModel.fragNavController?.currentFrag!!.tag

            if (mainViewModel.fragNavController?.currentFrag is BaseFragment.CommonFunctions) {
                if ((mainViewModel.fragNavController?.currentFrag as BaseFragment.CommonFunctions).customOnBackPress())
                    return

                val name2 = mainViewModel.fragNavController?.findPrevFragmentName(2)

                // Pops one fragment directly when the fragment two back is not home and the last
                // history entry has a server id other than -1.
                if (name2 != null && !name2.contains("HomeFragment") && MApp.dataParser.pageHistory!![MApp.dataParser.pageHistory!!.lastIndex].serverId != -1) {
                    // Observers react to the flip itself, not to whether the value is true or
                    // false.
                    mainViewModel.onBackPressToggle.postValue(!mainViewModel.onBackPressToggle.value!!)
                    mainViewModel.fragNavController?.popFragment()
                    return
                }
            }

            if (name!!.contains("WebFragment")) {
                if (AppSchema.getInstance().contentWebView!!.canGoBack()) {
                    AppSchema.getInstance().contentWebView!!.goBack()
                } else {
                    AppSchema.getInstance().contentWebView!!.clearHistory()

                    // With history [A(5), B(9)], B is removed and the page id becomes "5". A
                    // single entry is removed and the page id becomes "0".
                    if (MApp.dataParser.pageHistory!!.size > 1) {

                        t = MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex)
                        MApp.dataParser.pageHistory!!.remove(t)
                        mainViewModel.setPageId(MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex).serverId.toString())
                    } else {
                        mainViewModel.setPageId("0")
                        t = MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex)
                        MApp.dataParser.pageHistory!!.remove(t)
                    }

                    mainViewModel.onBackPressToggle.postValue(!mainViewModel.onBackPressToggle.value!!)
                    mainViewModel.fragNavController?.popFragment()

                    // Falls back to the app title when history is now empty, or when back at page
                    // 0 and the removed entry had no title.
                    if (MApp.dataParser.pageHistory!!.size == 0) {
                        setHeaderTitle(getString(R.string.app_title))
                    } else {
                        if ( mainViewModel.pageId.toInt() == 0 && t.title.isNullOrEmpty()) {
                            setHeaderTitle(getString(R.string.app_title))
                        } else {
                            setHeaderTitle(MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex).title)
                        }
                    }
                }
            } else {
                val b  = mainViewModel.fragNavController?.isRootFragment()
                if (b!!.not() && MApp.dataParser.pageHistory!!.size >= 1) {
                    if (MApp.dataParser.pageHistory!!.size == 0) {
                        mainViewModel.fragNavController?.pushFragment(
                            HomeFragment.newInstance(
                                mainViewModel.baseSettings.value!!
                            )
                        )
                    } else {
                        if (MApp.dataParser.pageHistory!!.size > 1) {

                            t = MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex)
                             MApp.dataParser.pageHistory!!.remove(t)
                            mainViewModel.setPageId(MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex).serverId.toString())
                        } else {
                            mainViewModel.setPageId("0")
                             t = MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex)
                            MApp.dataParser.pageHistory!!.remove(t)
                        }
                        mainViewModel.onBackPressToggle.postValue(!mainViewModel.onBackPressToggle.value!!)

                        mainViewModel.fragNavController?.popFragment()

                        if (MApp.dataParser.pageHistory!!.size == 0) {
                            setHeaderTitle(getString(R.string.app_title))
                        } else {
                            if (mainViewModel.pageId.toInt() == 0 && t.title.isNullOrEmpty()) {
                                setHeaderTitle(getString(R.string.app_title))
                            } else {
                                setHeaderTitle(MApp.dataParser.pageHistory!!.get(MApp.dataParser.pageHistory!!.lastIndex).title)
                            }
                        }
                        if (mainViewModel.pageId.toInt() == 0) {
                            // The reload event is posted only when the package name contains this
                            // text.
                            if(packageName.contains("PainAndGain"))
                                EventBus.getDefault().post(LoadAppEvent("reloadPage"))
                        }
                    }
                } else {
                    // The player is released before the activity may finish on a second press.
                    if (mediaPlayer != null) {
                        mediaPlayer!!.reset()
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                    // A second press within 2000 ms records the lock time and leaves. The first
                    // press only shows a toast and arms the flag.
                    if (doubleBackToExitPressedOnce) {
                        setLockTime()
                        super.onBackPressed()
                        return
                    }
                    doubleBackToExitPressedOnce = true
                    Toast.makeText(this, getString(R.string.exit_again), Toast.LENGTH_SHORT).show()
                    // The handler is bound to the calling thread's looper, which is the main
                    // thread here.
                    Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
                }

            }

            // Reports the home position with the current page id whenever back lands on the home
            // fragment.
            if (mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("HomeFragment")) {
                SignalRWebSocket.instance(MApp.applicationContext())
                    .setSignalPosition(
                        SignalRSetPosition(
                            SignalRPositions.HOME.value,
                            mainViewModel.pageId.toInt()
                        )
                    )
            }
        } catch (ex: Exception) {
            // Exceptions, including null assertions above, are printed and swallowed so the steps
            // below still run.
            ex.printStackTrace()
        }


        // This sits outside the try block, so a null fragment or tag throws from here.
        if (mainViewModel.fragNavController?.currentFrag!!.tag!!.contains("HomeFragment"))
            EventBus.getDefault().post(LoadAppEvent("LOAD_PAGE_BROADCAST",mainViewModel.pageId))

        setActionBarState()

        // Runs 20 ms later on the main looper, after the navigation above has been applied.
        Handler().postDelayed({
            val t = mainViewModel.fragNavController?.findPrevFragmentName(1)
            if (t != null && t.contains("MChatMessageFragment")) {
                binding.toolbarMain.root.visibility = View.GONE
            }
        }, 20)
    }

    private var doubleBackToExitPressedOnce = false

    /**
     * Stores the current time in milliseconds under "authenticate_setting".
     */
    private fun setLockTime(){
        val appEvent = AppEvents()
        appEvent.eventName =  "authenticate_setting"
        appEvent.eventData =  DateTime.now().millis.toString()
        mainViewModel.setLockTime(appEvent)
    }

}
