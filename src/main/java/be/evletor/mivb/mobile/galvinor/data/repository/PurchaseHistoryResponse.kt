/*
 * Requests one page of purchase history for the customer id kept in shared preferences; a missing
 * id still sends a request.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import be.evletor.mivb.mobile.galvinor.models.PurchaseHistoryRequest

private suspend inline fun GalvinorRepositoryImpl.purchaseHistoryResponse(page: Int) =
    galvinorApi.getPurchaseHistory(
        PurchaseHistoryRequest(
            customerId = sharedPreferencesUtil.getCustomerId() ?: "",
            page = page
        )
    )
