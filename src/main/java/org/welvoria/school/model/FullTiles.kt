/*
 * Room entity holding one tile's content, pricing, counters and home-page size in full_tiles.
 */
package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored tile (rows of the tile files that the data zip brings); a shortcut row takes its target's serverId. */
@Entity(tableName = "full_tiles")
class FullTiles {
    /**
     * Room assigns this local key when it is 0 at insert, so several rows can share one serverId.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    var serverId: Int = 0
    var parentId: Int = 0
    var title: String = ""
    var description: String = ""
    var coverUrl: String = ""
    var event: String = ""
    var eventData: String = ""
    var backgroundImage: String? = null
    var beforeVideo: String? = null
    var tags: String? = null
    var price: Long = 0
    var priceActive: Boolean = false
    var preReqId: Int = 0
    var cmCount: Int = 0
    var likeCount: Int = 0
    /** Home-page size: width and height as percentages of the display width. */
    var percentWidth: Int = 100
    /**
     * Worked example: on a 1080-pixel-wide display, the defaults 100 and 30 give a tile 1080 by
     * 324 pixels.
     */
    var percentHeight: Int = 30
}
