/*
 * Reads and writes the signed-in user's profile row and the profile settings row. Profile and
 * ProfileSettings default their id to 1, so the REPLACE inserts overwrite that one row. The UPDATE
 * queries have no WHERE clause and change every row in the table.
 */
package org.welvoria.school.mvvm.data.models.db.profile

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welvoria.school.mvvm.data.models.local.profile.Profile

@Dao
interface ProfileDao {
    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun getProfile(): Profile

    @Query("SELECT * FROM profile LIMIT 1")
    fun getLiveProfile(): LiveData<Profile?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAndUpdate(profile: Profile)

    @Query("UPDATE profile SET score = :score")
    suspend fun updateProfileScore(score: Int)

    @Query("UPDATE profile SET userId = :userId")
    suspend fun updateProfile(userId: Int)

    @Query("UPDATE profile SET fname = :fname, lname = :lname")
    suspend fun updateProfileInfo(fname: String?, lname: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfileSettings(profileSettings: ProfileSettings)
}
