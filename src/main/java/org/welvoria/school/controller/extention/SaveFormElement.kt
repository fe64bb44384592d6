/*
 * Saves a form field through the DAO's combined insert-or-update method.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.model.dao.FormBuilderDao
import org.welvoria.school.model.formBuilder.FormFieldData

internal suspend fun saveFormElement(formBuilderDao: FormBuilderDao, formFieldData: FormFieldData) {
    formBuilderDao.insertAndUpdateFormElement(formFieldData)
}
