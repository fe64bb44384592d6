/*
 * Saves a four-character pass code from a bottom dialog's button. When the trimmed input has four
 * characters, it stores the code under PASS_CODE and sets PASS_ENABLE to true. It then shows a
 * success text in the primary colour and closes the dialog. Otherwise it shows an error text in
 * red and leaves the dialog open for another try.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import android.widget.EditText

import androidx.core.content.ContextCompat

import org.welvoria.school.R
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.mvvm.data.models.constants.PASS_CODE
import org.welvoria.school.mvvm.data.models.constants.PASS_ENABLE
import org.welvoria.school.mvvm.util.viewUtils.BottomDialog
import org.welvoria.school.mvvm.util.viewUtils.JTextView

class PasswordSaveCallback(
    private val etPassword: EditText,
    private val context: Context,
    private val tvPassDesc: JTextView
) : BottomDialog.ButtonCallback {
    override fun onClick(dialog: BottomDialog) {
        // The trimmed code is the one stored, so it is the one that must have four characters.
        if (etPassword.text.trim().length == 4) {
            // For example, input " 1234 " is stored as "1234".
            MSharePk.putString(context, PASS_CODE, etPassword.text.toString().trim())
            MSharePk.putBoolean(context, PASS_ENABLE, true)
            tvPassDesc.setText(context.getString(R.string.password_sucsess), true)
            tvPassDesc.setTextColor(ContextCompat.getColor(context, R.color.stpi_default_primary_color))
            dialog.dismiss()
        } else {
            // For example, " 12 " trims to 2 characters, so nothing is stored and PASS_ENABLE
            // keeps its old value.
            tvPassDesc.setText(context.getString(R.string.password_error), true)
            tvPassDesc.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        }
    }
}
