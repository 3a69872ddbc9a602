/*
 * Fetches one purchase proof by its id from the Galvinor API.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

private suspend inline fun GalvinorRepositoryImpl.purchaseProofResponse(proofId: String) =
    galvinorApi.getPurchaseProof(proofId)
