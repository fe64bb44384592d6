/*
 * The base of every form element. Its constructor empties the row's parentView and puts its own
 * root there, with a title line unless withoutTitle is set or the title is empty. Subclasses add
 * views through add and keep fieldData.value current; checkedValues reads value() and validate().
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import org.welvoria.school.R
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/**
 * One field of a form: it draws itself into formElementInterface.parentView, keeps the typed value
 * in formMakerFieldData.value (so a rebound row shows it again) and checks it before sending.
 */
open class FormElement(val formElementInterface: FormElementInterface) {

    val fieldData = formElementInterface.formMakerFieldData
    val context = formElementInterface.context
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        // A recycled row may still hold an older element's views, so they are removed first.
        formElementInterface.parentView.removeAllViews()
        formElementInterface.parentView.addView(root)
        // The title shows only when withoutTitle is off and a title exists; subclasses with their
        // own label pass withoutTitle to avoid showing it twice.
        if (!formElementInterface.withoutTitle && fieldData.title.isNotEmpty()) {
            add(TextView(context).apply { text = fieldData.title })
        }
    }

    /** The field's key in the values sent to the server. */
    val fieldName: String get() = fieldData.fieldName

    /** A field that is not sent (label, spacer) returns null. */
    open fun value(): String? = fieldData.value

    /** A required field must not be empty; an element with its own rule adds it. */
    open fun validate(): Boolean = !isRequired() || fieldData.value.isNotBlank()

    /**
     * Required only when a property has id "required" and the value "true" exactly; "True" or a
     * missing property means optional.
     */
    fun isRequired(): Boolean =
        fieldData.properties.any { it.id == "required" && it.value == "true" }

    /**
     * Returns the view it was given, so subclasses can add and configure it in one expression.
     */
    fun <T : View> add(view: T): T {
        root.addView(view)
        return view
    }

    fun errorText(): String = context.getString(R.string.form_invalid_field)
}
