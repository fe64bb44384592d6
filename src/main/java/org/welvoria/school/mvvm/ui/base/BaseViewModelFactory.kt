/*
 * A view-model factory that hands every model the same Application and repository.
 */
package org.welvoria.school.mvvm.ui.base

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a view model through its (Application, repository) constructor. */
class BaseViewModelFactory(private val app: Application, private val repository: Any) : ViewModelProvider.Factory {
    /**
     * Takes the first public constructor with two parameters whose second accepts the repository.
     * When none matches, first throws NoSuchElementException; the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.constructors.first { c ->
            c.parameterTypes.size == 2 && c.parameterTypes[1].isInstance(repository)
        }.newInstance(app, repository) as T
}
