/*
 * get returns the row with the highest id for a name, and upsert deletes all of that name's rows
 * before inserting.
 */
package org.welvoria.school.mvvm.data.models.db.events

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

/** Named app events; each name keeps its latest row. */
@Dao
interface AppEventsDao {
    @Query("SELECT * FROM app_events WHERE eventName = :name ORDER BY id DESC LIMIT 1")
    suspend fun get(name: String): AppEvents?

    @Query("DELETE FROM app_events WHERE eventName = :name")
    suspend fun delete(name: String)

    @Insert
    suspend fun insert(event: AppEvents)

    @Transaction
    suspend fun upsert(event: AppEvents) {
        delete(event.eventName ?: "")
        insert(event)
    }
}
