package be.evletor.mivb.mobile.wallet

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/** The wallet tab's home offers mobile tickets and transport cards, and its contactless tile opens the article. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class WalletDashboardTest {
    private val backend = Backend().start().useForApp()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun walletHomeOffersTicketsAndCardsAndOpensTheArticle() {
        val (activity, host) = openWalletTab(app)
        val home = host.walletHome
        assertEquals(app.getString(R.string.wallet_dashboard_galvinor_title_label), home.binding.thirdStatusView.titleTextView.text.toString())
        assertEquals(app.getString(R.string.wallet_dashboard_beltefen_title_label), home.binding.secondStatusView.titleTextView.text.toString())

        home.binding.firstStatusView.cardView.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }
}
