/*
 * Logs the ticket items, then sends galvinorApi.createOrder an OrderRequest built from stored
 * preferences and the caller's order id, and returns whatever that call returns.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import shop.order.OrderRequest
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import kotlin.jvm.internal.Ref

internal suspend fun GalvinorRepositoryImpl.createOrderResponseBlock(ticketItems: ArrayList<Ticket>, orderId: Ref.IntRef) = run {
        batchLogger.log("PurchaseFlow", "[GalvinorRepository.createOrder] galvinorApi.createOrder ${ticketItems.joinToString { it.toString() }}")
        // A missing transaction id or wallet id becomes an empty string, so the request is built
        // even when nothing is stored.
        val transactionId: String = sharedPreferencesUtil.sharedPreferences.getString("KEY_GALVINOR_TRANSACTION_ID", "") ?: ""
        val walletId: String = sharedPreferencesUtil.getGalvinorWalletId() ?: ""
        val locale = sharedPreferencesUtil.getApplicationLanguage()
        // orderId is a shared IntRef, so the request uses the value the caller has placed in
        // element at this moment.
        galvinorApi.createOrder(
            OrderRequest(
                null,
                transactionId,
                orderId.element,
                walletId,
                locale,
                "exampleapp://galvinor/order",
                ticketItems,
            ),
        )
    }
