package eu.zensarel.ticketingandroidlibrary.counter

/**
 * Encoded as start time first, then rfu, and both strings must parse as Int.
 */
class CounterValidityStart(
    /* 11 bit value, validity start time */
    val validityStartTime: String = "",
    /* 13 bit value reserved for future use */
    val rfu: String = ""
)
