package org.welvoria.school.mvvm.ui.fragment.formmaker

import android.app.Application
import org.welvoria.school.mvvm.data.repository.formmaker.FormMakerRepository
import org.welvoria.school.mvvm.ui.base.BaseViewModel

/** The form maker's view model. */
class FormMakerViewModel(app: Application, val formMakerRepository: FormMakerRepository) :
    BaseViewModel(app, formMakerRepository)
