/*
 * Drives WalletViewModel against a proxy GalvinorRepository that reports a set-up SDK, holds two
 * tickets, S1 and S2, and fails every activation. The wallet is opened with the activate flag in
 * SavedStateHandle. The scan step is then resumed and the main looper run, so queued work finishes
 * before uiState is read. The test then collects eventFlow and selects STIB. It checks that the
 * failure arrives as ActivationError and that the pending ticket is cleared. Any other SDK call
 * throws with the method's name.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.account.user.AnalyticsEvent
import app.galvinor.holder.GalvinorRepositoryHolderP
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.use_case.ActivateTicket
import be.evletor.mivb.mobile.galvinor.domain.use_case.EncryptUserNames
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.line.domain.Operator
import brupassusecase.GetTicketPrefsUseCase
import brupassusecase.GetTicketsUseCase
import brupassusecase.GetWalletUseCase
import brupassusecase.RefreshWalletUseCase
import brupassusecase.SkipEditNameChecker
import domain.UserRepository
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preference.AppPreferencesStore
import user.model.ErrorState
import user.model.Success

/** Opening the wallet sets the SDK up and lists its tickets; opened to activate, the first ticket waits for its operator, and
 * a failed activation is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletViewModelTest {
    // The SDK: set up, holding two bought tickets.
    private val sdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, method, _ ->
        when (method.name) {
            "initSdk" -> Success(Unit)
            "getTickets" -> flowOf(Success(listOf(Ticket(serialNumber = "S1", remainingTrip = 1), Ticket(serialNumber = "S2", remainingTrip = 10))))
            "activateTicket" -> flowOf(ErrorState<Unit>(DataError.GalvinorError.UNKNOWN))
            else -> error(method.name)
        }
    } as GalvinorRepository

    @Test
    fun openingTheWalletListsTheSdkTickets() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferencesStore(context, context.getSharedPreferences("test", Context.MODE_PRIVATE))
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ -> error(m.name) } as UserRepository
        // ACTIVATE_TICKET set to true opens the wallet in activate mode; the assertion below
        // expects the view model to reset it to false.
        val state = SavedStateHandle(mapOf(WalletViewModel.ACTIVATE_TICKET to true))
        val vm = WalletViewModel(
            object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit }, state,
            GetWalletUseCase(sdk), SkipEditNameChecker(prefs), GetTicketPrefsUseCase(prefs), RefreshWalletUseCase(sdk),
            ActivateTicket(EncryptUserNames(users, sdk), GalvinorRepositoryHolderP(sdk)), GetTicketsUseCase(sdk)
        )

        vm.onEvent(WalletEvent.QrScanOnResume)
        // Runs everything queued on the Robolectric main looper, so the changes from the event and
        // from the view model's start are applied before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("S1", "S2"), vm.uiState.tickets.map { it.serialNumber })
        assertFalse(vm.uiState.isLoading)
        // With activation requested, the first listed ticket, S1, becomes the pending ticket.
        assertEquals("S1", vm.uiState.pendingTicket?.serialNumber)
        // The request to activate is used once.
        assertEquals(false, state.get<Boolean>(WalletViewModel.ACTIVATE_TICKET))

        // Activated on STIB, the SDK fails: the screen is told, and the pending ticket is used.
        val events = mutableListOf<Any>()
        // The collector starts before the activating event so the emitted error is caught; it runs
        // in viewModelScope and is cancelled with it.
        vm.viewModelScope.launch { vm.eventFlow.collect { events += it } }
        // This owner only fills the event's parameter; its lifecycle getter throws if read.
        val owner = object : LifecycleOwner { override val lifecycle: Lifecycle get() = error("unused") }
        // STIB with 1 traveller: the proxy answers activateTicket with ErrorState UNKNOWN.
        vm.onEvent(WalletEvent.OperatorAndTravellersSelected(Operator.STIB, 1, FrameLayout(context), owner))
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one event is expected, so the failure produces no other emission.
        assertEquals(listOf<Any>(ActivationError), events)
        assertEquals(null, vm.uiState.pendingTicket)
    }
}
