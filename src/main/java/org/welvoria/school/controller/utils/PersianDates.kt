/*
 * Converts today's Gregorian date to Jalali with integer arithmetic and formats it with
 * zero-padded parts.
 */
package org.welvoria.school.controller.utils

import java.util.Calendar

/** Today in the Persian (Jalali) calendar as "yyyy/MM/dd". */
fun persianCurrentDate(): String {
    val c = Calendar.getInstance()
    val (y, m, d) = gregorianToJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    return "%04d/%02d/%02d".format(y, m, d)
}

/** Gregorian -> Jalali date (year, month 1-12, day), by day count from the Jalali epoch. */
internal fun gregorianToJalali(gy: Int, gm: Int, gd: Int): Triple<Int, Int, Int> {
    // Days before each Gregorian month in a common year.
    val monthDays = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
    // Counting leap days up to gy+1 makes this year's February 29 count only from March on.
    val gy2 = if (gm > 2) gy + 1 else gy
    var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthDays[gm - 1]
    // Each 12053-day block adds 33 Jalali years.
    var jy = -1595 + 33 * (days / 12053)
    days %= 12053
    jy += 4 * (days / 1461)
    days %= 1461
    // Past the first 366 days of a four-year group, the remaining days split into 365-day years.
    if (days > 365) {
        jy += (days - 1) / 365
        days = (days - 1) % 365
    }
    // The first six months have 31 days, so days 185 gives month 6 day 31, and days 186 gives
    // month 7 day 1.
    val jm = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
    val jd = 1 + if (days < 186) days % 31 else (days - 186) % 30
    return Triple(jy, jm, jd)
}
