package com.valralia.platform.date

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeParseException

/**
 * The UTC-midnight epoch millis of the "yyyy-MM-dd" day this string names, or null when it is
 * blank or unreadable.
 */
fun String.toDateUIMills(): Long? {
    return try {
        LocalDate.parse(this).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    } catch (e: DateTimeParseException) {
        null
    }
}

/**
 * The UTC day of these epoch millis as "yyyy-MM-dd", or "" when nothing is picked.
 */
fun Long?.toRequestDate(): String {
    return this?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().toString() } ?: ""
}
