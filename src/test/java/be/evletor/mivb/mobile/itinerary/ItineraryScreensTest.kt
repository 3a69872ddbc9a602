package be.evletor.mivb.mobile.itinerary

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import dashboard.actions.ActionDashboardToItinerarySearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend

@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class ItineraryScreensTest {
    private val backend = Backend().start().useForApp().apply { accounts.clock = { java.util.Date().time } }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = backend.shutdown()

    private fun searchScreen(): MainActivity {
        app.getSharedPreferences("prefs", 0).edit().putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true)
            .putString("APP_VERSION", "2.12.2").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the search opens as the dashboard opens it: its action, with the flow graph's args
        activity.nav().navigate(ActionDashboardToItinerarySearchFragment())
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController

    @Test
    fun optionsOpenFromTheSearch() {
        val activity = searchScreen()
        activity.nav().navigate(R.id.action_itinerarySearchFragment_to_itineraryOptionsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.itineraryOptionsFragment, activity.nav().currentDestination?.id)
    }
}
