/*
 * Turns the ticketing library's inspection-tariff answer into Ticket objects and pushes one
 * result, success or error, into a coroutine producer before closing it. For each tariff, the
 * network id picks an Operator, and that operator decides which inspection elements become
 * Traveler entries. The finished list goes out as a Success.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.line.domain.Operator
import eu.zensarel.ticketingandroidlibrary.library.entities.InspectionTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import kotlinx.coroutines.channels.ProducerScope
import user.model.ErrorState
import user.model.DataState
import user.model.Success

/**
 * Both callbacks close the producer, so a second callback on the same instance would send into a
 * closed channel.
 */
internal class InspectionTariffCallback(
    private val producer: ProducerScope<DataState<*>>,
) : LibraryCallback<Array<InspectionTariff>, ErrorResponse?> {
    /**
     * The library error code is mapped through GalvinorError.fromErrorCode; closing right after
     * keeps the collector from waiting forever.
     */
    override fun onError(error: ErrorResponse?) {
        producer.trySend(ErrorState<Nothing>(DataError.GalvinorError.fromErrorCode(error?.errorCode)))
        producer.close()
    }

    /**
     * Each InspectionTariff becomes one Ticket in the same order, so an empty response array sends
     * Success with an empty list.
     */
    override fun onSuccess(response: Array<InspectionTariff>) {
        val ticketList = response.map { inspectionTariff ->
            val serialNumber = inspectionTariff.contractSerialNumber

            // Unknown network ids fall back to STIB
            val operator = when (inspectionTariff.networkId) {
                1 -> Operator.SNCB
                2 -> Operator.STIB
                3 -> Operator.DELIJN
                4 -> Operator.TEC
                else -> Operator.STIB
            }

            // Each operator branch reads its own element list from the tariff; for example,
            // networkId 1 gives one Traveler per entry of sncbInspectionElements, carrying bar
            // code, product id and ticket number.
            val travelers = when (operator) {
                Operator.SNCB -> {
                    inspectionTariff.sncbInspectionElements.map {
                        Traveler(
                            qrCode = it.barCode,
                            productId = it.productId,
                            ticketNumber = it.ticketNumber,
                        )
                    }
                }

                // Here the contract reference fills ticketNumber and no product id is set.
                Operator.DELIJN -> {
                    inspectionTariff.delijnInspectionElements.map {
                        Traveler(
                            qrCode = it.barCode,
                            ticketNumber = it.contractReference,
                        )
                    }
                }

                // This branch always yields a single Traveler, built from one QR code field rather
                // than from a list.
                Operator.TEC -> {
                    listOf(
                        Traveler(
                            qrCode = inspectionTariff.tecQrCodeInspectionElement,
                        ),
                    )
                }

                else -> {
                    // Only the fallback operator from the network-id mapping reaches this branch,
                    // and it gets one Traveler built with defaults, so such a ticket never has an
                    // empty traveler list.
                    listOf(Traveler())
                }
            }

            Ticket(
                serialNumber = serialNumber,
                travelers = travelers,
            )
        }
        // Sending before closing matters: once the channel is closed, trySend fails and the
        // collector would see the flow end without a value.
        producer.trySend(Success(ticketList))
        producer.close()
    }
}
