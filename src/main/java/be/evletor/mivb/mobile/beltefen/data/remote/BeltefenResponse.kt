/*
 * Top-level remote response: card detail, contracts and customer flag, all nullable.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

data class BeltefenResponse(
    val detail: BeltefenDetail?,
    val contracts: List<Contract>?,
    val isStibMivbCustomer: Boolean?
)
