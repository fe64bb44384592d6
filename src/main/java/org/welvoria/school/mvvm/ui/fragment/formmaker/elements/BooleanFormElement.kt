/*
 * A checkbox field that stores its state as text in the field's value.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.widget.CheckBox

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** A yes/no field, sent as "true" or "false"; a required one must be ticked. */
class BooleanFormElement(formElementInterface: FormElementInterface) :
    FormElement(formElementInterface) {

    private val checkBox: CheckBox = add(CheckBox(context)).apply {
        text = fieldData.title
        isChecked = fieldData.value == "true"
        // Writes the value back in normal form, so a field that came with "" or any text other
        // than "true" is sent as "false" even if never touched.
        fieldData.value = isChecked.toString()
        setOnCheckedChangeListener { _, checked -> fieldData.value = checked.toString() }
    }

    override fun validate(): Boolean {
        // Required means ticked; an unticked optional box is valid.
        val valid = !isRequired() || checkBox.isChecked
        checkBox.error = if (valid) null else errorText()
        return valid
    }
}
