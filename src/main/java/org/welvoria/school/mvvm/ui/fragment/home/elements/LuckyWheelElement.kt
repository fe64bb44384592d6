/*
 * Builds a home-screen tile that holds a twelve-slice lucky wheel. The constructor inflates the
 * row layout and sizes the tile, image and shimmer placeholder from the row data. It then passes
 * the cover URL and views to checkLoadImage, fills the wheel and wires its taps. A tap spins the
 * wheel toward an index from randomIndex, and the wheel's selection listener shows the label of
 * that index from dataLucky in a toast, so the wheel data and this list must stay in step.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import org.welvoria.school.databinding.RowHomeLuckywheelBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.util.luckyWheel.model.LuckyItem

import java.util.Random

class LuckyWheelElement : HomeElementsBase {
    private val parentView: FrameLayout
    private val context: Context
    private val data: TileAdapterModel
    /**
     * The selection listener looks up labels in this list by the wheel's index, so it must hold
     * every item passed to setData.
     */
    var dataLucky: ArrayList<LuckyItem>

    constructor(homeElementInterface: HomeElementInterface) : super(homeElementInterface) {
        this.parentView = homeElementInterface.parentView
        this.context = homeElementInterface.context
        this.data = homeElementInterface.rowData
        this.dataLucky = ArrayList()

        val binding = RowHomeLuckywheelBinding.inflate(LayoutInflater.from(context), parentView, false)

        // The outer tile gets fresh params at the exact row size, while the image's existing
        // params object is edited in place, so those changes reach the inflated view.
        val llTileParam = ConstraintLayout.LayoutParams(data.tileImageWidth, data.tileImageHeight)
        val imgTileParam = binding.imgTileLuckyWheel.layoutParams
        val shimmerContentParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        imgTileParam.width = data.tileImageWidth
        imgTileParam.height = data.tileImageHeight
        // A zero height from the row data falls back to wrap content; a zero width is kept as it
        // is.
        if (imgTileParam.height == 0) imgTileParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The placeholder is 90% of the tile, truncated: a 400×250 tile gives 360×225.
        shimmerContentParam.width = (data.tileImageWidth * 0.9).toInt()
        shimmerContentParam.height = (data.tileImageHeight * 0.9).toInt()

        binding.llTileLuckywheel.layoutParams = llTileParam
        binding.shimmerContentLuckywheel.layoutParams = shimmerContentParam
        binding.shimmerHolderLuckywheel.visibility = View.VISIBLE

        // load images
        checkLoadImage(imgTileParam, data.coverUrl, binding.imgTileLuckyWheel, binding.shimmerHolderLuckywheel, binding.lottieTileLuckyWheel)


        // Twelve slice colours, three values repeated four times; the loop below reads indexes
        // 0..11, so the list needs at least twelve entries.
        val list = ArrayList<Int>()
        list.add(0xFFFFF3E0.toInt())
        list.add(0xFFFFE0B2.toInt())
        list.add(0xFFFFCC80.toInt())
        list.add(0xFFFFF3E0.toInt())
        list.add(0xFFFFE0B2.toInt())
        list.add(0xFFFFCC80.toInt())
        list.add(0xFFFFF3E0.toInt())
        list.add(0xFFFFE0B2.toInt())
        list.add(0xFFFFCC80.toInt())
        list.add(0xFFFFF3E0.toInt())
        list.add(0xFFFFE0B2.toInt())
        list.add(0xFFFFCC80.toInt())

        for (i in 0..11) {
            val item = LuckyItem()
            item.topText = "Item $i"
            item.color = list[i]
            dataLucky.add(item)
        }
        val luckyWheel = binding.luckyWheel
        luckyWheel.setData(dataLucky)
        luckyWheel.setRound(5)
        // Each tap reads randomIndex again, so every spin draws a new target.
        binding.frameLuckywheel.setOnClickListener { binding.luckyWheel.startLuckyWheelWithTargetIndex(this.randomIndex) }
        binding.luckyWheel.setLuckyRoundItemSelectedListener { index -> Toast.makeText(context, dataLucky[index].topText.toString(), Toast.LENGTH_SHORT).show() }


        // The element attaches itself only when percentWidth is non-zero; otherwise the built view
        // is never added to parentView.
        if (data.percentWidth != 0) addToParent(binding.root)
    }

    val randomIndex: Int
        get() {
            // A new Random is made on each read; nextInt would throw on an empty dataLucky, but
            // the constructor fills twelve items before any tap can happen.
            val rand = Random()
            // nextInt(n) returns 0 until n, so with 12 items this gives 0..11.
            return rand.nextInt(dataLucky.size)
        }
}
