package be.evletor.mivb.mobile.wallet

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        app.getSharedPreferences("prefs", 0).edit()
            .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        activity.binding.bottomNavigationView.selectedItemId = R.id.wallet_nav_graph
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as WalletDashboardFragment
        assertEquals(app.getString(R.string.wallet_dashboard_galvinor_title_label), home.binding.thirdStatusView.titleTextView.text.toString())
        assertEquals(app.getString(R.string.wallet_dashboard_beltefen_title_label), home.binding.secondStatusView.titleTextView.text.toString())

        home.binding.firstStatusView.cardView.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }
}
