/*
 * Form-builder models: the stored value row of a field, and small event-data holders that name a
 * form or a field.
 */
package org.welvoria.school.model.formBuilder

import androidx.room.Entity

/** A stored value of one form-builder field. */
@Entity(tableName = "form_field", primaryKeys = ["formId", "fieldName"])
class FormFieldData {
    var formId: Int = 0
    /**
     * Forms the composite key together with formId, so a field name has one row per form.
     */
    var fieldName: String = ""
    var fieldValue: String? = null
    var tempFieldValue: String? = null
}

/** The form a form-builder tile belongs to. */
class FormBuilderData(var formId: Int = 0)

/** Event data of a form-builder element tile. */
class FormElementData(var fieldName: String = "", var fieldValue: String? = null)
