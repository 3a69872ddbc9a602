package be.evletor.mivb.mobile.beltefen.presentation

/** Why a card is being scanned: to add it to the account, or to refresh a listed card's contracts. */
enum class ScanType { ADD, REFRESH }
