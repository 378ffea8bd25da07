/*
 * Converts date strings between an ISO yyyy-MM-dd form and a display form, and supplies today's
 * date at midnight when a string is empty; it also parses integers without throwing.
 */
package io.palette.utility.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("ConstantLocale")
private val ISO_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

@SuppressLint("ConstantLocale")
private val DISPLAY_DATE_FORMAT = SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault())

/**
 * Only the text before the first "T" is parsed; the display pattern's dashes then become spaces,
 * giving day, full month name and year.
 */
fun String.convertIsoToDisplayDate() = DISPLAY_DATE_FORMAT.format(ISO_DATE_FORMAT.parse(this.split("T")[0])).replace("-", " ")

fun String.todayIfEmpty() = if (this.isEmpty()) "${ISO_DATE_FORMAT.format(Date(System.currentTimeMillis()))}T00:00:00-00:00" else this

fun String.parseIntOrNull() = try {
    toInt()
} catch (e: NumberFormatException) {
    null
}
