package eu.zensarel.ticketingandroidlibrary.date

/**
 * Transport networks by id, as the inspection tariffs number them (SNCB 1, TEC 2, De Lijn 3, STIB 4);
 * DefaultCodes lists the same ids.
 */
enum class NetworkType2(val code: Int) {
    SNCB_NETWORK(1),
    TEC_NETWORK(2),
    DE_LIJN_NETWORK(3),
    STIB_NETWORK(4);

    val value: Int get() = code
}
