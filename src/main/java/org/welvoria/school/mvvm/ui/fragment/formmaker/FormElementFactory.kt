/*
 * Turns a form input type into the matching form element object and passes it to a caller's
 * callback instead of returning it. Every element is built from the same FormElementInterface the
 * factory was given, so all elements from one factory share its context, parent view, field data,
 * view model and navigation. Several types map to one element class, and a type with no branch
 * yields no element at all.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker

import org.welvoria.school.mvvm.other.enums.FormInputTypes
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.AttachHolderElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.BooleanFormElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.DateInputElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.EmailInputElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.EmptyElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.FileInputElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.FormElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.LabelFormElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.MobileInputElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.RelTextFormElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.SelectCityFormInputElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.SelectInputElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.TextAreaInputElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.TextInputElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.TimeInputElement

/**
 * The interface is set only at construction. It is private and nothing here reassigns it, so
 * building elements for another field or form takes a new factory.
 */
class FormElementFactory(
    private var formElementInterface: FormElementInterface
) {

    /**
     * Runs synchronously: the element is built and the callback runs before this returns. With the
     * default null callback, the element is still constructed but then dropped, so a caller that
     * wants the element must pass returnElement.
     */
    fun createElement(
        formInputType: FormInputTypes?,
        returnElement: ((FormElement) -> Unit)? = null
    ) {
        // A null type, or any type not listed, falls to else and builds nothing. The element
        // built is handed to returnElement.
        val element: FormElement? = when (formInputType) {

            FormInputTypes.TEXT -> {
                TextInputElement(formElementInterface)
            }

            FormInputTypes.EMAIL-> {
                EmailInputElement(formElementInterface)
            }

            FormInputTypes.TEL-> {
                MobileInputElement(formElementInterface)
            }

            FormInputTypes.TEXT_AREA->{
                TextAreaInputElement(formElementInterface)
            }

            // NUMBER builds the same TextInputElement as TEXT; no number-specific element class is
            // chosen here.
            FormInputTypes.NUMBER->{
                TextInputElement(formElementInterface)
            }

            FormInputTypes.TIME->{
                TimeInputElement(formElementInterface)
            }

            FormInputTypes.DATE->{
                DateInputElement(formElementInterface)
            }

            // SELECT and every SELECT_ variant except SELECT_CITY share SelectInputElement, so any
            // difference between them cannot come from the class chosen here.
            FormInputTypes.SELECT->{
                SelectInputElement(formElementInterface)
            }

            FormInputTypes.SELECT_ACCESS_GROUP->{
                SelectInputElement(formElementInterface)
            }

            FormInputTypes.SELECT_APP_USER->{
                SelectInputElement(formElementInterface)
            }

            FormInputTypes.SELECT_EXAM->{
                SelectInputElement(formElementInterface)
            }

            FormInputTypes.SELECT_OPERATOR->{
                SelectInputElement(formElementInterface)
            }

            FormInputTypes.SELECT_PRACTICE->{
                SelectInputElement(formElementInterface)
            }

            // SELECT_CITY is the only select type given its own element class.
            FormInputTypes.SELECT_CITY->{
                SelectCityFormInputElement(formElementInterface)
            }

            FormInputTypes.SELECT_PROVINCE->{
                SelectInputElement(formElementInterface)
            }

            FormInputTypes.SELECT_TILE->{
                SelectInputElement(formElementInterface)
            }

            // NATIONAL_CODE, like NUMBER, reuses the plain text element.
            FormInputTypes.NATIONAL_CODE->{
                TextInputElement(formElementInterface)
            }

            FormInputTypes.LABEL->{
                LabelFormElement(formElementInterface)
            }

            FormInputTypes.FILE->{
                FileInputElement(formElementInterface)
            }

            FormInputTypes.ATTACH_FILE->{
                AttachHolderElement(formElementInterface)
            }

            FormInputTypes.EMPTY_VIEW->{
                EmptyElement(formElementInterface)
            }

            FormInputTypes.BOOLEAN->{
                BooleanFormElement(formElementInterface)
            }

            FormInputTypes.RelText->{
                RelTextFormElement(formElementInterface)
            }

            else -> null
        }
        // The callback runs only when both the element and the callback are non-null. For example,
        // a null type gives a null element, so the callback is skipped.
        element?.let { returnElement?.invoke(it) }
    }
}
