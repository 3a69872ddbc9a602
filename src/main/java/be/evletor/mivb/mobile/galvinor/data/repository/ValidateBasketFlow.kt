/*
 * Logs the call, then routes the repository's status-order updates through
 * ValidateBasketCollector, which emits its results into the receiver collector.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import kotlinx.coroutines.flow.FlowCollector
import user.model.DataState

internal suspend fun FlowCollector<DataState<*>>.validateBasket(
    repository: GalvinorRepositoryImpl,
    basket: List<Ticket>
) {
    repository.batchLogger.logInfo("PurchaseFlow", "[GalvinorRepository.validateBasket]")
    // Suspends until updateStatusOrder completes.
    repository.updateStatusOrder().collect(ValidateBasketCollector(this, repository, basket))
}
