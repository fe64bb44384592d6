/*
 * Shows the stored time in a TextView; a tap opens a 24-hour picker whose choice becomes
 * fieldData.value and clears any error shown.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.app.TimePickerDialog
import android.widget.TextView

import java.util.Locale

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** A time of day chosen in a time picker, sent as HH:mm. */
class TimeInputElement(formElementInterface: FormElementInterface) :
    FormElement(formElementInterface) {

    private val tvTime: TextView = add(TextView(context)).apply {
        hint = fieldData.title
        text = fieldData.value
        setOnClickListener {
            // The picker always opens at 12:00, not at the stored time; Locale.ROOT keeps the
            // digits ASCII, so 9 and 5 give "09:05".
            TimePickerDialog(context, { _, hour, minute ->
                fieldData.value = String.format(Locale.ROOT, "%02d:%02d", hour, minute)
                text = fieldData.value
                error = null
            }, 12, 0, true).show()
        }
    }

    override fun validate(): Boolean {
        val valid = super.validate()
        tvTime.error = if (valid) null else errorText()
        return valid
    }
}
