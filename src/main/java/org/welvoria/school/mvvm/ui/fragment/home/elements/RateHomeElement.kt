/*
 * Builds a rating tile from one home row, whose eventData JSON is parsed into RateEventData, and
 * its rateExecType picks the setup. SHOW and SHOW_RATE request the tile's rate over the SignalR
 * socket, place the star bar, and register it with the current HomeFragment. RATE and SHOW_RATE
 * make the tile clickable. RATE alone shows a cover image with a shimmer placeholder. Any
 * exception stops the setup partway and is logged, but the binding root is still attached to the
 * parent.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson

import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.service.SignalRWebSocket
import org.welvoria.school.databinding.PartialRateBarBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.signalr.SignalMethods
import org.welvoria.school.mvvm.data.models.local.rate.RateEventData
import org.welvoria.school.mvvm.data.models.local.rate.RateExecuteType
import org.welvoria.school.mvvm.data.models.local.rate.RatePosition
import org.welvoria.school.mvvm.extentions.loadImage
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeFragment
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

class RateHomeElement(
    homeElementInterface: HomeElementInterface
) : HomeElementsBase(
    homeElementInterface
) {
    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    private val mainViewModel: MainViewModel = homeElementInterface.mainViewModel
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager = homeElementInterface.childFragmentManager
    /**
     * Inflated without attaching to parentView. The field initializer runs before the init block,
     * so the binding already exists there, and addToParent attaches it at the end.
     */
    private val layout: PartialRateBarBinding =  PartialRateBarBinding.inflate(LayoutInflater.from(context), parentView, false)


    init {
        try {
            // The cover starts hidden, and only the RATE branch turns it on. Neither SHOW nor
            // SHOW_RATE shows a cover.
            layout.showCover = false
            // Malformed JSON throws here and jumps to the catch. The layout then keeps only the
            // hidden-cover default, and no size or handlers are set.
            val rateEventData = Gson().fromJson<RateEventData>(data.eventData, RateEventData::class.java)
            val paramsParent = RelativeLayout.LayoutParams(
                data.tileImageWidth,
                data.tileImageHeight
            );

            val paramsSlider = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Set before any mode check, so every mode gets the full tile size in pixels.
            layout.rlParent.layoutParams = paramsParent
            //region Show Module
            if (rateEventData.rateExecType == RateExecuteType.SHOW.value ||
                rateEventData.rateExecType == RateExecuteType.SHOW_RATE.value
            ){
                // This local shadows the element's context, so the socket singleton is obtained
                // with the application context.
                val context: Context = MApp.applicationContext()
                val ws: SignalRWebSocket = SignalRWebSocket.instance(context);
                // Sends GET_RATE with the tile id. No reply is read in this class.
                ws.invokeMethod(SignalMethods.GET_RATE.value, rateEventData.tileId)

                // The bar is always centered horizontally. TOP pins it to the top, BOTTOM to the
                // bottom, and any other position value centers it in both directions.
                paramsSlider.addRule(RelativeLayout.CENTER_HORIZONTAL)
                if (rateEventData.position == RatePosition.TOP.value)
                    paramsSlider.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                else if (rateEventData.position == RatePosition.BOTTOM.value)
                    paramsSlider.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                else
                    paramsSlider.addRule(RelativeLayout.CENTER_IN_PARENT)

                layout.rlParent.layoutParams = paramsParent

                layout.rbRateStarModule.layoutParams = paramsSlider
                // The bar is registered only when the navigation controller's current fragment is
                // a HomeFragment. If it is null or another fragment, the bar is positioned but
                // never handed over.
                val mainFragment:Fragment? = mainViewModel.fragNavController?.currentFrag
                if (mainFragment is HomeFragment)
                    mainFragment.setObserveView(rateEventData, layout.rbRateStarModule)
            }
            //endregion

            //region Click Module
            if (rateEventData.rateExecType == RateExecuteType.RATE.value ||
                rateEventData.rateExecType == RateExecuteType.SHOW_RATE.value){
                // The whole tile and the touch overlay both forward the full row data, not the
                // parsed rate data.
                layout.rlParent.setOnClickListener {
                    MApp.appUtils().eventClick(data, mainViewModel)
                }
                layout.flRateBarTouch.setOnClickListener {
                    MApp.appUtils().eventClick(data, mainViewModel)
                }
            }
            //endregion

            //region Inflate Module
            if (rateEventData.rateExecType == RateExecuteType.RATE.value){
                layout.showCover = true
                val paramsLayout = FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The placeholder is 90% of the tile, truncated by toInt. For example, a 301x200
                // tile gives 270x180.
                paramsLayout.width = (data.tileImageWidth * 0.9).toInt()
                paramsLayout.height = (data.tileImageHeight * 0.9).toInt()

                layout.shimmerContent?.layoutParams = paramsLayout
                layout.shimmerHolder?.visibility = View.VISIBLE
                layout.imgTileRate.loadImage(
                    context,
                    data.coverUrl,
                    null,
                    false
                )
                // The !! operators throw when the binding lacks these views. The throw is caught
                // below, so the cover setup is skipped silently.
                checkLoadImage(
                    paramsParent,
                    data.coverUrl,
                    layout.imgTileRate!!,
                    layout.shimmerHolder!!,
                    layout.lottieTileRateHover!!
                )
            }
            //endregion
        }catch (ex: Exception){
            // The exception itself is dropped, and only this fixed message is logged.
            Log.d("RateModule", "Inflate Error")
        }
        // Outside the try, so the view is attached even after a failed parse or setup.
        addToParent(layout.root)
    }

}
