/*
 * Feeds two inspection tariffs to InspectionTariffCallback inside a channelFlow and checks the
 * tickets in the Success it sends.
 */
package app.galvinor.callback

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import eu.zensarel.ticketingandroidlibrary.library.entities.InspectionTariff
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import user.model.DataState
import user.model.Success

/** The SDK's inspection data becomes each ticket's travellers with the barcodes an inspector scans. */
class InspectionTariffCallbackTest {
    @Test
    fun aTecTicketCarriesItsQrAndAnUnknownNetworkOneBlankTraveller() = runBlocking {
        val tec = InspectionTariff(networkId = 4, tecQrCodeInspectionElement = "TEC-QR", contractSerialNumber = "T1")
        val other = InspectionTariff(networkId = 9, contractSerialNumber = "S1")
        // awaitClose keeps the producer open until first() has taken the one value and cancelled
        // the flow.
        val answer = channelFlow<DataState<*>> {
            InspectionTariffCallback(this).onSuccess(arrayOf(tec, other))
            awaitClose()
        }.first()

        val tickets = (answer as Success<*>).data as List<*>
        // The tariff with a TEC QR element yields one traveller holding that code; the tariff with
        // only a network and a serial number yields one traveller with default fields.
        assertEquals(listOf(listOf(Traveler(qrCode = "TEC-QR")), listOf(Traveler())), tickets.map { (it as Ticket).travelers })
        // The tickets keep the tariffs' order.
        assertEquals(listOf("T1", "S1"), tickets.map { (it as Ticket).serialNumber })
    }
}
