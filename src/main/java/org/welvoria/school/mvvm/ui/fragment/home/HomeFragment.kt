/*
 * Builds a vertical layout of a tile list over a footer frame, then feeds both from HomeViewModel:
 * rows go to HomeMainAdapter's differ, and footer tiles are rebuilt as elements. While started it
 * listens on EventBus. A reload event reloads the rows and flags templates, and a rate event
 * updates the bar that a rate element registered through setObserveView.
 */
package org.welvoria.school.mvvm.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.willy.ratingbar.ScaleRatingBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.model.signalr.SignalMethods
import org.welvoria.school.mvvm.data.models.constants.RELOAD_PAGE
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.local.rate.RateEventData
import org.welvoria.school.mvvm.ui.base.BaseFragment

/**
 * The page of tiles under mainViewModel.pageId: a vertical list of rows, and the fixed-footer
 * tiles pinned under it. A page reload rebuilds it; live rates from the hub reach the rate bars
 * of its rate elements.
 */
class HomeFragment : BaseFragment() {

    private val viewModel: HomeViewModel by viewModels()
    private lateinit var adapter: HomeMainAdapter
    private lateinit var list: RecyclerView
    private lateinit var footer: FrameLayout
    /**
     * Keyed by tile id; filled by setObserveView and read when a rate event arrives.
     */
    private val rateBars = hashMapOf<String, ScaleRatingBar>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        // Height 0 with weight 1 lets the list take all the height the footer leaves.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        footer = FrameLayout(inflater.context)
        root.addView(footer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied before loadPage, which reads pageId.
        viewModel.pageId = mainViewModel.pageId
        adapter = HomeMainAdapter(mainViewModel, viewModel, viewLifecycleOwner, childFragmentManager)
        list.adapter = adapter
        viewModel.homeRows.observe(viewLifecycleOwner) { adapter.differ.submitList(it) }
        // Each change clears the footer and builds every tile again, each one attached straight to
        // the footer frame.
        viewModel.footerTiles.observe(viewLifecycleOwner) { tiles ->
            footer.removeAllViews()
            tiles.forEach {
                HomeMainAdapter.createElement(
                    HomeElementImp(footer, requireContext(), it, mainViewModel, viewModel, viewLifecycleOwner, childFragmentManager)
                )
            }
        }
        viewModel.loadPage()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber that is already registered registers again, so this is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistered on stop, so events sent while stopped are not delivered here.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadAppEvent(event: LoadAppEvent) {
        when (event.message) {
            RELOAD_PAGE -> {
                viewModel.loadPage()
                // refreshTemplates marks every template in the view model's refresh set as having
                // new data.
                viewModel.refreshTemplates()
            }
            // The hub answers GetRate with the tile's id and its average rate.
            SignalMethods.GET_RATE.value -> try {
                // With contents [{"tileId":"12","rate":4.5}], the bar registered under "12" shows
                // 4.5; an unknown id changes nothing.
                val rate = Gson().fromJson(event.contents, JsonArray::class.java)[0].asJsonObject
                rateBars[rate["tileId"].asString]?.rating = rate["rate"].asFloat
            } catch (e: Exception) {
                // Malformed contents are printed and dropped.
                e.printStackTrace()
            }
        }
    }

    /** The bar shows the live rate of the tile the rate element names. */
    fun setObserveView(rateEventData: RateEventData, rateBar: ScaleRatingBar) {
        // A second bar for the same tile replaces the first.
        rateBars[rateEventData.tileId] = rateBar
    }

    companion object {
        fun newInstance(settings: Settings): HomeFragment = HomeFragment().apply {
            // The settings travel as JSON under the "settings" argument key.
            arguments = Bundle().apply { putString("settings", Gson().toJson(settings)) }
        }
    }
}
