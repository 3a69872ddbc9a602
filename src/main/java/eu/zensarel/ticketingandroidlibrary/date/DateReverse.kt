/*
 * Carries a day count, defaulting to zero, for encodeReverse.
 */
package eu.zensarel.ticketingandroidlibrary.date

data class DateReverse(
    val numberOfDays: Int = 0
)
