/*
 * Turns a tariff list from the library into a PurchaseAvailability that pairs the count of empty
 * contracts with the tickets mapped by TicketMapper, sends it as Success and closes the producer.
 * An error sends a mapped ErrorState instead.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.core.domain.DataError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.TariffList
import kotlinx.coroutines.channels.ProducerScope
import ticket.purchase.PurchaseAvailability
import ticket.purchase.TicketMapper
import user.model.ErrorState
import user.model.DataState
import user.model.Success

internal class TariffListCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<TariffList, ErrorResponse> {
    /**
     * Unlike the other callbacks in this package, this error type is non-null, so errorCode is
     * read without a safe call.
     */
    override fun onError(error: ErrorResponse) {
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: TariffList) {
        val remainingSlots = response.nbEmptyContracts
        val tickets = response.tariffList.map { tariff ->
            TicketMapper.fromTariff(tariff)
        }

        producer.trySend(Success(PurchaseAvailability(remainingSlots, tickets)))
        producer.close()
    }
}
