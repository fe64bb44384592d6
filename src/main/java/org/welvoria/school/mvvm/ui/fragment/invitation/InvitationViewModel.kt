/*
 * Holds the bar colour as LiveData. loadBarColor fetches it through InvitationRepository in
 * viewModelScope and posts it, null included, so observers receive it on the main thread.
 */
package org.welvoria.school.mvvm.ui.fragment.invitation

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.welvoria.school.mvvm.ui.base.BaseViewModel

class InvitationViewModel(
    app: Application,
    private val invitationRepository: InvitationRepository
) : BaseViewModel(app, invitationRepository) {

    val barColor: MutableLiveData<String?> = MutableLiveData()

    /** Loads the app's bar colour into barColor. */
    fun loadBarColor(): Job =
        viewModelScope.launch { barColor.postValue(invitationRepository.getBarColor()) }
}
