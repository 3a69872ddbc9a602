package eu.zensarel.ticketingandroidlibrary.counter

/**
 * seasonDays is parsed with toInt(), so the empty default makes encoding fall back to zero.
 */
class CounterSeason(
    /* 10 bit value, number of days */
    val seasonDays: String = "",
    val seasonDate: String = ""
)
