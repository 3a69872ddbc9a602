package be.evletor.mivb.mobile.favorite

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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

/** Manage favourites: the nav graph's favourites screen opens in MainActivity with its lines/stops page. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {
    private val backend = Backend().start().useForApp().apply { accounts.clock = { java.util.Date().time } }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun favouritesScreenListsItsSections() {
        app.getSharedPreferences("prefs", 0).edit().putBoolean("ON_BOARDING_SEEN", true)
            .putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController
        // As the screens' actions open it (StopsToFavoritesAction ...): with its displayAddressesTab argument.
        nav.navigate(R.id.favoritesFragment, bundleOf("displayAddressesTab" to false))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        assertEquals(R.id.favoritesFragment, nav.currentDestination?.id)
        val list = activity.findViewById<RecyclerView>(R.id.favorites_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // No favourite yet: the lines header, the add-line button, the stops header, the add-stop button.
        assertEquals(4, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title_text_view)
        assertEquals(app.getString(R.string.favorites_section_lines_title), header.text.toString())
    }
}
