package be.evletor.mivb.mobile.dashboard.presentation

import android.content.Context
import android.location.Location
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend

/** Issue 6: the dashboard's map shows the stops nearest to the user's position (the app started as in StartTest). */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    private val backend = Backend().start().useForApp()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aLocationFixPutsTheNearestStopsOnTheMap() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("prefs", 0).edit()
            .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2")
            .putString("KEY_DEVICE_TOKEN", backend.accounts.issueDeviceToken()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardFragment

        // Standing at Museum Park.
        activity.navigationLiveData.value = Location("test").apply { latitude = 50.8420; longitude = 4.3590 }
        val deadline = System.currentTimeMillis() + 10_000
        while (dashboard.viewModel.stopResults.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val stops = backend.network.stops.associateBy { it.name }
        assertEquals(listOf("Museum Park", "River Gate", "Central Square").map { stops.getValue(it).lng to stops.getValue(it).lat },
            dashboard.viewModel.stopResults.value!!.map { it.longitude() to it.latitude() })
    }
}
