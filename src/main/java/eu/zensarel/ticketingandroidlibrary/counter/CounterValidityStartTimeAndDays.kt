package eu.zensarel.ticketingandroidlibrary.counter

/**
 * seasonDays takes 13 bits here, unlike the 10 bits in CounterSeason.
 */
class CounterValidityStartTimeAndDays(
    /* 11 bit value, validity start time */
    val validityStartTime: String = "",
    /*  13 bit value */
    val seasonDays: String= ""
)
