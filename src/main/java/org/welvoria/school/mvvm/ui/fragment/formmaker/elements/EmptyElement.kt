/*
 * A row that takes space in the form but adds nothing to the values sent.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** A blank space between fields; it sends nothing. */
class EmptyElement(formElementInterface: FormElementInterface) :
    FormElement(formElementInterface) {

    /**
     * checkedValues leaves out any element whose value is null, so this row never reaches the
     * server.
     */
    override fun value(): String? = null
}
