package org.welvoria.school.mvvm.util

import android.content.Context
import org.welvoria.school.mvvm.appUtils.showMessage

/** A question with a confirm and a cancel button (the same dialog as showMessage). */
fun showMessageDialog(
    context: Context,
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) = showMessage(context, title, message, positiveText, negativeText, positiveAction, negativeAction)
