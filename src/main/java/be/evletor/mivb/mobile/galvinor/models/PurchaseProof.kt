/*
 * Holds a purchase proof's file name and content, either of which may be null.
 */
package be.evletor.mivb.mobile.galvinor.models

data class PurchaseProof(
    val fileName: String?,
    val fileContent: String?)
