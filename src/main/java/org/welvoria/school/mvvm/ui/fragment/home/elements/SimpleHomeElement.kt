/*
 * Builds a plain image tile that is sized from the row's pixel dimensions and shows a placeholder
 * at 90% of that size while the base class loads the cover. A tap forwards this row to eventClick.
 * For CLICK_MIDDLE rows it instead forwards the tile currently shown by the middle slider that
 * SliderHomeElement stored in AppSchema for the same pageId. The view is attached only when
 * percentWidth is nonzero, but the image view is always registered through
 * saveImageViewAtViewModel.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.RowHomeSimpleElementBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.constants.CLICK_MIDDLE
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

/**
 * Home simple Element Template
 **/

class SimpleHomeElement(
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


    init {
        val layout: RowHomeSimpleElementBinding =
            RowHomeSimpleElementBinding.inflate(LayoutInflater.from(context), parentView, false)
        val paramsParent =
            ConstraintLayout.LayoutParams(
                data.tileImageWidth,
                data.tileImageHeight
            );

        // These are the image view's own LayoutParams from the layout file. They are edited in
        // place, so the size takes effect without reassigning, and the same object goes to
        // checkLoadImage.
        val imgParams = layout.imgTileSimple.layoutParams
        val params = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        //region inflate module
        imgParams.width = data.tileImageWidth
        imgParams.height = data.tileImageHeight
        // A zero height would collapse the image, so it falls back to wrap content. A zero width
        // is left as zero.
        if (imgParams.height == 0) imgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // For example, a 400x250 tile gives a 360x225 placeholder.
        params.width = (data.tileImageWidth * 0.9).toInt()
        params.height = (data.tileImageHeight * 0.9).toInt()

        // The container takes the full tile size, and the image and placeholder sit inside it.
        layout.llTileSimple.layoutParams = paramsParent
        layout.shimmerContent.layoutParams = params
        layout.shimmerHolder.visibility = View.VISIBLE
        checkLoadImage(
            imgParams,
            data.coverUrl,
            layout.imgTileSimple,
            layout.shimmerHolder,
            layout.lottieTileSimple
        )
        layout.imgTileSimple.setOnClickListener {
            // Reads the middle slider and its tiles registered for the same pageId by
            // SliderHomeElement; without them the tap is ignored. Slider position 0 and 1 both
            // map to tile 0, and position 3 maps to tile 2.
            if (data.event == CLICK_MIDDLE) {
                // The position comes from the BannerView instance stored in middleSlider. If that
                // map has no entry, 0 is used.
                val sliderPosition = AppSchema.instance.middleSlider[mainViewModel.pageId]?.sliderPosition ?: 0
                val model = AppSchema.instance.sliderTiles[mainViewModel.pageId]
                    ?.getOrNull(if (sliderPosition == 0) 0 else (sliderPosition - 1)) as TileAdapterModel? ?: return@setOnClickListener
                MApp.appUtils().eventClick(model, mainViewModel)
            } else {
                MApp.appUtils().eventClick(data, mainViewModel)
            }
        }
        //endregion

        if (data.percentWidth != 0) {
            addToParent(layout.root)
        }
        // Keyed by the row's serverId as a string. The slider elements use the image URL for both
        // arguments instead.
        saveImageViewAtViewModel(layout.imgTileSimple, data.coverUrl, data.serverId.toString())
    }
}
