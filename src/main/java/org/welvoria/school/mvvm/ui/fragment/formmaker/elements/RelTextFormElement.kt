/*
 * Shows fieldData.value in a plain TextView; no listener is attached, so the value stays exactly
 * as the form supplied it.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.widget.TextView

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** A read-only value the form brings with it (its value, or one given in valueEls); it is sent as is. */
class RelTextFormElement(formElementInterface: FormElementInterface) :
    FormElement(formElementInterface) {

    init {
        add(TextView(context)).text = fieldData.value
    }
}
