/*
 * Clears and bulk-inserts roulette rows; a row with id 0 gets a generated key.
 */
package org.welvoria.school.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.welvoria.school.model.roll.RouletteItem

@Dao
interface RouletteItemDao {
    @Query("DELETE FROM roulette_item")
    suspend fun deleteAllRouletteItems()

    @Insert
    suspend fun insertRouletteItems(items: List<RouletteItem>)
}
