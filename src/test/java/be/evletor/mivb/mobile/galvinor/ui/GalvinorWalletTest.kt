package be.evletor.mivb.mobile.galvinor.ui

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.wallet.openWalletTab
import be.evletor.mivb.mobile.wallet.walletHome
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Signed out, the wallet's mobile tickets offer to log in, and logging in opens the login screen. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class GalvinorWalletTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    @get:Rule
    val started = StartedApp()
    private val app = started.app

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
}
