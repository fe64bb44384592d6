/*
 * Builds an EditText bound to fieldData.value, picks its keypad and format rule from
 * fieldData.inputtype, and on validate shows the error text on the field itself.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.text.InputType
import android.widget.EditText

import androidx.core.widget.doAfterTextChanged

import org.welvoria.school.mvvm.other.enums.FormInputTypes
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** Text, number and national-code fields (and the base of email, mobile and text area). */
open class TextInputElement(formElementInterface: FormElementInterface) :
    FormElement(formElementInterface) {

    val editText: EditText = add(EditText(context)).apply {
        hint = if (formElementInterface.withoutTitle) fieldData.title else fieldData.describtion
        setText(fieldData.value)
        // Spaces in inputtype are dropped before it is matched against the FormInputTypes values.
        inputType = when (fieldData.inputtype.replace(" ", "")) {
            FormInputTypes.NUMBER.value, FormInputTypes.NATIONAL_CODE.value -> InputType.TYPE_CLASS_NUMBER
            else -> InputType.TYPE_CLASS_TEXT
        }
        // The stored value is trimmed on every change, so validate sees "  12 " as "12".
        doAfterTextChanged { fieldData.value = it.toString().trim() }
    }

    /** The rule a non-empty value must meet. */
    open fun isValidText(text: String): Boolean = when (fieldData.inputtype.replace(" ", "")) {
        FormInputTypes.NUMBER.value -> text.all { it.isDigit() }
        // Exactly ten digits: "0123456789" passes, while nine digits or any letter fails.
        FormInputTypes.NATIONAL_CODE.value -> text.length == 10 && text.all { it.isDigit() }
        else -> true
    }

    override fun validate(): Boolean {
        val text = fieldData.value
        // An empty value skips the format rule, leaving the decision to super.validate() alone.
        val valid = super.validate() && (text.isEmpty() || isValidText(text))
        editText.error = if (valid) null else errorText()
        return valid
    }
}
