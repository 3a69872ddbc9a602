package be.evletor.mivb.mobile.galvinor.presentation

import android.os.Looper
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.line.domain.Operator
import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDateTime
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.model.Success

/** The detail of a STIB ticket in use shows the barcode the SDK signs for its traveller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketDetailViewModelTest {
    private val inUse = Ticket(serialNumber = "S1", operator = Operator.STIB, isActivated = true,
        activationDate = LocalDateTime.now(), tripDuration = 60, travelers = listOf(Traveler()))

    // The SDK: the ticket, its inspection data (no barcode for STIB) and the signed barcode text.
    private val sdk = sdkAnswering(
        "getTicket" to { flowOf(Success(inUse)) },
        "getInspectionData" to { flowOf(Success(listOf(Ticket(serialNumber = "S1", travelers = listOf(Traveler()))))) },
        "getStibQrCode" to { flowOf(Success(StibBarCode(Observable.just("STIB-QR-1")))) }
    )

    @Test
    fun theDetailShowsTheTicketsBarcode() {
        val vm = ticketDetailViewModel("S1", "STIB", sdk)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("STIB-QR-1", vm.getUiState().ticket?.travelers?.single()?.qrCode)
        assertEquals(false, vm.getUiState().isLoading)
    }
}
