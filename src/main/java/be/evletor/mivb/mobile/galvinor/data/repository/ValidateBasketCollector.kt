/*
 * Turns a successful status-order update into an order for the given basket. Errors and loading
 * pass straight through, and on success the result of GalvinorRepositoryImpl.createOrder is mapped
 * state by state onto the downstream collector.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class ValidateBasketCollector(
    private val downstream: FlowCollector<DataState<*>>,
    private val repository: GalvinorRepositoryImpl,
    private val basket: List<Ticket>
) : FlowCollector<DataState<*>> {
    public override suspend fun emit(value: DataState<*>) {
        when (value) {
            is ErrorState -> {
                downstream.emit(ErrorState<Nothing>(value.error))
            }

            is LoadingState -> {
                downstream.emit(LoadingState<Nothing>())
            }

            is Success -> {
                // The upstream success payload is ignored and only the basket is sent, so each
                // upstream success starts its own createOrder call.
                val event = GalvinorRepositoryImpl.createOrder(repository, basket)
                // A result that matches none of the three branches emits nothing downstream.
                when (event) {
                    is ErrorState -> {
                        downstream.emit(ErrorState<Nothing>(event.error))
                    }

                    is LoadingState -> {
                        downstream.emit(LoadingState<Nothing>())
                    }

                    is Success -> {
                        downstream.emit(Success(event.data))
                    }
                }
            }
        }
    }
}
