/*
 * Converts a response into PurchaseProof and drops both status fields.
 */
package be.evletor.mivb.mobile.galvinor.models

fun PurchaseProofResponse.toModel(): PurchaseProof {
    return PurchaseProof(
        fileContent = fileContent,
        fileName = fileName
    )
}
