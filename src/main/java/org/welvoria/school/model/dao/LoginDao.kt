/*
 * Room access used around login: login and version rows, named app events and the profile row.
 * Unlike AppInfoDao, reads here are one-shot suspend calls, and event inserts replace by key
 * instead of first deleting by name.
 */
package org.welvoria.school.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welvoria.school.model.AppVersionEntity
import org.welvoria.school.model.LoginInfo
import org.welvoria.school.mvvm.data.models.db.events.AppEvents
import org.welvoria.school.mvvm.data.models.local.profile.Profile

/** The login's own rows: the last login, the app version it was made with, app events and the user's ids. */
@Dao
interface LoginDao {
    /**
     * There is no ORDER BY, so with several login rows the one returned is not defined;
     * AppInfoDao.getLoginInfo picks the highest id instead.
     */
    @Query("SELECT * FROM login_info LIMIT 1")
    suspend fun getLoginInfo(): LoginInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLoginInfo(loginInfo: LoginInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppVersion(appVersionEntity: AppVersionEntity)

    /** The newest event of this name. */
    @Query("SELECT * FROM app_events WHERE eventName = :eventName ORDER BY id DESC LIMIT 1")
    suspend fun getAppEvent(eventName: String): AppEvents?

    @Query("DELETE FROM app_events WHERE eventName = :eventName")
    suspend fun deleteAppEvents(eventName: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppEvent(appEvents: AppEvents)

    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun getProfile(): Profile?

    @Query("UPDATE profile SET userId = :userId")
    suspend fun updateProfileUserId(userId: Int)

    /**
     * The update has no WHERE clause, so every profile row gets these names, and null arguments
     * are written as null.
     */
    @Query("UPDATE profile SET fname = :fName, lname = :lName")
    suspend fun updateProfileInfo(fName: String?, lName: String?)
}
