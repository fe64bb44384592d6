/*
 * Builds a home-screen row for a roulette tile: it sizes and loads the cover image, sets up a
 * horizontal list and attaches the inflated view to the parent. All work runs in the constructor,
 * using values read from the HomeElementInterface. Before building, it resets the shared AppSchema
 * roll entries for this tile's serverId. The list gets an adapter only when the parsed event data
 * has sourceType 1.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.multirRoulette

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.RowHomeMultiRouletteItemviewBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.local.roulette.RouletteData
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

class MultiRouletteHomeElement(homeElementInterface: HomeElementInterface) : HomeElementsBase(homeElementInterface) {

    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager = homeElementInterface.childFragmentManager

    init {
        val view = RowHomeMultiRouletteItemviewBinding.inflate(
            LayoutInflater.from(context), parentView, false
        )

        // Clears any roll adapter, data and answered flag stored under this serverId, so a rebuilt
        // row starts unanswered.
        AppSchema.getInstance().rollAdapter[data.serverId] = null
        AppSchema.getInstance().rollAdapterData[data.serverId] = null
        AppSchema.getInstance().rollAdapterAnswered[data.serverId] = false

        // The image takes the tile's own width and height, and FIT_XY stretches the cover to fill
        // exactly that box.
        val layoutParams = RelativeLayout.LayoutParams(data.tileImageWidth, data.tileImageHeight)
        view.imgRowFrg.layoutParams = layoutParams
        view.imgRowFrg.scaleType = ImageView.ScaleType.FIT_XY

        with(MApp.appUtils()) {
            view.imgRowFrg.loadImage(
                MApp.applicationContext(),
                data.coverUrl, null, view.imgRowFrg
            )
        }

        val rvCatsLayout = LinearLayoutManager(context)
        rvCatsLayout.orientation = RecyclerView.HORIZONTAL
        // In a left-to-right layout, reverseLayout puts the first item at the right end.
        rvCatsLayout.reverseLayout = true
        view.rcCatRow.layoutManager = rvCatsLayout
        view.rcCatRow.setHasFixedSize(true)
        view.rcCatRow.isNestedScrollingEnabled = false

        // eventData is parsed as JSON, so malformed JSON makes Gson throw here, before the row is
        // added.
        val rouletteData: RouletteData = Gson().fromJson(data.eventData, RouletteData::class.java)
        val adapters = MultiRollAdapters(viewModel, lifecycleOwner, rouletteData)

        // With sourceType 1 the list shows one item, this tile itself; any other value leaves it
        // with no adapter.
        if (rouletteData.sourceType == 1) {
            val list = arrayListOf<TileAdapterModel>()
            list.add(data)
            adapters.differ.submitList(list)
            view.rcCatRow.adapter = adapters
        }
        // The row is added to the parent whether or not the list got an adapter.
        addToParent(view.root)
    }
}
