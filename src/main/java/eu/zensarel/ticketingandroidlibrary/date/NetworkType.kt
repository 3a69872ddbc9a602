package eu.zensarel.ticketingandroidlibrary.date

/** The transport networks as the library numbers them (contract provider, add-on key network id). */
enum class NetworkType(val code: Int) {
    SNCB_NETWORK(1),
    STIB_NETWORK(2),
    DELIJN_NETWORK(3),
    TEC_NETWORK(4)
}
