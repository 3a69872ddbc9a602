// Pending (issue 13, activate a ticket): not yet passing, so parked outside the build; belongs in GalvinorWalletTest.
// Where it stands: the backend stand-in's account now keeps contracts (User.contracts, listed by the profile, id-58),
// the test signs in as StartTest does (WalletTabRig's signIn) and the profile with contract C1 arrives (the waitFor
// passes), but the wallet still shows no "Activate" button within 20 s (ComposeTimeout at the first waitUntil).
// Next: dump the wallet's compose tree there (which WalletScreenRoot branch shows, the SDK init / ticket list state).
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
import be.evletor.mivb.mobile.wallet.signIn
import be.evletor.mivb.mobile.wallet.walletHome
import eu.zensarel.ticketingandroidlibrary.FakeAndroidKeyStore
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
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
    fun signedOutWalletOffersLogin() {
        val (_, host) = started.openWalletTab()
        host.walletHome.binding.thirdStatusView.cardView.performClick()
        idle()
        assertEquals(R.id.galvinorWalletFragment, host.navController.currentDestination?.id)

        rule.onNodeWithText(text(R.string.Gen_NotConnected)).assertExists()
        // The card is taller than the test's screen: the button is clicked through its semantics.
        rule.onNodeWithText(text(R.string.Gen_LogIn)).performSemanticsAction(SemanticsActions.OnClick)
        idle()
        assertEquals(R.id.loginOptionsFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun activatingABoughtTicketFromTheWalletMakesItActive() {
        // The ticketing server sells tariff 11; the library holds a bought ticket of it (five journeys).
        System.setProperty("ticketing.baseUrl", ticketing.baseUrl)
        ticketing.tariffs += TicketingServer.Tariff("11", "1 trip", 2, 60, listOf(1), listOf(
            TicketingServer.Article("A11", 11, "1 trip", 210, LocalDate.now().minusDays(1), LocalDate.now().plusDays(30))))
        FakeAndroidKeyStore.install()
        started.signIn(contract = "C1")
        val (activity, host) = started.openWalletTab()
        // Stored once the app's SDK is set up (its start upgrades the library's database).
        storeCard(DatabaseManager.getInstance(SecurePreferences.getInstance(app), app), "11")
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
