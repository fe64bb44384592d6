/*
 * Room storage of form-builder field values, one row per form and field name.
 */
package org.welvoria.school.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welvoria.school.model.formBuilder.FormFieldData

@Dao
interface FormBuilderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAndUpdateFormElement(formFieldData: FormFieldData)

    /**
     * IGNORE leaves an existing row with the same formId and fieldName untouched, where the
     * REPLACE insert above overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotExist(formFieldData: FormFieldData)

    @Query("SELECT * FROM form_field WHERE formId = :formId AND fieldName = :fieldName")
    suspend fun getFormElement(formId: Int, fieldName: String): FormFieldData
}
