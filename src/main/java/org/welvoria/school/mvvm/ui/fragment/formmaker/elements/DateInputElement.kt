/*
 * A text field for dates, checked by splitting on "/" into three numbers.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.text.InputType

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** A (Persian) date written as yyyy/MM/dd. */
class DateInputElement(formElementInterface: FormElementInterface) :
    TextInputElement(formElementInterface) {

    init {
        editText.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        // The server's hint, when given, takes priority over the format hint.
        if (editText.hint.isNullOrEmpty()) editText.hint = "yyyy/MM/dd"
    }

    /**
     * "1402/7/15" passes; "1402/13/01" and "1402-07-15" fail. Only ranges are checked, so
     * "1402/02/31" passes, and any whole number is accepted as the year.
     */
    override fun isValidText(text: String): Boolean {
        val parts = text.split("/").map { it.toIntOrNull() }
        return parts.size == 3 && parts[0] != null && (parts[1] ?: 0) in 1..12 && (parts[2] ?: 0) in 1..31
    }
}
