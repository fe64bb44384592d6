/*
 * Loads every tile whose event is "Shortcut" and saves it back through the same DAO. If its target
 * tile exists, the shortcut takes that tile's event, price, prerequisite, video flag and tags.
 * Otherwise it becomes "Simple" or "Disabled", depending on whether the target id has child tiles.
 * The target id comes from eventData, either as a JSON KeyValueObject or as a bare number.
 */
package org.welvoria.school.controller.extention

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.mvvm.data.models.local.KeyValueObject
import org.greenrobot.eventbus.EventBus

// Links every shortcut tile to the tile it points at, or disables it when no target is known.
suspend fun readyShortcutTiles(reload: Boolean) {
    val fullTilesDao = MApp.database!!.fullTilesDao

    val shortcutTiles = fullTilesDao.getTilesByEvent("Shortcut")
    for (shortcutTile in shortcutTiles) {
        if (shortcutTile.eventData.isNotEmpty()) {
            var keyValueObject: KeyValueObject? = null
            try {
                keyValueObject = Gson().fromJson(shortcutTile.eventData, KeyValueObject::class.java)
            } catch (ignored: Exception) {
            }

            if (keyValueObject != null) {
                // A bare "42" fails to parse as an object, so it is read directly as 42. A value
                // that is not numeric, in either form, gives -1.
                shortcutTile.serverId = keyValueObject.extraData.toIntOrNull() ?: -1
            } else {
                shortcutTile.serverId = shortcutTile.eventData.toIntOrNull() ?: -1
            }

            var foundTile: FullTiles? = null
            withContext(Dispatchers.IO) {
                foundTile = fullTilesDao.getTileByServerId(shortcutTile.serverId)
            }
            if (foundTile != null) {
                shortcutTile.serverId = foundTile!!.serverId
                shortcutTile.event = foundTile!!.event
                // Only a bare-number shortcut takes the target's eventData. A JSON one keeps its
                // own.
                if (keyValueObject == null) {
                    shortcutTile.eventData = foundTile!!.eventData
                }
                shortcutTile.preReqId = foundTile!!.preReqId
                shortcutTile.price = foundTile!!.price
                shortcutTile.priceActive = foundTile!!.priceActive
                shortcutTile.beforeVideo = foundTile!!.beforeVideo
                // The shortcut's own background image is kept, and the target's is used only when
                // it has none.
                if (shortcutTile.backgroundImage.isNullOrEmpty()) {
                    shortcutTile.backgroundImage = foundTile!!.backgroundImage
                }
                shortcutTile.description = "Shortcut"
                shortcutTile.tags = foundTile!!.tags
                withContext(Dispatchers.IO) {
                    fullTilesDao.insertTile(shortcutTile)
                }
            } else {
                var tiles: List<FullTiles> = ArrayList()
                withContext(Dispatchers.IO) {
                    tiles = fullTilesDao.getTilesByParentId(shortcutTile.serverId)
                }

                // Example: id 7 with no tiles whose parent is 7 becomes "Disabled". Id 7 with
                // children, or id 0, becomes "Simple".
                shortcutTile.event =
                    if (shortcutTile.serverId != 0 && tiles.isEmpty()) "Disabled" else "Simple"
                shortcutTile.description = "Shortcut"
                shortcutTile.preReqId = 0
                shortcutTile.price = 0
                withContext(Dispatchers.IO) {
                    fullTilesDao.insertTile(shortcutTile)
                }
            }
        } else {
            // Empty eventData names no target, so the tile is disabled and its price and
            // prerequisite are cleared.
            shortcutTile.event = "Disabled"
            shortcutTile.preReqId = 0
            shortcutTile.price = 0
            withContext(Dispatchers.IO) {
                fullTilesDao.insertTile(shortcutTile)
            }
        }
    }
    // "reloadPage" is posted only after every shortcut has been written.
    if (reload)
        EventBus.getDefault().post(LoadAppEvent("reloadPage"))
}
