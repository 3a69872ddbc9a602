package be.evletor.mivb.mobile.galvinor.domain.use_case

import galvinor.GalvinorRepository
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class GetStibQrCode(private val galvinorRepository: GalvinorRepository) {

    private var observer: LambdaObserver<*>? = null
    operator fun invoke(
        galvinorTicketId: Int,
        ticketSerialNumber: String,
        configLastUpdatedTimeMillis: Long
    ) =  callbackFlow {
        with(galvinorRepository) {
            getStibQrCode(
                galvinorTicketId,
                ticketSerialNumber,
                configLastUpdatedTimeMillis
            ).collect {
                // trySend does not suspend; a value is dropped if the channel is full or closed.
                trySend(it)
            }
        }
        // Reached only after the repository flow completes, then keeps the channel open until the
        // collector cancels.
        awaitClose {
            observer?.dispose()
        }
    }
}
