package be.evletor.mivb.mobile.galvinor.domain.use_case

import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import galvinor.GalvinorRepository
import user.model.Success
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class GetStibQrCode(private val galvinorRepository: GalvinorRepository) {

    operator fun invoke(
        travellerIndex: Int,
        serialNumber: String,
        timeoutMinutes: Long
    ) =  callbackFlow {
        var flowObserver: LambdaObserver<*>? = null
        with(galvinorRepository) {
            getStibQrCode(
                travellerIndex,
                serialNumber,
                timeoutMinutes
            ).collect {
                // The barcode's texts are sent one by one as they are refreshed; an error or
                // loading passes as it is. trySend does not suspend; a value is dropped if the
                // channel is full or closed.
                val barCode = (it as? Success<*>)?.data as? StibBarCode
                if (barCode != null) {
                    flowObserver?.dispose()
                    flowObserver = barCode.barCodes.subscribe { text -> trySend(Success(text)) } as LambdaObserver<*>
                } else {
                    trySend(it)
                }
            }
        }
        // Reached only after the repository flow completes, then keeps the channel open until the
        // collector cancels.
        awaitClose {
            flowObserver?.dispose()
        }
    }
}
