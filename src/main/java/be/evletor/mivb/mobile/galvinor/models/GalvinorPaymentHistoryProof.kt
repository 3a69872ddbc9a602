/*
 * Immutable record of a file name, encoded file content and two status values, all nullable.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorPaymentHistoryProof(
    val fileName: String?,
    val base64FileContent: String?,
    val displayedStatus: String?,
    val status: Int?
)
