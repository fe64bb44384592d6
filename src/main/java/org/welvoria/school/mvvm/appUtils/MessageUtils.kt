package org.welvoria.school.mvvm.appUtils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat

/**
 * A message dialog; a button shows only when it has a text, and runs its action after the dialog
 * closes.
 */
fun showMessage(
    context: Context,
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
    if (positiveText != null) builder.setPositiveButton(positiveText) { _, _ -> positiveAction?.invoke() }
    if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> negativeAction?.invoke() }
    builder.show()
}

/** The installed app's version code. */
fun Context.getVersionCode(): Int =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
