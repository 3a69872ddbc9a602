/*
 * Immutable record whose fields, including the list of names, may all be null.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorPaymentHistoryModel(
    val date: String?,
    val names: List<String>?,
    val totalAmount: String?,
    val id: String?
)
