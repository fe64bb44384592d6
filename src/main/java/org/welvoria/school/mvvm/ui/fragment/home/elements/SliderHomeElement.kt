/*
 * Builds an image carousel from the row's children, with one image per child in the same order, so
 * a banner index maps straight to a child. The start position is restored from
 * sliderPositionHistory, which is keyed by the row's serverId. Later positions are written back
 * there only when pageId is "0". A tap on image i forwards childs[i] to eventClick. For
 * MIDDLE_SLIDER rows the banner and a copy of the children are stored under pageId, where
 * SimpleHomeElement reads them for CLICK_MIDDLE taps.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.RowHomeSliderItemviewBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.appUtils.checkLocalAndFullUrl
import org.welvoria.school.mvvm.data.models.constants.MIDDLE_SLIDER
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel
import org.welvoria.school.mvvm.util.banner.BannerCallBacks
import org.welvoria.school.mvvm.util.banner.BannerView

class SliderHomeElement(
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
        val layout: RowHomeSliderItemviewBinding =
            RowHomeSliderItemviewBinding.inflate(LayoutInflater.from(context), parentView, false)

//        region view initialize
        val sliderView = layout.root.findViewById<BannerView>(R.id.img_slider_home) as BannerView

        val childs = data.childs

        // With null or empty children nothing is configured, and the root is still attached with
        // the layout file's defaults.
        if (!childs.isNullOrEmpty()) {
            val paramsSlider = RelativeLayout.LayoutParams(
                data.tileImageWidth,
                data.tileImageHeight
            );
            sliderView.layoutParams = paramsSlider
            //region inflate module

            val layoutShimmerParams = FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // The placeholder is 85% here, compared with 90% in the other elements. A 400x200 tile
            // gives 340x170.
            layoutShimmerParams.width = (data.tileImageWidth * 0.85).toInt()
            layoutShimmerParams.height = (data.tileImageHeight * 0.85).toInt()

            layout.shimmerSliderContent.layoutParams = layoutShimmerParams
            layout.shimmerSliderHolder.visibility = View.VISIBLE

            sliderView.visibility = View.VISIBLE
            val imageList = mutableListOf<String>()

            // The loop keeps index order, so imageList[i] belongs to childs[i]. The click listener
            // below relies on that.
            for (i in 0 until data.childs!!.size) {
                imageList.add((data.childs!![i].coverUrl).checkLocalAndFullUrl())
            }

            // A position saved by an earlier build of this row makes the banner start there.
            // Without one, setImagesUrl starts at its own default.
            if (AppSchema.instance.sliderPositionHistory.containsKey(data.serverId)) {
                val sliderPosition = AppSchema.instance.sliderPositionHistory[data.serverId]!!
                sliderView.setImagesUrlByPosition(imageList,
                    layout.shimmerSliderHolder,
                    data.tileImageWidth,
                    data.tileImageHeight,
                    sliderPosition,
                    object : BannerCallBacks {
                        override fun positionChangeCallBack(position: Int) {
                            // On any pageId other than "0" the position is not saved, so the
                            // banner does not persist its position.
                            if (mainViewModel.pageId == "0")
                                AppSchema.instance.sliderPositionHistory[data.serverId] = position
                        }

                        override fun saveImageViewAtViewModel(imgView: ImageView, imgUrl: String) {
                            // The image URL is passed as both the URL and the key.
                            this@SliderHomeElement.saveImageViewAtViewModel(imgView, imgUrl, imgUrl)
                        }
                    })
            } else {
                sliderView.setImagesUrl(imageList,
                    layout.shimmerSliderHolder,
                    data.tileImageWidth,
                    data.tileImageHeight,
                    object : BannerCallBacks {
                        override fun positionChangeCallBack(position: Int) {
                            if (mainViewModel.pageId == "0")
                                AppSchema.instance.sliderPositionHistory[data.serverId] = position
                        }

                        override fun saveImageViewAtViewModel(imgView: ImageView, imgUrl: String) {
                            this@SliderHomeElement.saveImageViewAtViewModel(imgView, imgUrl, imgUrl)
                        }
                    })
            }

            // it is the banner index, used directly as an index into childs.
            sliderView.setOnItemClickListener{
                MApp.appUtils()
                    .eventClick(data.childs!![it], mainViewModel)
            }
            //endregion

            if (data.event == MIDDLE_SLIDER) {
                // A later MIDDLE_SLIDER row on the same pageId replaces this entry, so the last
                // one built wins.
                AppSchema.instance.middleSlider[mainViewModel.pageId] = sliderView
                // toList stores a new list, so later changes to data.childs are not seen by
                // CLICK_MIDDLE taps.
                AppSchema.instance.sliderTiles[mainViewModel.pageId] = data.childs!!.toList()
            }
        }
        // Attached in every case, including when there are no children.
        addToParent(layout.root)
    }
}
