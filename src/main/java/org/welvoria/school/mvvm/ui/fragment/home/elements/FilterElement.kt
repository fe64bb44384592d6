/*
 * Builds a home-page filter tile: an image sized from the row's tile dimensions, with a 90%
 * shimmer placeholder, whose taps go to the app's shared eventClick handler. For the CLICK_MIDDLE
 * event, the tap is redirected to the tile currently selected in the page's middle slider, looked
 * up by mainViewModel.pageId in AppSchema.instance. Every other event passes this row's own data.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.RowHomeFilterElementBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.constants.CLICK_MIDDLE
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

class FilterElement(
        homeElementInterface: HomeElementInterface,
) : HomeElementsBase(homeElementInterface) {

    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    private val mainViewModel: MainViewModel = homeElementInterface.mainViewModel
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager? = homeElementInterface.childFragmentManager

    init {
        val filterView: RowHomeFilterElementBinding = RowHomeFilterElementBinding.inflate(LayoutInflater.from(context), parentView, false)
        // The outer container takes the raw tile size, while the image below may switch a zero
        // height to wrap content.
        val llLayoutParams = ConstraintLayout.LayoutParams(data.tileImageWidth, data.tileImageHeight)
        val imgLayoutParams = filterView.imgTileFilter.layoutParams
        val shammerLayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        imgLayoutParams.width = data.tileImageWidth
        imgLayoutParams.height = data.tileImageHeight
        // A zero height from the row data becomes WRAP_CONTENT, so the image does not collapse.
        if (imgLayoutParams.height == 0) {
            imgLayoutParams.height = WRAP_CONTENT
        }

        // The shimmer is 90% of the tile, truncated to whole pixels: 300 wide gives 270.
        shammerLayoutParams.width = (data.tileImageWidth * 0.90).toInt()
        shammerLayoutParams.height = (data.tileImageHeight * 0.90).toInt()

        filterView.llTileFilter.layoutParams = llLayoutParams
        filterView.shimmerContent.layoutParams = shammerLayoutParams

        filterView.shimmerHolder.visibility = View.VISIBLE

        checkLoadImage(imgLayoutParams, data.coverUrl, filterView.imgTileFilter, filterView.shimmerHolder, filterView.lottieTileFilter)

        // The listener sits on the image itself, not on the surrounding container.
        filterView.imgTileFilter.setOnClickListener {
            if (data.event == CLICK_MIDDLE) {

                val bannerView = AppSchema.instance.middleSlider[mainViewModel.pageId]
                // A page with no middle-slider entry gives position 0, which the lookup below
                // treats like position 1.
                val sliderPosition = bannerView?.sliderPosition ?: 0
                // sliderPosition is 1-based, so positions 0 and 1 both read index 0 of the page's
                // slider tiles. A page without a middle slider or its tiles ignores the tap.
                val model: TileAdapterModel = AppSchema.instance.sliderTiles[mainViewModel.pageId]?.getOrNull(if (sliderPosition == 0) 0 else (sliderPosition - 1)) as TileAdapterModel?
                    ?: return@setOnClickListener

                MApp.appUtils().eventClick(model, mainViewModel)
            } else {
                MApp.appUtils().eventClick(data, mainViewModel)
            }
        }

        // A nonzero percentWidth decides whether the view is attached; the image is registered
        // with saveImageViewAtViewModel either way.
        if (data.percentWidth != 0) {
            addToParent(filterView.root)
        }
        saveImageViewAtViewModel(filterView.imgTileFilter, data.coverUrl, data.serverId.toString())
    }

}
