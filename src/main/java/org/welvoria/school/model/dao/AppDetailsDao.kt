/*
 * Room queries for the app's settings row, drawer items and notifications. Settings can be read
 * once or observed as LiveData, while drawers and settings are replaced as whole tables through
 * transactional delete-then-insert methods.
 */
package org.welvoria.school.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.Notification
import org.welvoria.school.mvvm.data.models.db.settings.Settings

/** Settings, drawer items and notifications of the app. */
@Dao
interface AppDetailsDao {
    /**
     * With no ORDER BY, any one row may come back when several exist; deleteAndInsertSettings
     * keeps the table to a single row.
     */
    @Query("SELECT * FROM settings LIMIT 1")
    suspend fun getSettings(): Settings?

    @Query("SELECT * FROM settings LIMIT 1")
    fun getLiveSettings(): LiveData<Settings?>

    @Query("SELECT * FROM notification")
    suspend fun getNotifications(): List<Notification>

    @Query("SELECT * FROM drawer")
    suspend fun getDrawers(): List<Drawer>

    @Query("DELETE FROM drawer")
    suspend fun deleteDrawers()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDrawers(drawers: List<Drawer>)

    /**
     * The delete and the insert commit together. The table ends up holding exactly the given list,
     * an empty list clears it, and a failed insert undoes the delete.
     */
    @Transaction
    suspend fun deleteAndInsertDrawers(drawers: List<Drawer>) {
        deleteDrawers()
        insertDrawers(drawers)
    }

    @Query("DELETE FROM settings")
    suspend fun deleteSettings()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSettings(settings: Settings)

    @Transaction
    suspend fun deleteAndInsertSettings(settings: Settings) {
        deleteSettings()
        insertSettings(settings)
    }
}
