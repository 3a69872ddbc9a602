/*
 * Shared java.time formatters, built once as top-level values and reused, plus helpers that render
 * dates and turn epoch milliseconds into local dates.
 */
package app.util.datetime

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

val dateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")

/**
 * Turns this [LocalDateTime] into a string like 29/03/2021 14:11
 */
fun LocalDateTime.formatDateTime(): String {
    return this.format(dateTimeFormat)
}

val timeWithDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm (dd/MM/yyyy)")

/**
 * Turns this [LocalDateTime] into a string like 14:11 (29/03/2021)
 */
fun LocalDateTime.formatTimeWithDate(): String {
    return this.format(timeWithDateFormat)
}

val timeSecondsFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
/**
 * Its locale is fixed when the formatter is built.
 */
val longDateFormat: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
/**
 * The Z is a literal character, so no zone conversion happens and the value is written in whatever
 * zone it holds.
 */
val isoDateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
val isoDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/**
 * Returns null for a null date instead of throwing.
 */
fun formatDate(date: LocalDate?) = date?.run { dateFormat.format(this) }
/**
 * Uses the device's zone, so 0L gives 1970-01-01 in UTC but 1969-12-31 in UTC-5.
 */
fun Long?.toLocalDate2(): LocalDate? = this?.run {
    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()
}
