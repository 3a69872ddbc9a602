package be.evletor.mivb.mobile.wallet

import android.content.Intent
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The wallet tab's home offers mobile tickets and transport cards, and its contactless tile opens the article. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class WalletDashboardTest {
    @get:Rule
    val started = StartedApp()
    private val app = started.app

    @Test
    fun walletHomeOffersTicketsAndCardsAndOpensTheArticle() {
        val (activity, host) = started.openWalletTab()
        val home = host.walletHome
        assertEquals(app.getString(R.string.wallet_dashboard_galvinor_title_label), home.binding.thirdStatusView.titleTextView.text.toString())
        assertEquals(app.getString(R.string.wallet_dashboard_beltefen_title_label), home.binding.secondStatusView.titleTextView.text.toString())

        home.binding.firstStatusView.cardView.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }
}
