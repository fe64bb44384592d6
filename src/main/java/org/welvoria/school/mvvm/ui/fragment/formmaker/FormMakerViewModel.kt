/*
 * Loads and submits a server form, and relays file picks between form elements and the screen.
 * Each request first checks the network, then posts Loading and finally Success or Error to its
 * LiveData. A thrown call and a failed or empty answer both end as Error, with getMessage's text
 * when a response exists. A file pick is a two-step handshake: pickFile stores the callback and
 * posts the field, then filePicked writes the result back and clears the request.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerFieldData
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses
import org.welvoria.school.mvvm.data.repository.formmaker.FormMakerRepository
import org.welvoria.school.mvvm.ui.base.BaseViewModel
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource

class FormMakerViewModel(
    app: Application,
    private val formMakerRepository: FormMakerRepository
) : BaseViewModel(app, formMakerRepository) {

    /**
     * Holds the form to draw; the fragment ignores Loading and draws on Success.
     */
    val form: MutableLiveData<Resource<FormMakerData>> = MutableLiveData()
    /**
     * Holds the outcome of the last send.
     */
    val sendResponse: MutableLiveData<Resource<BaseResponses>> = MutableLiveData()

    /** The file field waiting for the picker, and what to do with the chosen file. */
    val filePickRequest: MutableLiveData<FormMakerFieldData?> = MutableLiveData()
    /**
     * Kept only between pickFile and the next pick; a later pickFile replaces it.
     */
    private var onFilePicked: ((String) -> Unit)? = null

    /**
     * With no network it posts an Error with an empty message and NETWORK_ERROR, and skips
     * Loading.
     */
    fun getForm(formId: Int) = viewModelScope.launch {
        if (!hasInternetConnection()) {
            form.postValue(Resource.Error("", null, ErrorType.NETWORK_ERROR))
            return@launch
        }
        form.postValue(Resource.Loading())
        // Any exception from the call turns into null, which becomes an Error with an empty
        // message.
        val response = runCatching { formMakerRepository.getForm(formId) }.getOrNull()
        val data = response?.body()?.formMakerData
        // Success needs an HTTP success and a formMakerData in the body; a 200 answer without one
        // is still an Error.
        form.postValue(
            if (response != null && response.isSuccessful && data != null) Resource.Success(data)
            else Resource.Error(response?.let { getMessage(it) } ?: "", null, ErrorType.SERVER_ERROR)
        )
    }

    fun sendForm(formId: Int, values: Map<String, String>) = viewModelScope.launch {
        if (!hasInternetConnection()) {
            sendResponse.postValue(Resource.Error("", null, ErrorType.NETWORK_ERROR))
            return@launch
        }
        sendResponse.postValue(Resource.Loading())
        val response = runCatching { formMakerRepository.sendForm(formId, values) }.getOrNull()
        val body = response?.body()
        // A result of "-1" counts as a failure even on HTTP 200, so its message comes from
        // getMessage.
        sendResponse.postValue(
            if (response != null && response.isSuccessful && body != null && body.result != "-1") Resource.Success(body)
            else Resource.Error(response?.let { getMessage(it) } ?: "", null, ErrorType.SERVER_ERROR)
        )
    }

    fun pickFile(field: FormMakerFieldData, onPicked: (String) -> Unit) {
        onFilePicked = onPicked
        // Uses value, not postValue, so it must run on the main thread; the fragment's observer
        // opens the picker.
        filePickRequest.value = field
    }

    fun filePicked(uri: String) {
        // Writes the uri into the waiting field, so validation and checkedValues see it even if
        // the row is not rebound.
        filePickRequest.value?.value = uri
        onFilePicked?.invoke(uri)
        // Clearing it keeps the observer from opening the picker again for the same field.
        filePickRequest.value = null
    }
}
