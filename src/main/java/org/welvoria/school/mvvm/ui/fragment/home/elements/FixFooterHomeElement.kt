/*
 * Builds a home-screen footer row that shows the row data's child tiles in one horizontal list. On
 * construction it inflates the row layout and sets up the RecyclerView. It then gives that list a
 * HomeMainAdapter holding a single RowAdapterModel made from data.childs, and hands the row's root
 * view to addToParent. Everything happens in init, so the view exists as soon as the object is
 * made.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.welvoria.school.databinding.RowHomeFixFooterItemviewBinding
import org.welvoria.school.model.RowAdapterModel
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeMainAdapter

class FixFooterHomeElement (homeElementInterface: HomeElementInterface): HomeElementsBase(homeElementInterface){

    private val parentView = homeElementInterface.parentView
    private val context = homeElementInterface.context
    private val data = homeElementInterface.rowData
    private val mainViewModel = homeElementInterface.mainViewModel
    private val viewModel = homeElementInterface.viewModel
    private val lifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager= homeElementInterface.childFragmentManager

    init {
        // Inflated with attachToParent set to false, because the base class adds it to the parent
        // in the last step.
        val binding = RowHomeFixFooterItemviewBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.rcCatRow.apply {
            layoutManager = object : LinearLayoutManager(context) {}.apply {
                orientation = RecyclerView.HORIZONTAL
                // reverseLayout on a horizontal list puts the first tile at the right end, and the
                // list fills toward the left.
                reverseLayout = true
            }
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            ViewCompat.setNestedScrollingEnabled(this, true)
            isFocusableInTouchMode = false
            // Children of the list cannot take focus, so focus changes inside the tiles do not
            // scroll the row.
            descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
            adapter = HomeMainAdapter(mainViewModel,viewModel,lifecycleOwner, fragmentManager).apply {
                val rowAdapterModel = RowAdapterModel()
               data.childs.apply {
                   // At runtime data.childs must be an ArrayList of TileAdapterModel, or this cast
                   // throws.
                   rowAdapterModel.items = this as ArrayList<TileAdapterModel>
               }
                // All tiles go in as one item, so the adapter gets a list with one row model that
                // holds every tile.
                differ.submitList(listOf(rowAdapterModel))
            }
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
        }

        addToParent(binding.root)

    }
}
