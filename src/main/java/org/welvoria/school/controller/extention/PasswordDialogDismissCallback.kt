/*
 * Bottom dialog button callback that only dismisses the dialog it is handed.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.mvvm.util.viewUtils.BottomDialog

class PasswordDialogDismissCallback : BottomDialog.ButtonCallback {
    override fun onClick(dialog: BottomDialog) {
        dialog.dismiss()
    }
}
