/*
 * Formats numbers for display with US separators, whatever the device locale.
 */
package org.welvoria.school.mvvm.util

import java.util.Locale

/** Numbers as the screens show them. */
object Reformating {

    /** 1250000 -> "1,250,000". */
    fun priceFormat(price: Long): String = String.format(Locale.US, "%,d", price)

    /** 950 -> "950", 1250 -> "1.2K", 3400000 -> "3.4M". */
    fun convertScore(score: Long): String = when {
        // Integer division truncates before the single decimal, so 1_999_999 becomes 1.9M, not
        // 2.0M.
        score >= 1_000_000 -> String.format(Locale.US, "%.1fM", score / 100_000 / 10.0)
        score >= 1_000 -> String.format(Locale.US, "%.1fK", score / 100 / 10.0)
        else -> score.toString()
    }
}
