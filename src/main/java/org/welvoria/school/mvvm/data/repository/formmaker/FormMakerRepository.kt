package org.welvoria.school.mvvm.data.repository.formmaker

import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.api.accountApi
import org.welvoria.school.mvvm.data.db.AppDatabase

/** A form's structure from the server, and the sending of its values. */
class FormMakerRepository(val database: AppDatabase) {

    suspend fun getForm(formId: Int) = RetrofitInstance.accountApi.getProfileAdditionalForm(formId)

    suspend fun sendForm(formId: Int, values: Map<String, String>) =
        RetrofitInstance.apiInterface.sendProfileAdditionalForm(formId, values)
}
