/*
 * Gives the text field a phone keypad. This init runs after the base has set its own input type,
 * so the phone type wins.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.text.InputType

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** A mobile number: 11 digits starting with "09", as the login screen asks. */
class MobileInputElement(formElementInterface: FormElementInterface) :
    TextInputElement(formElementInterface) {

    init {
        editText.inputType = InputType.TYPE_CLASS_PHONE
    }

    /**
     * A 10-digit entry or one starting 08 fails; an empty value never reaches this rule, since
     * validate skips it.
     */
    override fun isValidText(text: String) = text.matches(Regex("09\\d{9}"))
}
