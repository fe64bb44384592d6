/*
 * Shows a gallery for a tile by loading the tile's child tiles and placing a GalleryFragment in a
 * container built in code. The database read runs on IO inside the view's lifecycle scope, and the
 * child fragment is added once the read returns.
 */
package org.welvoria.school.mvvm.ui.fragment.onlinegallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** A "TemplateGallery" tile (argument tileData): the gallery of its child tiles. */
class OnlineGalleryFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.flOnlineGallery }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the gallery itself, so it is not
        // replaced again.
        if (savedInstanceState != null) return
        val tile = requireArguments().getSerializable("tileData") as TileAdapterModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Children are matched on the parent's serverId; the !! throws if the database is not
            // set up yet.
            val tiles = withContext(Dispatchers.IO) { MApp.database!!.fullTilesDao.getTilesByParentId(tile.serverId) }
            childFragmentManager.beginTransaction()
                .replace(R.id.flOnlineGallery, GalleryFragment.newInstance(tiles)).commit()
        }
    }
}
