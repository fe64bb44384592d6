/*
 * Room table of tile ids; the id is the whole row and its key, so each tile appears at most once.
 */
package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmark_tiles")
class BookmarkTiles(@PrimaryKey var tileId: Int = 0)
