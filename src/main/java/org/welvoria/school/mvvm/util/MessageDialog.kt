/*
 * Builds and shows an alert dialog that back press and outside taps cannot close, so a button must
 * be pressed; either callback may be null.
 */
package org.welvoria.school.mvvm.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A title/message dialog with a positive and an optional negative button. */
fun showMessageDialog(
    context: Context,
    title: String?,
    message: String,
    positive: String,
    negative: String?,
    onPositive: (() -> Unit)?,
    onNegative: (() -> Unit)?
): AlertDialog {
    val builder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positive) { _, _ -> onPositive?.invoke() }
    if (negative != null) builder.setNegativeButton(negative) { _, _ -> onNegative?.invoke() }
    return builder.show()
}
