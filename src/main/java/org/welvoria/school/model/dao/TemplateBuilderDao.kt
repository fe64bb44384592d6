/*
 * Room storage for templates built from server data. A template has rows linked by templateId, and
 * each row has children linked by rowId. Templates, rows and children are each replaced as a whole
 * table through a transactional delete-then-insert method. API answers, paged raw data and
 * processed data are upserted by key, and their LiveData queries re-emit when those tables change.
 */
package org.welvoria.school.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.welvoria.school.mvvm.data.models.db.template.DynamicApiResult
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRawData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows

/** Templates, their rows and children, api answers and processed template data. */
@Dao
interface TemplateBuilderDao {
    @Query("SELECT * FROM template WHERE id = :templateId")
    suspend fun getTemplateById(templateId: Int): Template?

    @Query("SELECT * FROM template_rows WHERE templateId = :templateId ORDER BY rowId")
    suspend fun getTemplateRows(templateId: Int): List<TemplateRows>

    /**
     * Returns the children of one row in id order, so repeated reads give the same order.
     */
    @Query("SELECT * FROM template_childes WHERE rowId = :rowId ORDER BY id")
    suspend fun getRowChildesById(rowId: Int): List<TemplateChildes>

    @Query("DELETE FROM template")
    suspend fun deleteTemplates()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplates(list: List<Template>)

    /**
     * The delete and insert form one transaction, so a failing insert rolls back the delete; an
     * empty list leaves no templates.
     */
    @Transaction
    suspend fun deleteAndUpdateTemplates(list: List<Template>) {
        deleteTemplates()
        insertTemplates(list)
    }

    @Query("DELETE FROM template_rows")
    suspend fun deleteTemplateRows()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplateRows(list: List<TemplateRows>)

    /**
     * Replaces the rows of all templates, not only those of one template.
     */
    @Transaction
    suspend fun deleteAndUpdateTemplateRows(list: List<TemplateRows>) {
        deleteTemplateRows()
        insertTemplateRows(list)
    }

    @Query("DELETE FROM template_childes")
    suspend fun deleteTemplateChildes()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplateChildes(list: List<TemplateChildes>)

    /**
     * Clears the children of every row before inserting the new list.
     */
    @Transaction
    suspend fun deleteAndUpdateTemplateChildes(list: List<TemplateChildes>) {
        deleteTemplateChildes()
        insertTemplateChildes(list)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplateResult(result: DynamicApiResult)

    /**
     * Emits null until a result with this name is stored, and again after
     * deleteAllTemplateResults.
     */
    @Query("SELECT * FROM template_result WHERE name = :name")
    fun getLiveTemplateResultById(name: String): LiveData<DynamicApiResult?>

    @Query("DELETE FROM template_result")
    suspend fun deleteAllTemplateResults()

    /**
     * Sorts by page, so pages inserted out of order still read back in sequence.
     */
    @Query("SELECT * FROM template_raw_data WHERE templateId = :templateId ORDER BY page")
    suspend fun getTemplateRawDataList(templateId: Int): List<TemplateRawData>

    @Query("SELECT * FROM template_raw_data WHERE templateId = :templateId ORDER BY page")
    fun getTemplateRawLiveData(templateId: Int): LiveData<List<TemplateRawData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplateRawData(data: TemplateRawData)

    @Query("SELECT * FROM template_processed_data WHERE id = :id")
    suspend fun getTemplateProcessedDataById(id: Int): TemplateProcessedData?

    @Query("SELECT * FROM template_processed_data WHERE groupTemplateIdentity = :identity")
    fun getTemplateProcessedLiveData(identity: String): LiveData<TemplateProcessedData?>

    /**
     * REPLACE makes this an upsert: a row with the same key gives way to the new one, and
     * observers of getTemplateProcessedLiveData see the change.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertTemplateProcessedData(data: TemplateProcessedData)
}
