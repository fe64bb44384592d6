/*
 * Room storage of detail rows per tile, found by serverId. The LiveData query updates its
 * observers after inserts or deletes made here.
 */
package org.welvoria.school.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welvoria.school.model.TileDetails

/** Blocking: for callers off the main thread. */
@Dao
interface TileDetailsDao {
    @Query("SELECT * FROM tile_details")
    fun findAll(): List<TileDetails>

    /**
     * Deletes only the rows whose primary keys match the given objects, not the whole table.
     */
    @Delete
    fun DeleteAll(list: List<TileDetails>)

    /** One tile's details, observed (the gallery page's likes). */
    @Query("SELECT * FROM tile_details WHERE serverId = :serverId")
    fun getTileDetails(serverId: Int): LiveData<TileDetails?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun inserDetails(tileDetails: TileDetails)
}
