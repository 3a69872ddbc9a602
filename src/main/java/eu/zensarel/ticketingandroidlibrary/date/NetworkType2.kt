package eu.zensarel.ticketingandroidlibrary.date

/**
 * Transport networks by id, as the library numbers them (SNCB 1, STIB 2, De Lijn 3, TEC 4);
 * DefaultCodes lists the same ids.
 */
enum class NetworkType2(val code: Int) {
    SNCB_NETWORK(1),
    STIB_NETWORK(2),
    DE_LIJN_NETWORK(3),
    TEC_NETWORK(4);

    val value: Int get() = code
}
