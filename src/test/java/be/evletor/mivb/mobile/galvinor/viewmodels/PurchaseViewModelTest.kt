/*
 * Feeds PurchaseViewModel from a proxy that answers getPurchaseAvailability with tickets 1 and 2
 * and two remaining slots. setBasket answers with success and isFreeDays with false, and any other
 * method name throws. The test loads the basket, adds one of each ticket until the slots run out,
 * then reports the connection lost. After each stage it checks the ticket list, the plus buttons
 * and whether the summary may open. Main-looper idles separate the stages so the flows the use
 * cases return have been collected.
 */
package be.evletor.mivb.mobile.galvinor.viewmodels

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.payment.events.FetchBasket
import app.payment.events.PurchaseAction
import be.evletor.mivb.mobile.core.BatchLogger
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import brupassusecase.GetProductsUseCase
import brupassusecase.GetTravellersUseCase
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preference.AppPreferencesStore
import ticket.purchase.PurchaseAvailability
import user.model.Success

/** Choosing tickets to buy: the slots the SDK leaves bound the counts, and the summary needs a ticket and a connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseViewModelTest {
    // The SDK's answers: two purchasable tickets with room for two more, the basket write, no free day.
    private val sdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, method, _ ->
        when (method.name) {
            "getPurchaseAvailability" -> flowOf(Success(PurchaseAvailability(2, listOf(Ticket(id = 1, serialNumber = ""), Ticket(id = 2, serialNumber = "")))))
            "setBasket" -> flowOf(Success(Unit))
            "isFreeDays" -> flowOf(Success(false))
            else -> error(method.name)
        }
    } as GalvinorRepository

    @Test
    fun slotsBoundTheCountsAndTheSummaryNeedsATicketAndAConnection() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferencesStore(context, context.getSharedPreferences("test", Context.MODE_PRIVATE))
        // The same AppPreferencesStore goes to BatchLogger and straight to the view model.
        val vm = PurchaseViewModel(GetProductsUseCase(sdk), GetTravellersUseCase(sdk), IsFreeTravelUseCase(sdk), BatchLogger(prefs), prefs)

        vm.onEvent(FetchBasket)
        // Lets FetchBasket's collection of the availability flow finish before state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Ticket states keep the order of the availability list, ids 1 then 2.
        assertEquals(listOf(1, 2), vm.state.value.ticketStates.map { it.ticket.id })
        // No ticket added yet, so the summary is off.
        assertFalse(vm.state.value.isSummaryEnabled)

        vm.onEvent(PurchaseAction.AddTicket(1))
        vm.onEvent(PurchaseAction.AddTicket(2))
        // Runs the work both AddTicket events posted before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        val state = vm.state.value
        // Two slots minus two added tickets leaves 0. With no slot left, every ticket's plus
        // button must be disabled.
        assertEquals(0, state.remainingSlots)
        assertTrue(state.ticketStates.none { it.isPlusEnabled })
        assertTrue(state.isSummaryEnabled)

        // No idle follows: the state is expected to change as soon as the event is handled. The
        // chosen tickets remain, so only the lost connection turns the summary off.
        vm.onEvent(PurchaseAction.OnNetworkStatusChanged(false))
        assertFalse(vm.state.value.isSummaryEnabled)
    }
}
