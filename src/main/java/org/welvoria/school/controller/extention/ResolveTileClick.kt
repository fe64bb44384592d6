/*
 * Resolves a clicked tile on the IO dispatcher. The item's eventData is parsed as an integer id
 * and used to fetch the full tile from the database. When a tile is found, its fields overwrite
 * the clicked item, which is then passed to eventClick together with the view model and template
 * children. When no tile is found, the view model's page id is set from the item's server id, and
 * a "Simple" event carrying the item is posted on the default EventBus.
 */
package org.welvoria.school.controller.extention

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.greenrobot.eventbus.EventBus

suspend fun resolveTileClick(
    item: TileAdapterModel,
    utils: AppUtils,
    mainViewModel: MainViewModel,
    templateChildes: TemplateChildes?
) {
    withContext(Dispatchers.IO) {
        // toInt throws NumberFormatException if eventData is not a decimal integer, and it does so
        // before any lookup takes place.
        val tiles =
            MApp.database!!.fullTilesDao
                .get(item.eventData.toInt())
        if (tiles != null) {

            // The item is changed in place, so every holder of this same object sees the database
            // values afterwards, including the replaced eventData.
            item.serverId = tiles.serverId
            item.title = tiles.title
            item.backgroundImage = tiles.backgroundImage
            item.beforeVideo = tiles.beforeVideo
            item.price = tiles.price
            item.preReqId = tiles.preReqId
            item.event = tiles.event
            item.eventData = tiles.eventData

            // This call runs inside the IO context, not on the main thread. The re-dispatch comes
            // within the 800 ms click debounce, so the debounce is lifted for it.
            AppSchema.instance.clickDisable = false
            utils.eventClick(
                item,
                mainViewModel,
                templateChildes
            )
        } else {
            // This branch also runs in the IO context.
            mainViewModel.pageId = item.serverId.toString()
            EventBus.getDefault().post(Event("Simple", item))
        }
    }
}
