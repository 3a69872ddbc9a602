package eu.zensarel.ticketingandroidlibrary.tariff2

/** Kind of contract by its tariff's type (ContractSubscriptionChecker: type 5 is a subscription). */
enum class ContractType2 {
    SUBSCRIPTION_TYPE,
    UNKNOWN_TYPE
}
