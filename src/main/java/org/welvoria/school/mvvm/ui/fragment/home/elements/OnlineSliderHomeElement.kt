/*
 * Builds a home-screen banner slider whose slides come from a configured API. The row's eventData
 * JSON is parsed and its api template is expanded. Only when that gives a non-empty address does
 * the element request the data, show the cover image as the first slide, observe the slider
 * LiveData for the same api and attach itself to the parent. Each non-empty result rebuilds the
 * image URLs and tileList in step, so a tap at slide position n fires the event of tile n. While
 * mainViewModel.pageId is "0", the current slide is stored in AppSchema's
 * onlineSliderPositionHistory, keyed by api, so a later rebuild opens at the saved slide.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.google.gson.JsonObject

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.RowHomeOnlinesliderViewitemBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.appUtils.checkLocalAndFullUrl
import org.welvoria.school.mvvm.data.models.local.OnlineSliderEventData
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel
import org.welvoria.school.mvvm.util.banner.BannerCallBacks
import org.welvoria.school.mvvm.util.banner.BannerView

class OnlineSliderHomeElement(homeElementInterface: HomeElementInterface) : HomeElementsBase(homeElementInterface) {

    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    val mainViewModel: MainViewModel = homeElementInterface.mainViewModel
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager = homeElementInterface.childFragmentManager
    /**
     * Holds the click models that run parallel to the current slide images. It stays empty until
     * the first non-empty API result, and while it is empty taps do nothing, including taps on the
     * cover slide.
     */
    private var tileList: MutableList<TileAdapterModel> = mutableListOf()

    init {
        val binding = RowHomeOnlinesliderViewitemBinding.inflate(LayoutInflater.from(context), parentView, false)
        val imgSlider = binding.root.findViewById<BannerView>(R.id.img_slider_home)!!

        val eventDataModel = Gson().fromJson(data.eventData, OnlineSliderEventData::class.java)
        // The api field is overwritten with createTemplateApi's result, built from the server id
        // and the current base profile, so every later use, including the history key, sees the
        // expanded address.
        eventDataModel.api = MApp.appUtils().createTemplateApi(eventDataModel.api, data.serverId, "", viewModel.baseProfile.value)

        // With no address the element requests nothing and never calls addToParent, so this row
        // shows nothing.
        if (!eventDataModel.api.isNullOrEmpty()) {

            // The fetch gets the image field name, the address and the method, and it starts
            // before the observer below is attached.
            viewModel.getDynamicFormData(eventDataModel.imgEl.toString(), eventDataModel.api, eventDataModel.method)

            imgSlider.layoutParams = RelativeLayout.LayoutParams(data.tileImageWidth, data.tileImageHeight)
            val shimmerContentParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The shimmer placeholder is 85% of the tile, truncated: a 400×200 tile gives 340×170.
            shimmerContentParam.width = (data.tileImageWidth * 0.85).toInt()
            shimmerContentParam.height = (data.tileImageHeight * 0.85).toInt()
            binding.shimmerSliderContent.layoutParams = shimmerContentParam
            binding.shimmerSliderHolder.visibility = View.VISIBLE
            imgSlider.visibility = View.VISIBLE
            val imgList = mutableListOf<String>()
            // Until the API answers, the only slide is the row's cover image, resolved through
            // checkLocalAndFullUrl.
            imgList.add(checkLocalAndFullUrl(data.coverUrl))

            // A stored position for this api means the slider was shown before, so it opens at
            // that slide instead of the first one.
            if (AppSchema.getInstance().onlineSliderPositionHistory.containsKey(eventDataModel.api)) {
                imgSlider.setImagesUrlByPosition(imgList, binding.shimmerSliderHolder, data.tileImageWidth, data.tileImageHeight,
                    AppSchema.getInstance().onlineSliderPositionHistory[eventDataModel.api]!!,
                    object : BannerCallBacks {
                        override fun saveImageViewAtViewModel(imgView: ImageView, imgUrl: String) {
                        }

                        override fun positionChangeCallBack(position: Int) {
                            // History is written only on the page whose id is "0"; on any other
                            // page the slider moves without its position being remembered. The
                            // other three callbacks follow the same rule.
                            if (mainViewModel.pageId == "0")
                                AppSchema.getInstance().onlineSliderPositionHistory[eventDataModel.api] = position
                        }

                    })
            } else {
                imgSlider.setImagesUrl(imgList, binding.shimmerSliderHolder, data.tileImageWidth, data.tileImageHeight,
                    object : BannerCallBacks {
                        override fun saveImageViewAtViewModel(imgView: ImageView, imgUrl: String) {
                        }

                        override fun positionChangeCallBack(position: Int) {
                            if (mainViewModel.pageId == "0")
                                AppSchema.getInstance().onlineSliderPositionHistory[eventDataModel.api] = position
                        }

                    })
            }

            // Each non-null response replaces the cover with the images from the API result, which
            // must be a JSON array of objects; any other result keeps the slides shown.
            viewModel.getSliderLiveData(eventDataModel.api.toString())
                .observe(lifecycleOwner) {
                    if (it != null) {
                        val imgList = mutableListOf<String>()
                        var list: List<JsonObject>
                        try {
                            list = Gson().fromJson(it.result, Array<JsonObject>::class.java).toList()
                        } catch (err: Exception) {
                            list = listOf()
                        }
                        if (list.isNotEmpty()) {
                            // tileList is cleared only when the new result has items, so an empty
                            // or unparsable result keeps both the slides and their click models.
                            tileList.clear()
                            for (s in list) {
                                // Each object must carry the imgEl field as a string, because get
                                // returns null when the field is absent and asString is then
                                // called on it.
                                val imgURL = s.get(eventDataModel.imgEl.toString()).asString
                                imgList.add(imgURL)

                                // add event to TileModel
                                var tmpTile = TileAdapterModel()
                                // Only clickEvent "Link" makes a slide clickable: its title comes
                                // from imageTitleEl, or is empty, and eventData is set only when
                                // the object has the link field. Any other value gives a Disabled
                                // tile with empty eventData.
                                if (eventDataModel.clickEvent == "Link") {
                                    tmpTile.event = "Link"
                                    tmpTile.title = if (s.has(eventDataModel.imageTitleEl.toString())) s.get(eventDataModel.imageTitleEl.toString()).asString else ""

                                    // check if API have Link element
                                    if (s.has(eventDataModel.linkElement)) {
                                        tmpTile.eventData = s.get(eventDataModel.linkElement).asString
                                    }

                                } else {
                                    tmpTile.event = "Disabled"
                                    tmpTile.eventData = ""
                                }
                                // Tiles are added in the same order as imgList, so position n in
                                // the slider matches tileList[n].
                                tileList.add(tmpTile)
                            }
                            if (imgList.isNotEmpty()) {
                                binding.shimmerSliderContent.layoutParams = shimmerContentParam
                                binding.shimmerSliderHolder.visibility = View.VISIBLE
                                imgSlider.visibility = View.VISIBLE
                                var imgUrlList = mutableListOf<String>()
                                for (s in imgList) {
                                    imgUrlList.add(checkLocalAndFullUrl(s))
                                }
                                // The history check is repeated on every result, so a refresh
                                // resumes at the last saved position instead of resetting to the
                                // first slide.
                                if (AppSchema.getInstance().onlineSliderPositionHistory.containsKey(eventDataModel.api))
                                    imgSlider.setImagesUrlByPosition(imgUrlList, binding.shimmerSliderHolder, data.tileImageWidth, data.tileImageHeight,
                                        AppSchema.getInstance().onlineSliderPositionHistory[eventDataModel.api]!!,
                                        object : BannerCallBacks {
                                            override fun saveImageViewAtViewModel(imgView: ImageView, imgUrl: String) {
                                            }

                                            override fun positionChangeCallBack(position: Int) {
                                                if (mainViewModel.pageId == "0")
                                                    AppSchema.getInstance().onlineSliderPositionHistory[eventDataModel.api] = position
                                            }

                                        })

                                else imgSlider.setImagesUrl(imgUrlList, binding.shimmerSliderHolder, data.tileImageWidth, data.tileImageHeight,
                                    object : BannerCallBacks {
                                        override fun saveImageViewAtViewModel(imgView: ImageView, imgUrl: String) {
                                        }

                                        override fun positionChangeCallBack(position: Int) {
                                            if (mainViewModel.pageId == "0")
                                                AppSchema.getInstance().onlineSliderPositionHistory[eventDataModel.api] = position
                                        }

                                    })
                            }
                        }
                    }
                }

            // The position indexes tileList directly, so the slider must show exactly the images
            // of the latest result.
            imgSlider.setOnItemClickListener { position ->
                if (tileList.isNotEmpty()) {
                    val tileModel = tileList[position]
                    MApp.appUtils().eventClick(model = tileModel, mainViewModel = mainViewModel)
                }
            }
            addToParent(binding.root)
        }
    }
}
