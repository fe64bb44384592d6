/*
 * Refreshes a form element's value from the form-builder table and stores the whole element as
 * JSON in the tile's eventData. It changes both formElementData and currentTile.
 */
package org.welvoria.school.controller.extention

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.dao.FormBuilderDao
import org.welvoria.school.model.formBuilder.FormBuilderData
import org.welvoria.school.model.formBuilder.FormElementData
import org.welvoria.school.model.formBuilder.FormFieldData

internal suspend fun updateFormElementEventData(formBuilderDao: FormBuilderDao,
                                       formBuilderData: FormBuilderData,
                                       formElementData: FormElementData,
                                       currentTile: TileAdapterModel,
                                       formFieldData: FormFieldData) {

    // The row is inserted if absent first, so the read below finds a row for this field.
    withContext(Dispatchers.IO) {
        formBuilderDao.insertIfNotExist(formFieldData)
    }

    // The row is looked up by the form's id and the element's field name.
    val formField = formBuilderDao.getFormElement(formBuilderData.formId, formElementData.fieldName)

    // an unsaved temporary value takes precedence over the stored one
    formElementData.fieldValue =
            if (formField.tempFieldValue.isNullOrEmpty()) formField.fieldValue
            else formField.tempFieldValue

    // The whole FormElementData is serialized, so the tile carries all its fields along with the
    // refreshed value.
    val formElementJson = Gson().toJson(formElementData)
    currentTile.eventData = formElementJson
}
