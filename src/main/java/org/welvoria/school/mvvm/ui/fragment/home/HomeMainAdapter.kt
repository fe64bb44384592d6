/*
 * Shows each RowAdapterModel as a horizontal LinearLayout and, on every bind, builds one element
 * per tile in a FrameLayout of its own. List changes go through an AsyncListDiffer, which works
 * out on a background thread which rows moved or changed. createElement is shared with
 * HomeFragment, which uses it for footer tiles, and maps each tile's event to an element class.
 */
package org.welvoria.school.mvvm.ui.fragment.home

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.welvoria.school.model.RowAdapterModel
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.constants.COUNT_DOWN
import org.welvoria.school.mvvm.data.models.constants.DATE_PICKER
import org.welvoria.school.mvvm.data.models.constants.FIX_FOOTER
import org.welvoria.school.mvvm.data.models.constants.FLASH_CARD
import org.welvoria.school.mvvm.data.models.constants.FOOTER_ROW
import org.welvoria.school.mvvm.data.models.constants.Filter
import org.welvoria.school.mvvm.data.models.constants.GROUP_TEMPLATE
import org.welvoria.school.mvvm.data.models.constants.MIDDLE_SLIDER
import org.welvoria.school.mvvm.data.models.constants.MULTI_ROULETTE
import org.welvoria.school.mvvm.data.models.constants.ONLINE_SLIDER
import org.welvoria.school.mvvm.data.models.constants.RATE
import org.welvoria.school.mvvm.data.models.constants.ROULETTE_EVENT
import org.welvoria.school.mvvm.data.models.constants.SCROLL_HORIZONTAL
import org.welvoria.school.mvvm.data.models.constants.SLIDER
import org.welvoria.school.mvvm.data.models.constants.TEMPLATE
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.elements.DatePickerElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.FilterElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.FixFooterHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.FooterRowHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.LuckyWheelElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.OnlineSliderHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.RateHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.SimpleHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.SliderHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.flashCard.FlashCardHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.horizontalScroll.CountDownHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.horizontalScroll.HorizontalScrollHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.multirRoulette.MultiRouletteHomeElement
import org.welvoria.school.mvvm.ui.fragment.home.elements.template.TemplateHomeElement

/**
 * Home rows. Each row lays its tiles side by side, right to left, and each tile is drawn by the
 * element its event names.
 */
class HomeMainAdapter(
    private val mainViewModel: MainViewModel,
    private val viewModel: HomeViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val childFragmentManager: FragmentManager
) : RecyclerView.Adapter<HomeMainAdapter.ViewHolder>() {

    /**
     * The holder's row is the LinearLayout itself, with no inflated layout.
     */
    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /**
     * Rows arrive through differ.submitList, and the adapter reads differ.currentList, never a
     * list of its own.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<RowAdapterModel>() {
        /**
         * Same row when its tiles carry the same serverIds in the same order: [5, 7] matches [5,
         * 7] but not [7, 5].
         */
        override fun areItemsTheSame(oldItem: RowAdapterModel, newItem: RowAdapterModel) =
            oldItem.items.map { it.serverId } == newItem.items.map { it.serverId }

        /**
         * Compares the item lists with equals; any difference rebinds the whole row.
         */
        override fun areContentsTheSame(oldItem: RowAdapterModel, newItem: RowAdapterModel) =
            oldItem.items == newItem.items
    })

    /**
     * There is one view type only, and rows are built in code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        // RTL puts the first tile at the right edge and the later ones to its left.
        row.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // Both sizes wrap the tiles, so the row is as wide as its tiles.
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder still holds the previous row's frames, so they are dropped before
        // rebuilding.
        holder.row.removeAllViews()
        differ.currentList[position].items.forEach { tile ->
            val frame = FrameLayout(holder.row.context)
            // Each tile gets its own frame, so the elements of one row never share a parent.
            holder.row.addView(frame)
            // Built anew on every bind; no element is kept between binds.
            createElement(
                HomeElementImp(
                    frame, holder.row.context, tile, mainViewModel, viewModel,
                    lifecycleOwner, childFragmentManager
                )
            )
        }
    }

    /**
     * Counts the differ's current list, which may still lag behind a list just submitted.
     */
    override fun getItemCount(): Int = differ.currentList.size

    /**
     * createElement needs no adapter state, so it lives in the companion, where HomeFragment can
     * call it.
     */
    companion object {
        /** Builds the element kind named by the tile's event; any other event is a simple tile. */
        fun createElement(homeElementInterface: HomeElementInterface): HomeElementsBase {
            val tile: TileAdapterModel = homeElementInterface.rowData
            // Event values are compared with equals; SLIDER and MIDDLE_SLIDER share one class, as
            // do TEMPLATE and GROUP_TEMPLATE.
            return when (tile.event) {
                SLIDER, MIDDLE_SLIDER -> SliderHomeElement(homeElementInterface)
                ONLINE_SLIDER -> OnlineSliderHomeElement(homeElementInterface)
                COUNT_DOWN -> CountDownHomeElement(homeElementInterface)
                SCROLL_HORIZONTAL -> HorizontalScrollHomeElement(homeElementInterface)
                FLASH_CARD -> FlashCardHomeElement(homeElementInterface)
                MULTI_ROULETTE -> MultiRouletteHomeElement(homeElementInterface)
                ROULETTE_EVENT -> LuckyWheelElement(homeElementInterface)
                DATE_PICKER -> DatePickerElement(homeElementInterface)
                RATE -> RateHomeElement(homeElementInterface)
                Filter -> FilterElement(homeElementInterface)
                // FIX_FOOTER tiles reach here through HomeFragment's footer, since loadPage keeps
                // them out of the rows.
                FIX_FOOTER -> FixFooterHomeElement(homeElementInterface)
                FOOTER_ROW -> FooterRowHomeElement(homeElementInterface)
                TEMPLATE, GROUP_TEMPLATE -> TemplateHomeElement(homeElementInterface)
                else -> SimpleHomeElement(homeElementInterface)
            }
        }
    }
}
