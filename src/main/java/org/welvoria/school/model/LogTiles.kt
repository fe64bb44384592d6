/*
 * Room entity whose key is the pair tileId and type, so each tile has at most one row per type.
 */
package org.welvoria.school.model

import androidx.room.Entity

/** A usage log row of a tile (type "click"...). */
@Entity(tableName = "log_tiles", primaryKeys = ["tileId", "type"])
class LogTiles {
    var tileId: Int = 0
    var type: String = ""
}
