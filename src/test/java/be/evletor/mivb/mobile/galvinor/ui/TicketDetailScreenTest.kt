package be.evletor.mivb.mobile.galvinor.ui

import analytics.AnalyticsTracker
import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.account.UserState
import app.account.user.AnalyticsEvent
import app.galvinor.holder.GalvinorRepositoryHolderP
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.galvinor.domain.use_case.ActivateTicket
import be.evletor.mivb.mobile.galvinor.domain.use_case.EncryptUserNames
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetInspectionData
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetStibQrCode
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel
import be.evletor.mivb.mobile.line.domain.Operator
import brupassusecase.GetTicketPrefsUseCase
import brupassusecase.GetTicketUseCase
import brupassusecase.GetTicketsUseCase
import brupassusecase.SkipEditNameChecker
import domain.UserRepository
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.AppPreferencesStore
import user.model.Success
import user.model.User

/** The detail of a De Lijn ticket for two: a page a traveller with its inspection number; activating asks who travels. */
@RunWith(RobolectricTestRunner::class)
class TicketDetailScreenTest {
    @get:Rule
    val rule = createComposeRule()

    // The SDK: the bought ticket and its inspection data (the travellers' codes and numbers).
    private val sdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, method, _ ->
        when (method.name) {
            "getTicket" -> flowOf(Success(Ticket(serialNumber = "S7", operator = Operator.DELIJN, travelers = listOf(Traveler(), Traveler()))))
            "getInspectionData" -> flowOf(Success(listOf(Ticket(serialNumber = "S7", travelers = listOf(Traveler("DL-CODE", null, "T-42"))))))
            else -> error(method.name)
        }
    } as GalvinorRepository

    @Test
    fun showsTheTicketFromItsArgsAndAsksIdentityOnActivation() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferencesStore(context, context.getSharedPreferences("test", Context.MODE_PRIVATE))
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ -> error(m.name) } as UserRepository
        // The fragment's arguments, as the wallet's action gives them.
        val vm = TicketDetailViewModel(
            SavedStateHandle(mapOf("serialNumber" to "S7", "provider" to "DELIJN")),
            object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit },
            SkipEditNameChecker(prefs), GetTicketPrefsUseCase(prefs), GetTicketsUseCase(sdk),
            ActivateTicket(EncryptUserNames(users, sdk), GalvinorRepositoryHolderP(sdk)),
            GetTicketUseCase(sdk), GetInspectionData(sdk), GetStibQrCode(sdk), IsFreeTravelUseCase(sdk)
        )
        rule.setContent {
            TicketDetailScreen(vm.getUiState(), UserState(user = User("Ann", "Peeters")), vm::onEvent, {}, vm.events, NavController(context))
        }

        rule.onNodeWithText(context.getString(R.string.Wal_TicketDetails_TravellerNumber, "1 / 2")).assertExists()
        rule.onNodeWithText("T-42").assertExists()
        rule.onNodeWithText("Ann Peeters").assertExists()
        rule.onNodeWithText(context.getString(R.string.Gen_Activate)).performClick()
        rule.onAllNodesWithText(context.getString(R.string.Gen_Activate))[1].performClick()
        rule.onNodeWithText(context.getString(R.string.Mod_IdentityConfirmation_Title)).assertExists()
    }
}
