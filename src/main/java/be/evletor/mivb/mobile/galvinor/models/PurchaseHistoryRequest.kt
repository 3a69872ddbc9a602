/*
 * Paged purchase history query, where digitalWalletId and pageNumber are var and can change
 * between page requests.
 */
package be.evletor.mivb.mobile.galvinor.models

data class PurchaseHistoryRequest(
    var digitalWalletId: String = "",
    val fromDate: String = "2021-04-22T06:00:00Z",
    var pageNumber: Int,
    val pageSize: Int = 4
)
