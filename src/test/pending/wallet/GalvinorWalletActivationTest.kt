// Pending (issue 13, activate a ticket): not yet passing, so parked outside the build; belongs in GalvinorWalletTest.
// Cause found (compose tree + view model dumped at the timeout): WalletScreenRoot shows WalletScreen (signed in, contract C1),
// the SDK init ends without error, but WalletState.tickets is [] so the empty-wallet branch (NoTicketScreen) shows.
// The repository's getTickets gives ErrorState(UNKNOWN): the in-use list is error 60 (none activated, expected) and the
// available list drops the ticket. Test-data faults: (1) getContractsWithEvents (given SQL) lists contracts whose
// serial is the current transport file's AID, and storeCard's contract is "S1" with a random AID; (2) contracts with no
// contractValidityStartDate are skipped. Both fixed below: the contract/counter/event now carry the AID and a start date, and
// the library then lists it (remainingTicket=5). Still open: its tariff is empty (tariffId "") because
// getTariff("11", type 2) finds no SDKTariff row at fetch time: the test's SDKTariff(11, type 2) is probably replaced by
// the tariff-list sync of the SDK init (services/tariffs/list, TicketingServer.Tariff provider 2) under another type, so the
// repository drops the ticket as having a non-numeric tariffId. Next: check what the tariff sync stores for tariff 11
// (type) and store the card after it, or give the server tariff the type the contract's provider names.
package be.evletor.mivb.mobile.galvinor.ui

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.wallet.openWalletTab
import be.evletor.mivb.mobile.wallet.walletHome
import eu.zensarel.ticketingandroidlibrary.FakeAndroidKeyStore
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore
import eu.zensarel.ticketingandroidlibrary.validation.storeCard
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ticketing.TicketingServer

/** Signed out, the wallet's mobile tickets offer to log in; signed in, a bought ticket is activated from the wallet. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class GalvinorWalletActivationTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    @get:Rule
    val started = StartedApp()
    private val app = started.app
    private val ticketing = TicketingServer().start()

    @After
    fun stop() {
        ticketing.shutdown(); System.clearProperty("ticketing.baseUrl")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = app.getString(id)

    @Test
    fun activatingABoughtTicketFromTheWalletMakesItActive() {
        // The ticketing server sells tariff 11; the library holds a bought ticket of it (five journeys).
        System.setProperty("ticketing.baseUrl", ticketing.baseUrl)
        ticketing.tariffs += TicketingServer.Tariff("11", "1 trip", 2, 60, listOf(1), listOf(
            TicketingServer.Article("A11", 11, "1 trip", 210, LocalDate.now().minusDays(1), LocalDate.now().plusDays(30))))
        FakeAndroidKeyStore.install()
        started.signIn(confirmed = true, contract = "C1")
        val (activity, host) = started.openWalletTab()
        // Stored once the app's SDK is set up (its start upgrades the library's database).
        val db = DatabaseManager.getInstance(SecurePreferences.getInstance(app), app)
        val contract = storeCard(db, "11")
        // The wallet lists the contracts under the installed service's AID, with a validity start; counter and event go with it.
        val aid = TransportFileStore.getCurrentFileValue(db.getZoneRepository())
        db.getContractRepository().insertContract(contract.apply { contractSerialNumber = aid; contractValidityStartDate = contractValidityInfoSaleDate })
        db.getCounterRepository().insertCounter(SdkCounter(counterId = 7, journeys = CounterJourneys(5), linkedTransportAid = aid))
        db.getTariffRepository().saveEvent(ValidationEvent(eventId = 1, eventDataLinkedTransportAid = aid))
        val user = activity.getUserViewModel()
        started.waitFor { user.state.isLoggedIn && user.state.user?.firstContract() == "C1" }
        host.walletHome.binding.thirdStatusView.cardView.performClick()
        idle()

        // The ticket's activate button opens the operator sheet; its own button activates for STIB, one traveller.
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_Activate)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text(R.string.Gen_Activate)).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText(text(R.string.Mod_ActivateTicket_Title)).assertExists()
        rule.onAllNodesWithText(text(R.string.Gen_Activate))[1].performSemanticsAction(SemanticsActions.OnClick)

        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_TicketDetail)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(ticketing.requests.toString(), "services/validation" in ticketing.requests.toList())
    }
}
