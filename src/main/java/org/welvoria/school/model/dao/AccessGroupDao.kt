/*
 * Room DAO for access_groups that reads all groups or the checked one, switches the checked row
 * and replaces the whole table. setChecked sets checked to the result of id = :accessId on every
 * row, so the matching row gets 1 and all others 0. An id with no matching row leaves every group
 * unchecked.
 */
package org.welvoria.school.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.welvoria.school.model.AccessGroups

@Dao
interface AccessGroupDao {
    @Query("SELECT * FROM access_groups")
    suspend fun getAccessGroups(): List<AccessGroups>

    /**
     * LIMIT 1 returns a single row; null means no group is checked.
     */
    @Query("SELECT * FROM access_groups WHERE checked = 1 LIMIT 1")
    suspend fun getCheckedAccessGroup(): AccessGroups?

    @Query("UPDATE access_groups SET checked = (id = :accessId)")
    suspend fun setChecked(accessId: Int)

    @Query("DELETE FROM access_groups")
    suspend fun deleteAll()

    /**
     * REPLACE means that when the list holds two groups with the same id, the later one is kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(accessGroups: List<AccessGroups>)

    /**
     * Room runs the delete and insert in one transaction, so if the insert fails the delete is
     * rolled back and readers never see the table empty partway through.
     */
    @Transaction
    suspend fun deleteAndInsertAccess(accessGroups: List<AccessGroups>) {
        deleteAll()
        insertAll(accessGroups)
    }
}
