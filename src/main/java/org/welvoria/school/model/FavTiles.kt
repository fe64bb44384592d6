/*
 * Room table of tile ids; the id is the row's key, so a tile can be stored at most once.
 */
package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fav_tiles")
class FavTiles(@PrimaryKey var tileId: Int = 0)
