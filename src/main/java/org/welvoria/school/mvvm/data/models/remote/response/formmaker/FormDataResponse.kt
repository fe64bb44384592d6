/*
 * formMakerData is nullable with no default, so an answer without it leaves the field null, and it
 * needs a check before use.
 */
package org.welvoria.school.mvvm.data.models.remote.response.formmaker

import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses

/** A form's structure; fetched with a record id, its fields carry that record's values. */
class FormDataResponse : BaseResponses() {
    var formMakerData: FormMakerData? = null
}
