package org.welvoria.school.controller.extention

import android.content.Context

/** dp to pixels on this screen, rounded. */
fun dip2px(context: Context, dpValue: Float): Int =
    (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
