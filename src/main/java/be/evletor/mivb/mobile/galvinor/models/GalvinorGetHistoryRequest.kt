/*
 * Requests one history page for a wallet; pages default to four entries.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorGetHistoryRequest(
    var digitalWalletId: String = "",
    val fromDate: String = "2021-04-22T06:00:00Z",
    var pageNumber: Int,
    val pageSize: Int = 4
)
