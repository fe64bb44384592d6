/*
 * Builds its platform Dialog once, so the same content view is reused on each show; back press and
 * outside taps cannot close it, only dismiss.
 */
package org.welvoria.school.mvvm.util.dialogplus

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * A dialog holding one content view (the download progress and the waiting dialogs).
 */
class DialogPlus(context: Context, contentView: View) {
    private val dialog = Dialog(context).apply {
        setContentView(contentView)
        setCancelable(false)
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
