/*
 * Room entity for the roulette; header rows and slice rows share one table.
 */
package org.welvoria.school.model.roll

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A roulette header row (item = false) or one of its slices (item = true, value = the slice cover). */
@Entity(tableName = "roulette_item")
class RouletteItem {
    /**
     * When left at 0, Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    var item: Boolean = false
    var parentId: Int = 0
    var title: String = ""
    var value: String? = null
}
