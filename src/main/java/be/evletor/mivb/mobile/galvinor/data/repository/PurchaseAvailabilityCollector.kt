/*
 * Emits a loading state first, then collects the basket flow into a GetTicketCollector that writes
 * to the same collector.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import kotlinx.coroutines.flow.FlowCollector
import user.model.LoadingState

private suspend inline fun GalvinorRepositoryImpl.collectPurchaseAvailability(collector: FlowCollector<LoadingState>) {
    collector.emit(LoadingState())
    getBasket().collect(
        GetTicketCollector(
            collector,
            this,
            0
        )
    )
}
