/*
 * Finishes an order-status update. Both outcomes are logged under the PurchaseFlow tag. A response
 * carrying a transaction id has that id saved to shared preferences before Success(Unit) is sent,
 * an error sends a mapped ErrorState, and every path closes the producer.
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

internal class UpdateStatusOrderCallback(
    private val repository: GalvinorRepositoryImpl,
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<BasketInformation, ErrorResponse?> {
    override fun onError(error: ErrorResponse?) {
        repository.batchLogger.logError("PurchaseFlow", "[GalvinorRepository.updateStatusOrder] sdkService.updateStatusOrder onError ${error?.errorCode} ${error?.errorDescription}",
        )
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    override fun onSuccess(response: BasketInformation?) {
        val basket = response
        // Each tariff is mapped twice, once for its name and once for its quantity, giving entries
        // made of the name, two spaces and the quantity.
        repository.batchLogger.logInfo("PurchaseFlow", "[GalvinorRepository.updateStatusOrder] sdkService.updateStatusOrder onSuccess ${basket?.tariffs?.map { tariff -> TicketMapper.fromTariff(tariff).name + "  " + TicketMapper.fromTariff(tariff).quantity }}",
        )
        // Only a basket with a transaction id is stored and reported as a success
        basket?.transactionId?.let {
            repository.sharedPreferencesUtil.preferences.edit().putString("KEY_GALVINOR_TRANSACTION_ID", it).apply()
            producer.trySend(Success(Unit))
        }
        // Closing happens even when no transaction id came back, and the collector then sees the
        // flow end without any DataState.
        producer.close()
    }
}
