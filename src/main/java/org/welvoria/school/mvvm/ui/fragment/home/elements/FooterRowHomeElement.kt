/*
 * Builds a footer spacer tile for the home page: a disabled, unclickable image sized from the
 * row's tile dimensions and filled with a transparent drawable stretched by FIT_XY. Unlike the
 * filter and date-picker tiles, it loads no cover image, registers no image view and is attached
 * to the parent whatever its percentWidth.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import org.welvoria.school.R
import org.welvoria.school.databinding.RowHomeSimpleElementBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

class FooterRowHomeElement(
        homeElementInterface: HomeElementInterface,
) : HomeElementsBase(homeElementInterface) {

    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager? = homeElementInterface.childFragmentManager

    init {
        val imgSimpleView = RowHomeSimpleElementBinding.inflate(LayoutInflater.from(context), parentView, false)
        val llLayoutParams = ConstraintLayout.LayoutParams(data.tileImageWidth, data.tileImageHeight)
        val imgLayoutParams = imgSimpleView.imgTileSimple.layoutParams
        val shammerLayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        imgLayoutParams.width = data.tileImageWidth
        imgLayoutParams.height = data.tileImageHeight
        // A zero height becomes WRAP_CONTENT, so the image height then follows the drawable set
        // below.
        if (imgLayoutParams.height == 0) {
            imgLayoutParams.height = WRAP_CONTENT
        }

        // The shimmer is still sized to 90% of the tile even though no image load starts in this
        // element: 200x100 gives 180x90.
        shammerLayoutParams.width = (data.tileImageWidth * 0.90).toInt()
        shammerLayoutParams.height = (data.tileImageHeight * 0.90).toInt()

        imgSimpleView.llTileSimple.layoutParams = llLayoutParams
        imgSimpleView.shimmerContent.layoutParams = shammerLayoutParams
        // static image
        imgSimpleView.imgTileSimple.layoutParams = imgLayoutParams
        imgSimpleView.imgTileSimple.scaleType = ImageView.ScaleType.FIT_XY
        imgSimpleView.imgTileSimple.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_trans_pixel))

        // Disabling the image and making it unclickable keeps taps on this tile from being
        // handled.
        imgSimpleView.imgTileSimple.isEnabled = false
        imgSimpleView.imgTileSimple.isClickable = false

        addToParent(imgSimpleView.root)
    }
}
