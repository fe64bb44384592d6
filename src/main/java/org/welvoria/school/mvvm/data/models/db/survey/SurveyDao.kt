/*
 * Room DAO for survey rows keyed by c_id, with LiveData and suspend reads. updateSurvey replaces a
 * row by deleting it and then inserting it, inside one transaction.
 */
package org.welvoria.school.mvvm.data.models.db.survey

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.welvoria.school.mvvm.data.models.local.survey.Survey

@Dao
interface SurveyDao {
    @Query("SELECT * FROM survey WHERE c_id=:cId")
    fun getSurvey(cId: Int): LiveData<Survey>

    @Query("SELECT * FROM survey WHERE c_id=:cId")
    suspend fun getSurveyId(cId: Int): Survey

    /**
     * IGNORE skips the insert when a conflicting row exists, which is why updateSurvey deletes
     * first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun upsertSurvey(survey: Survey)

    @Delete
    suspend fun deletetSurvey(survey: Survey)

    @Transaction
    suspend fun updateSurvey(survey: Survey) {
        deletetSurvey(survey)
        upsertSurvey(survey)
    }
}
