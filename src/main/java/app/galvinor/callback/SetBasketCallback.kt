/*
 * Finishes a set-basket request. Both outcomes are written to the repository's batch logger under
 * the PurchaseFlow tag, then the producer receives one DataState and is closed. On success the log
 * lists the name of each tariff in the basket as mapped by TicketMapper, and the caller gets
 * Success(Unit).
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.galvinor.data.repository.GalvinorRepositoryImpl
import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import ticket.purchase.TicketMapper
import user.model.ErrorState
import user.model.DataState
import user.model.Success

internal class SetBasketCallback(
    private val repository: GalvinorRepositoryImpl,
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<BasketInformation, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        repository.batchLogger.logError("PurchaseFlow", "[GalvinorRepository.setBasket] Basket set onError ${error?.errorCode} ${error?.errorDescription}",
        )
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: BasketInformation) {
        // tariffs is nullable; when it is null the safe call yields null, and the string template
        // writes the word null instead of a list.
        repository.batchLogger.logInfo("PurchaseFlow", "[GalvinorRepository.setBasket] Basket set successfully ${response.tariffs?.map { tariff -> TicketMapper.fromTariff(tariff).name }}",
        )

        producer.trySend(Success(Unit))
        producer.close()
    }
}
