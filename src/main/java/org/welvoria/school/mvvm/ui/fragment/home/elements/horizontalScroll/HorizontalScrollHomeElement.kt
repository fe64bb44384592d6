/*
 * Builds one home-screen row that shows this element's TileAdapterModel inside a horizontal
 * RecyclerView and attaches the row to the parent frame. All the work happens in `init`. It
 * inflates the row layout and configures the list. Then it wraps the single model in a list for
 * HorizontalScrollAdapter's differ and hands the root view to addToParent. The fields are read
 * from the HomeElementInterface before `init` runs, because Kotlin runs property initializers and
 * init blocks in declaration order.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.horizontalScroll

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welvoria.school.databinding.RowHomeHorizontalScrollItemviewBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementsBase
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

class HorizontalScrollHomeElement(homeElementInterface: HomeElementInterface) :
    HomeElementsBase(homeElementInterface) {
    private val parentView: FrameLayout = homeElementInterface.parentView
    private val context: Context = homeElementInterface.context
    private val data: TileAdapterModel = homeElementInterface.rowData
    private val mainViewModel: MainViewModel = homeElementInterface.mainViewModel
    private val viewModel: HomeViewModel = homeElementInterface.viewModel
    private val lifecycleOwner: LifecycleOwner = homeElementInterface.lifecycleOwner
    private var fragmentManager: FragmentManager = homeElementInterface.childFragmentManager

    init {
        // Inflated with attachToRoot false, so the root joins the parent only through the
        // addToParent call at the end of init.
        val binding = RowHomeHorizontalScrollItemviewBinding.inflate(
            LayoutInflater.from(context), parentView, false
        )

        //Recycle view
        binding.rcCatRow.apply {
            this.layoutManager = object : LinearLayoutManager(this@HorizontalScrollHomeElement.context) {}.apply {
                this.orientation = RecyclerView.HORIZONTAL
                // With reverseLayout on a horizontal list, the first item is laid out at the
                // right-hand end and the following items extend to the left.
                this.reverseLayout = true
            }

            // The adapter's content changes are declared not to change the RecyclerView's own
            // size, so RecyclerView can skip re-measuring itself on updates.
            this.setHasFixedSize(true)
            this.isNestedScrollingEnabled = true
            ViewCompat.setNestedScrollingEnabled(this, true)
            this.isFocusableInTouchMode = false
            // Child views cannot take focus, and the list itself does not take focus on touch.
            this.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        //Init Adapter
        HorizontalScrollAdapter(mainViewModel, viewModel).apply {
            // The adapter always receives a one-element list holding only this row's model.
            val list = mutableListOf<TileAdapterModel>()
            list.add(data)
            this.differ.submitList(list)

            binding.rcCatRow.adapter = this
            // The listener returns false from onInterceptTouchEvent and its other methods are
            // empty, so it never consumes touches and the items receive events as usual.
            binding.rcCatRow.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = false

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }

        addToParent(binding.root)
    }
}
