/*
 * Reduces a stream of data states to the single ticket matching serialNumber, re-emitting error
 * and loading states as new states and turning a successful list into that ticket or an error.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import be.evletor.mivb.mobile.core.domain.DataError.GalvinorError
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class GetTicketCollector(
    private val downstream: FlowCollector<DataState<*>>,
    private val serialNumber: String
) : FlowCollector<DataState<*>> {
    public override suspend fun emit(value: DataState<*>) {
        when (value) {
            is ErrorState<*> -> {
                downstream.emit(ErrorState<Nothing>(value.error))
            }

            is LoadingState<*> -> {
                downstream.emit(LoadingState<Nothing>())
            }

            is Success<*> -> {
                // The payload is cast to a list and non-Ticket entries are skipped. find keeps the
                // first match, so duplicate serial numbers resolve to the earliest one.
                val ticket = (value.data as List<*>).filterIsInstance<Ticket>().find { ticket ->
                    ticket.serialNumber == serialNumber
                }
                if (ticket != null) {
                    downstream.emit(Success(ticket))
                } else {
                    // An empty list or a missing serial number both yield GalvinorError.UNKNOWN
                    // instead of an empty success.
                    downstream.emit(ErrorState<Nothing>(GalvinorError.UNKNOWN))
                }
            }
        }
    }
}
