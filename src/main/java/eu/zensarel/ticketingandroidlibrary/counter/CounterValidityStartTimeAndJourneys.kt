package eu.zensarel.ticketingandroidlibrary.counter

/**
 * Encoded as an 11-bit start time, then a 13-bit value, both parsed with toInt().
 */
class CounterValidityStartTimeAndJourneys(
    /* 11 bit value, validity start time */
    val validityStartTime: String = "",
    /* 13 bit value, number of journeys */
    val value: String = ""
)
