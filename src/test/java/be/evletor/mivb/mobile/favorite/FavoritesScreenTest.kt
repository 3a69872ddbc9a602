package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Manage favourites: the nav graph's favourites screen in MainActivity with its lines/stops page (its addresses page: src/test/pending/lines). */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {
    @get:Rule
    val started = StartedApp()

    private fun MainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController

    private fun MainActivity.open(destination: Int, args: Bundle) = nav().navigate(destination, args).also { started.waitFor { true } }

    @Test
    fun favouritesScreenListsItsSections() {
        started.onboarded()
        val activity = started.launch()
        activity.open(R.id.favoritesFragment, bundleOf("displayAddressesTab" to false))

        assertEquals(R.id.favoritesFragment, activity.nav().currentDestination?.id)
        val list = activity.findViewById<RecyclerView>(R.id.favorites_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // No favourite yet: the lines header, the add-line button, the stops header, the add-stop button.
        assertEquals(4, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title_text_view)
        assertEquals(started.app.getString(R.string.favorites_section_lines_title), header.text.toString())
    }
}
