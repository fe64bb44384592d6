package org.welvoria.school.mvvm.ui.activity.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.fragment.onlinegallery.GalleryFragment

/** A "Gallery" tile: its child tiles, shown one per page in GalleryFragment. */
suspend fun openGallery(item: TileAdapterModel, activity: MainActivity) {
    val tiles = withContext(Dispatchers.IO) { MApp.database!!.fullTilesDao.getTilesByParentId(item.serverId) }
    activity.setHeaderTitle(item.title)
    activity.mainViewModel.pageId = item.serverId.toString()
    MApp.dataParser.pageHistory!!.add(createTileForHistory(item.title, item.serverId))
    activity.mainViewModel.fragNavController?.pushFragmentSaveCurrent(GalleryFragment.newInstance(tiles))
}
