package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** The city list: the same choice as SelectInputElement, over the cities the form serves. */
class SelectCityFormInputElement(formElementInterface: FormElementInterface) :
    SelectInputElement(formElementInterface)
