/*
 * Room entity holding a tile's like state and counts, keyed by the tile's serverId.
 */
package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Likes and comment counts of one tile. */
@Entity(tableName = "tile_details")
class TileDetails {
    @PrimaryKey var serverId: Int = 0
    var liked: Boolean = false
    var likeCount: Int = 0
    var cmCount: Int = 0
}
