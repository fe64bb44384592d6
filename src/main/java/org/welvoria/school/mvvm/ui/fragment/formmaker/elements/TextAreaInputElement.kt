/*
 * A multi-line text field of at least three lines; this init runs after the base, replacing
 * whatever input type the base chose.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.text.InputType

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

class TextAreaInputElement(formElementInterface: FormElementInterface) :
    TextInputElement(formElementInterface) {

    init {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        editText.minLines = 3
    }
}
