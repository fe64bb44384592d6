/*
 * Room access to stored logins, the installed version and named app events. Both login and event
 * reads take the row with the highest id, so the latest insert wins; upsertAppEvent keeps one row
 * per event name.
 */
package org.welvoria.school.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.welvoria.school.model.AppVersionEntity
import org.welvoria.school.model.LoginInfo
import org.welvoria.school.mvvm.data.models.db.events.AppEvents

/** The last login, the installed version and the named app events (splash shown, last exit time...). */
@Dao
interface AppInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLoginInfo(loginInfo: LoginInfo)

    /**
     * Because rows are ordered by id descending, observers of several stored logins see the one
     * inserted last.
     */
    @Query("SELECT * FROM login_info ORDER BY id DESC LIMIT 1")
    fun getLoginInfo(): LiveData<LoginInfo?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppVersion(appVersion: AppVersionEntity)

    @Query("SELECT * FROM app_events WHERE eventName = :eventName ORDER BY id DESC LIMIT 1")
    suspend fun getAppEvent(eventName: String): AppEvents?

    @Query("SELECT * FROM app_events WHERE eventName = :eventName ORDER BY id DESC LIMIT 1")
    fun getLiveAppEvent(eventName: String): LiveData<AppEvents?>

    @Query("DELETE FROM app_events WHERE eventName = :eventName")
    suspend fun deleteAppEvent(eventName: String)

    @Insert
    suspend fun insertAppEvent(appEvents: AppEvents)

    /** Makes this the only event of its name. */
    @Transaction
    suspend fun upsertAppEvent(appEvents: AppEvents) {
        deleteAppEvent(appEvents.eventName ?: "")
        // apply changes the caller's own object, setting id to 0 before inserting. This insert has
        // no conflict strategy, so Room aborts it if the key is already taken.
        insertAppEvent(appEvents.apply { id = 0 })
    }
}
