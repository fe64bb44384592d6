/*
 * Colours the status bar of one activity's window.
 */
package org.welvoria.school.mvvm.util

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

/** Status bar colouring. */
object StatusBarUtil {
    /** Paints the status bar [color] darkened by [alpha] (0 = as given, 255 = black). */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        // Each channel is multiplied by 1 - alpha/255 and rounded: alpha 128 turns a red of 200
        // into 100.
        val keep = 1 - alpha / 255f
        val shaded = Color.rgb(
            (Color.red(color) * keep + 0.5).toInt(),
            (Color.green(color) * keep + 0.5).toInt(),
            (Color.blue(color) * keep + 0.5).toInt()
        )
        // Without this flag the window does not draw the status bar colour.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = shaded
    }
}
