/*
 * Plain BottomSheetDialog subclass whose nested interface passes the dialog itself as the click
 * handler's only argument.
 */
package org.welvoria.school.mvvm.util.viewUtils

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet dialog whose buttons hand it to their [ButtonCallback]. */
class BottomDialog(context: Context) : BottomSheetDialog(context) {

    interface ButtonCallback {
        fun onClick(dialog: BottomDialog)
    }
}
