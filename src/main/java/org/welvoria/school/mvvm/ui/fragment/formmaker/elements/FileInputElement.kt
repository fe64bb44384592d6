/*
 * A button and a label for a file field. The button asks FormMakerViewModel to start a pick; the
 * view model stores the result in the field and this element shows it.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.widget.Button
import android.widget.TextView

import org.welvoria.school.R
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** A file chosen on the device; the form screen opens the picker and sends the chosen file's address. */
open class FileInputElement(formElementInterface: FormElementInterface) :
    FormElement(formElementInterface) {

    /**
     * Starts from the stored value, so a rebound row still shows the file chosen earlier.
     */
    private val tvFile: TextView = add(TextView(context)).apply { text = fieldData.value }

    init {
        add(Button(context)).apply {
            text = fieldData.title.ifEmpty { context.getString(R.string.form_choose_file) }
            setOnClickListener {
                // Only updates the label; filePicked writes the uri into fieldData itself.
                formElementInterface.formMakerViewModel.pickFile(fieldData) { tvFile.text = it }
            }
        }
    }

    override fun validate(): Boolean {
        // The inherited rule rejects a required field with no chosen file; the error is shown on
        // the label.
        val valid = super.validate()
        tvFile.error = if (valid) null else errorText()
        return valid
    }
}
