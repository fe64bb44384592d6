/*
 * Shows fieldData.title as plain text, or fieldData.describtion when the title is empty, and
 * answers null from value().
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.widget.TextView

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** A text shown in the form; it sends nothing. */
class LabelFormElement(formElementInterface: FormElementInterface) :
    FormElement(formElementInterface) {

    init {
        add(TextView(context)).text = fieldData.title.ifEmpty { fieldData.describtion }
    }

    override fun value(): String? = null
}
