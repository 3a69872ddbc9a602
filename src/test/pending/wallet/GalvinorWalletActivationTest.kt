// Pending (issue 13, activate a ticket): not yet passing, so parked outside the build. Where it stands: the SDK part
// works up to the wallet's init (FakeAndroidKeyStore installed, the bought ticket stored after the app's start, whose
// SDK set-up upgrades the library's database; the ticketing stand-in answers pending-action, tariffs, zones, info), but
// the wallet screen still shows the signed-out page. Likely cause: online, WalletScreenRoot wants a signed-in user with a
// contract (user.firstContract()); the user set below is replaced by the profile the start fetches, and the backend
// stand-in's profile (UserHandler) carries no accounts/contracts (offline would show the wallet but turns activation
// off). To finish: the backend stand-in's profile answers the account's contracts; sign in as StartTest.signIn does,
// wait for the profile (started.waitFor), drop the state copy and the debug line. Belongs in GalvinorWalletTest.
package be.evletor.mivb.mobile.galvinor.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.wallet.openWalletTab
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
import stubs.backend.Backend
import stubs.ticketing.TicketingServer
import user.model.Account
import user.model.User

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
    private val ticketing = TicketingServer().start()
    private val app = started.app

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
        // Signed in, with a contract.
        app.getSharedPreferences("prefs", 0).edit().putBoolean("HAS_ACCOUND", true).commit()
        val (activity, host) = started.openWalletTab()
        // Stored once the app's SDK is set up (its start upgrades the library's database).
        storeCard(DatabaseManager.getInstance(SecurePreferences.getInstance(app), app), "11")
        activity.getUserViewModel().apply { state = state.copy(isLoggedIn = true, user = User("Ann", "Peeters", accounts = listOf(Account("ann@example.org", listOf("C1"))))) }
        host.walletHome.binding.thirdStatusView.cardView.performClick()
        idle()

        // The ticket's activate button opens the operator sheet; its own button activates for STIB, one traveller.
        try { rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_Activate)).fetchSemanticsNodes().isNotEmpty() } }
        catch (e: Throwable) { java.io.File("/tmp/wallet-debug.txt").writeText(rule.onAllNodes(androidx.compose.ui.test.isRoot(), true).printToString(Int.MAX_VALUE) + DatabaseManager.getInstance(SecurePreferences.getInstance(app), app).getZoneRepository().findFile(201) + "\n" + ticketing.requests + "\n" + host.navController.currentDestination); throw e }
        rule.onNodeWithText(text(R.string.Gen_Activate)).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText(text(R.string.Mod_ActivateTicket_Title)).assertExists()
        rule.onAllNodesWithText(text(R.string.Gen_Activate))[1].performSemanticsAction(SemanticsActions.OnClick)

        rule.waitUntil(20_000) { rule.onAllNodesWithText(text(R.string.Gen_TicketDetail)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(ticketing.requests.toString(), "services/validation" in ticketing.requests.toList())
    }
}
