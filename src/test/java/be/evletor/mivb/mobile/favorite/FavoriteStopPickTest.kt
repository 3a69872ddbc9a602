package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import app.favorites.FavoriteLineStopAdapter
import app.stop.StopItemBinder
import app.ui2.LineBoxBinding
import list.ItemAdapter
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.awaitTheAppsCalls
import be.evletor.mivb.mobile.search.FilteredSearchFragment
import app.stop.StopLineItemBinder
import be.evletor.mivb.mobile.stop.domain.model.Stop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pick a stop (a line and direction at a stop area) to add as favourite, on the two screens of the nav graph. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class FavoriteStopPickTest {
    @get:Rule
    val started = StartedApp()
    private val app = started.app

    /** Opens [destination] in MainActivity (there, if [typed], types it and taps the first stop found) and returns its
     * stops list once the backend's answer is in. */
    private fun open(destination: Int, args: Bundle, typed: String? = null): RecyclerView {
        started.onboarded()
        val activity = started.launch()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        host.navController.navigate(destination, args)
        if (typed != null) {
            started.waitFor { true }
            val search = host.childFragmentManager.primaryNavigationFragment as FilteredSearchFragment
            search.binding.searchView.setQuery(typed, true)
            started.waitFor { search.viewModel.bottomSheet.section.adapterItems.firstOrNull() is StopLineItemBinder }
            search.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        started.waitFor {
            val list = activity.findViewById<RecyclerView?>(R.id.stops_recycler_view)
            (list?.adapter as ItemAdapter?)?.section?.adapterItems?.firstOrNull() is StopItemBinder
        }
        return activity.findViewById<RecyclerView>(R.id.stops_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    /** The filtered search's add-stop mode: the stop area typed and picked opens its details (its place). */
    @Test
    fun placeDetailsListItsStops() {
        val list = open(R.id.filteredSearchFragment, bundleOf("searchMode" to "ADD_STOP"), typed = "central")

        assertEquals("Central Square", list.rootView.findViewById<Toolbar>(R.id.toolbar).title)
        // A row a line and direction served there: lines 1 and 7.
        val items = (list.adapter as ItemAdapter).section.adapterItems.map { (it as StopItemBinder).viewModel.stop }
        assertEquals(setOf("1", "7"), items.map { it.line!!.id }.toSet())
        assertEquals(items.size, items.map { it.line!!.id to it.direction }.toSet().size)
        // Away and back: the stops fetched again replace the rows
        val root = list.rootView
        val nav = Navigation.findNavController(list)
        nav.navigate(R.id.favoritesFragment, bundleOf("displayAddressesTab" to false))
        started.waitFor { true }
        nav.popBackStack()
        awaitTheAppsCalls(app)
        assertEquals(items.size, root.findViewById<RecyclerView>(R.id.stops_recycler_view).adapter!!.itemCount)
    }

    /** From a stop's screen: the hearts of two of its lines save them (REST id-39), and the favourites screen lists the stop under both. */
    @Test
    fun twoLinesOfAStopAddedToFavouritesShowTheStopUnderFavourites() {
        started.signIn(confirmed = true)
        val list = open(R.id.addStopFavoriteSelectionFragment,
            bundleOf("stop" to Stop(id = "1001", stopAreaId = "1001", name = "Central Square")))
        val root = list.rootView
        val lines = (list.adapter as ItemAdapter).section.adapterItems.map { (it as StopItemBinder).viewModel.stop.line!!.id }
        val user = started.backend.accounts.byEmail("ann@example.org")!!
        listOf("1", "7").forEachIndexed { saved, line ->
            DataBindingUtil.getBinding<LineBoxBinding>(list.findViewHolderForAdapterPosition(lines.indexOf(line))!!.itemView)!!.actionButton.performClick()
            started.waitFor { user.favouriteStops.size == saved + 1 }
        }
        // the device's rows of each stop and line (written by threads the tap starts, not awaited) may come after the answer
        val favourites = ((app as InjectingApplication).component() as AppComponentImpl).favoritesProvider.get()
        started.waitFor { runBlocking(Dispatchers.IO) { favourites.getFavoriteStops().first() }.size == 2 }

        Navigation.findNavController(list).navigate(R.id.favoritesFragment, bundleOf("displayAddressesTab" to false))
        val stops = { (root.findViewById<RecyclerView?>(R.id.favorites_recycler_view)?.adapter as FavoriteLineStopAdapter?)?.stops.orEmpty() }
        started.waitFor { stops().size == 2 }
        assertEquals(setOf("Central Square" to "1", "Central Square" to "7"), stops().map { it.name to it.line!!.id }.toSet())
        // AppDatabase.INSTANCE outlives the test in this JVM: the next tests start with no favourite
        val dao = ((app as InjectingApplication).component() as AppComponentImpl).favoritesRepository().favoriteStopsDaoOld
        java.util.concurrent.CompletableFuture.runAsync { dao.deleteAll() }.get()
    }
}
