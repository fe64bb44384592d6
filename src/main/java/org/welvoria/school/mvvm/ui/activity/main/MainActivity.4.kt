package org.welvoria.school.mvvm.ui.activity.main

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.BaseBottomDialogFragment
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.video.VideoFragment
import org.welvoria.school.mvvm.util.StatusBarUtil
import org.welvoria.school.mvvm.util.authenticationUtil.AuthenticationBottomFragment
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MainActivity :
        Hilt_MainActivity(),
        BaseFragment.FragmentNavigation,
        BaseBottomDialogFragment.FragmentNavigation,
        AuthenticationBottomFragment.AuthenticateStatesCallBack {

    private var frgManager: FragmentManager? = null
    private var beforeVideoTag: String? = null

    companion object {
        /**
         * Throws a NullPointerException if no instance has been stored yet, so call it only after
         * the activity exists.
         */
        fun getInstance(): MainActivity = instance!!
    }

    suspend fun filterTiles(query: String): List<FullTiles> {
        val q = query.lowercase(Locale.getDefault())
        Log.d("query string", q)
        var filteredTiles = emptyList<FullTiles>()
        // Any failure, including a missing database or DAO, is caught here and gives an empty list
        // instead of an exception.
        try {
            val tilesDao = MApp.database?.fullTilesDao
            // The lowercased query is wrapped in % on both sides, so "Math" becomes "%math%" and
            // can match anywhere in the text.
            filteredTiles = tilesDao!!.filter("%$q%")

            // after filter
            val it: Iterator<*> = filteredTiles.iterator()
            while (it.hasNext()) {
                val idx = it.next() as FullTiles
                Log.d("Tiles Result", idx.title)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filteredTiles
    }

    /***
     * Stops the video player and removes the video fragment
     */
    private fun destroyVideo() {
        EventBus.getDefault().post(LoadAppEvent("PLAY_VIDEO"))

        // now stop sound completely
        val videoFragment = frgManager!!.findFragmentByTag(beforeVideoTag) as? VideoFragment
        val ft = frgManager!!.beginTransaction()
        // The transaction is committed only when a VideoFragment is found under beforeVideoTag;
        // otherwise nothing is removed.
        videoFragment?.let {
            it.stopPlayer()
            ft.remove(it)
            ft.commit()
        }
    }

    private fun initActionBar(mSettings: Settings) {
        if (!mSettings.barColor.isNullOrEmpty()) {
            // A value containing "trans" is treated like an empty one: black status bar and
            // glass_shadow toolbar.
            if (!mSettings.barColor!!.contains("trans")) {
                // Any non-empty value that doesn't start with "#" falls back to white.
                val barColor =
                        if (mSettings.barColor!!.startsWith("#")) mSettings.barColor
                        else "#ffffff"
                StatusBarUtil.setColor(
                        this,
                        Color.parseColor(barColor),
                        20
                )
                binding.toolbarMain.rlToolbarBack.setBackgroundColor(
                        Color.parseColor(
                                if (mSettings.barColor!!.startsWith("#")) mSettings.barColor
                                else "#ffffff"
                        )
                )
                val lp =
                        RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                // Only a solid bar colour puts rlMaster below ll_header; the other branches leave
                // its layout untouched.
                lp.addRule(RelativeLayout.BELOW, R.id.ll_header)
                binding.rlMaster.layoutParams = lp
            } else {
                StatusBarUtil.setColor(
                        this,
                        Color.parseColor("#000000"),
                        20
                )
                binding.toolbarMain.rlToolbarBack.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.glass_shadow)
                )
            }
        } else {
            StatusBarUtil.setColor(
                    this,
                    Color.parseColor("#000000"),
                    20
            )
            binding.toolbarMain.rlToolbarBack.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.glass_shadow)
            )
        }

        binding.toolbarMain.imvMainMessenger.visibility =
                if (mSettings.showMessageIcon) View.VISIBLE
                else View.GONE
        // The bookmark container is only ever hidden here, never made visible again.
        if (!mSettings.showBookIcon) {
            binding.toolbarMain.flBookmarkContainer.visibility = View.GONE
        }
        binding.toolbarMain.imvMainSearch.visibility =
                if (!mSettings.showSearchIcon) View.GONE else View.VISIBLE
    }
}
