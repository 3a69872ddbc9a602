// Pending (see build/sources/wallet.txt): TicketDetailViewModel compiles only with the start chain (ActivateTicket ->
// EncryptUserNames -> core.data.repository.UserRepositoryImpl). Move it to src/test/java when the chain lands
// (written against the mended code, not yet run).
package be.evletor.mivb.mobile.galvinor.presentation

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.account.user.AnalyticsEvent
import app.galvinor.holder.GalvinorRepositoryHolderP
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.galvinor.domain.use_case.ActivateTicket
import be.evletor.mivb.mobile.galvinor.domain.use_case.EncryptUserNames
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetInspectionData
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetStibQrCode
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import be.evletor.mivb.mobile.line.domain.Operator
import brupassusecase.GetTicketPrefsUseCase
import brupassusecase.GetTicketUseCase
import brupassusecase.GetTicketsUseCase
import brupassusecase.SkipEditNameChecker
import domain.UserRepository
import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import galvinor.GalvinorRepository
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preference.AppPreferencesStore
import user.model.Success

/** The detail of a STIB ticket in use shows the barcode the SDK signs for its traveller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketDetailViewModelTest {
    private val inUse = Ticket(serialNumber = "S1", operator = Operator.STIB, isActivated = true,
        activationDate = LocalDateTime.now(), tripDuration = 60, travelers = listOf(Traveler()))

    // The SDK: the ticket, its inspection data (no barcode for STIB) and the signed barcode text.
    private val sdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, method, _ ->
        when (method.name) {
            "getTicket" -> flowOf(Success(inUse))
            "getInspectionData" -> flowOf(Success(listOf(Ticket(serialNumber = "S1", travelers = listOf(Traveler())))))
            "getStibQrCode" -> flowOf(Success(StibBarCode(Observable.just("STIB-QR-1"))))
            else -> error(method.name)
        }
    } as GalvinorRepository

    @Test
    fun theDetailShowsTheTicketsBarcode() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferencesStore(context, context.getSharedPreferences("test", Context.MODE_PRIVATE))
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ -> error(m.name) } as UserRepository
        val vm = TicketDetailViewModel(
            SavedStateHandle(mapOf("provider" to "STIB", "serialNumber" to "S1")),
            object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit },
            SkipEditNameChecker(prefs), GetTicketPrefsUseCase(prefs), GetTicketsUseCase(sdk),
            ActivateTicket(EncryptUserNames(users, sdk), GalvinorRepositoryHolderP(sdk)),
            GetTicketUseCase(sdk), GetInspectionData(sdk), GetStibQrCode(sdk), IsFreeTravelUseCase(sdk)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("STIB-QR-1", vm.getUiState().ticket?.travelers?.single()?.qrCode)
        assertEquals(false, vm.getUiState().isLoading)
    }
}
