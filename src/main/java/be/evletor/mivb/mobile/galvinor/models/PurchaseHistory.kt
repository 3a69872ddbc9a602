/*
 * Display form of a purchase, built by toModel with a parsed date and a formatted total.
 */
package be.evletor.mivb.mobile.galvinor.models

import java.time.LocalDateTime

data class PurchaseHistory(
    val date: LocalDateTime?,
    val names: List<String>,
    val totalAmount: String?,
    val id: String?,
)
