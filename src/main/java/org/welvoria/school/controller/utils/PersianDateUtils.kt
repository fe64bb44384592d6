/*
 * Date-string helpers built on PersianCalendar and SimpleDateFormat, covering Persian month names,
 * zero-padding, conversion to Gregorian and comparison.
 */
package org.welvoria.school.controller.utils

import ir.hamsaa.persiandatepicker.util.PersianCalendar
import java.text.SimpleDateFormat
import java.util.Locale

/** Today's Persian (Jalali) year, e.g. "1403". */
fun currentPersianYear(): String = PersianCalendar().persianYear.toString()

/** Today's day of the Persian month, e.g. "7". */
fun currentPersianDay(): String = PersianCalendar().persianDay.toString()

/** The Persian month name of a date written with pattern; null when it does not parse. */
fun getPersianMonthName(pattern: String, date: String): String? = try {
    // Locale.ENGLISH lets English month names and Latin digits parse the same way on any device.
    SimpleDateFormat(pattern, Locale.ENGLISH).parse(date)?.let { PersianCalendar(it.time).persianMonthName }
} catch (e: Exception) {
    null
}

/** Every one-digit part of a date written with separator becomes two digits: "3/7/2024" gives "03/07/2024". */
fun getDateTwoDigitFormat(separator: String, date: String): String =
    date.split(separator).joinToString(separator) { it.trim().padStart(2, '0') }

/** A Persian "year/month/day" with two-digit month and day: "1403/5/7" gives "1403/05/07". */
fun getPDateTwoDigitFormat(separator: String, date: String): String = getDateTwoDigitFormat(separator, date)

/** A Persian "MM/dd/yyyy" date (any separator) as the Gregorian date in the same form. */
fun persianToGregorian(date: String, separator: String): String {
    // Parts are read in month, day, year order, so "5/7/1403" with "/" gives month 5, day 7 and
    // year 1403. Fewer than three parts, or a part that is not a number, throws.
    val (month, day, year) = date.split(separator).map { it.trim().toInt() }
    val calendar = PersianCalendar()
    calendar.setPersianDate(year, month, day)
    return SimpleDateFormat("MM${separator}dd${separator}yyyy", Locale.ENGLISH).format(calendar.time)
}

/** Whether the first "year/month/day" date comes before the second. */
fun isBeforeDate(date: String, other: String): Boolean {
    val a = date.split("/").map { it.trim().toInt() }
    val b = other.split("/").map { it.trim().toInt() }
    // Each date becomes year*10000+month*100+day, so "1403/5/7" is 14030507. Equal dates give
    // false.
    return (a[0] * 10000 + a[1] * 100 + a[2]) < (b[0] * 10000 + b[1] * 100 + b[2])
}
