/*
 * Bundles everything a home element needs to build itself; HomeElementImp is the plain carrier
 * that HomeMainAdapter and HomeFragment fill for every tile.
 */
package org.welvoria.school.mvvm.ui.fragment.home

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel

/**
 * What one home element needs: the frame it attaches to, its tile and the page's view models.
 * dataInjection carries the filter headers when a template is re-created.
 */
interface HomeElementInterface {
    /**
     * Elements attach their views here through HomeElementsBase.addToParent.
     */
    val parentView: FrameLayout
    val context: Context
    val rowData: TileAdapterModel
    val mainViewModel: MainViewModel
    val viewModel: HomeViewModel
    val lifecycleOwner: LifecycleOwner
    val childFragmentManager: FragmentManager
    /**
     * Null unless the creator passes it; HomeElementImp defaults it to null.
     */
    val dataInjection: Any?
}

/**
 * A data class, so two carriers are equal only when every field, views included, is equal.
 */
data class HomeElementImp(
    override val parentView: FrameLayout,
    override val context: Context,
    override val rowData: TileAdapterModel,
    override val mainViewModel: MainViewModel,
    override val viewModel: HomeViewModel,
    override val lifecycleOwner: LifecycleOwner,
    override val childFragmentManager: FragmentManager,
    override val dataInjection: Any? = null
) : HomeElementInterface
