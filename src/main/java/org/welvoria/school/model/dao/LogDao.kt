/*
 * Room storage of usage logs: an insert replaces any row with the same key, and getAll returns
 * every stored row.
 */
package org.welvoria.school.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welvoria.school.model.LogTiles

@Dao
interface LogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAndUpdate(logTiles: LogTiles)

    @Query("SELECT * FROM log_tiles")
    suspend fun getAll(): List<LogTiles>
}
