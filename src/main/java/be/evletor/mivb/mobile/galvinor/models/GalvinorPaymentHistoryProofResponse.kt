/*
 * Nullable fields describing a payment proof file, carried as Base64 text with status information.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorPaymentHistoryProofResponse (
    val fileName: String?,
    val base64FileContent: String?,
    val displayedStatus: String?,
    val status: Int?)
