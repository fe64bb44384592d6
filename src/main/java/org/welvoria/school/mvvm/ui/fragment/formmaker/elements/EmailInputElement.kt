/*
 * A text field with an email keyboard whose text must be an email address.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.text.InputType
import android.util.Patterns

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

class EmailInputElement(formElementInterface: FormElementInterface) :
    TextInputElement(formElementInterface) {

    init {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    /**
     * The whole text must match Android's EMAIL_ADDRESS pattern; a match inside a longer text
     * fails.
     */
    override fun isValidText(text: String) = Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
