package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.ShadowRetrofitPlatform
import be.evletor.mivb.mobile.StartedApp
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import app.favorites.FavoriteAddressAdapter
import app.favorites.FavoriteLineStopAdapter
import app.search.address.SearchAddressItem
import be.evletor.mivb.mobile.search.FilteredSearchFragment
import com.google.gson.JsonParser
import stubs.backend.str
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Manage favourites: the nav graph's favourites screen in MainActivity with its lines/stops and addresses pages. */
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

    /** The addresses page of the favourites screen (as the screens' actions open it, with displayAddressesTab). */
    private fun MainActivity.addresses(): RecyclerView {
        open(R.id.favoritesFragment, bundleOf("displayAddressesTab" to true))
        return addressesPage()
    }

    private fun MainActivity.addressesPage(): RecyclerView {
        lateinit var list: RecyclerView
        started.waitFor {
            val page = supportFragmentManager.findFragmentById(R.id.main_navigation_container)!!.childFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.fragments?.filterIsInstance<FavoritesAddressesFragment>()?.firstOrNull()
            page?.view != null && page.binding.favoritesList.also { list = it }.adapter!!.itemCount > 2
        }
        return list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    private fun RecyclerView.row(position: Int) = apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        .findViewHolderForAdapterPosition(position) as FavoriteAddressAdapter.AddressViewHolder

    private fun RecyclerView.names() = (adapter as FavoriteAddressAdapter).addresses.map { it.name }

    /** Favourites > add an address > the place search, an address typed and picked > named and confirmed: saved, the
     * screen goes back to the favourites, which list it. Its own sandbox: Retrofit calls back on the main thread, as on
     * a device (the screen's details and save answers set LiveData values). */
    @Config(instrumentedPackages = ["retrofit2"], shadows = [ShadowRetrofitPlatform::class])
    @Test
    fun addedAddressIsListed() {
        started.onboarded()
        started.signIn()
        val activity = started.launch()
        activity.open(R.id.favoritesFragment, bundleOf("displayAddressesTab" to true))
        activity.open(R.id.filteredSearchFragment, bundleOf("searchMode" to "SEARCH_PLACE"))
        val search = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container)!!
            .childFragmentManager.primaryNavigationFragment as FilteredSearchFragment
        search.binding.searchView.setQuery("haute", true)
        val found = { search.viewModel.bottomSheet.section.adapterItems.filterIsInstance<SearchAddressItem>() }
        started.waitFor { found().map { it.viewModel.place.name } == listOf("Rue Haute 12") }
        search.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(search.viewModel.bottomSheet.section.adapterItems.indexOf(found()[0]))!!.itemView.performClick()
        started.waitFor { true }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container)!!
            .childFragmentManager.primaryNavigationFragment as AddFavoriteFragment

        screen.binding.nameEditText.setText("-Home")
        screen.binding.confirmButton.performClick()
        started.waitFor { true }
        assertEquals(started.app.getString(R.string.add_favorite_name_error), screen.binding.errorTextView.text.toString())
        screen.binding.nameEditText.setText("Home")
        screen.binding.confirmButton.performClick()
        started.waitFor { activity.nav().currentDestination?.id == R.id.favoritesFragment }

        assertEquals(listOf("Home"), activity.addressesPage().names())
        assertEquals(listOf("Home"), started.backend.accounts.users.values.single().places.map { it.str("NAME") })
    }

    /** An address moved down and another deleted on the addresses page are saved: a new start lists them so. */
    @Test
    fun reorderedAndDeletedAddressesSurviveAReload() {
        started.onboarded()
        started.signIn()
        started.backend.accounts.users.values.single().places += listOf("Home", "Work", "Gym").mapIndexed { i, name ->
            JsonParser.parseString("""{"ID":"$i","NAME":"$name","TYPE":"CUSTOM","ORDER_ID":"$i","PLACE":{"NAME":"Street $i",
                "TYPE":"ADDRESS","REFERENCE":"ref-$i","LATLNG":{"LAT":50.8$i,"LNG":4.35}}}""").asJsonObject
        }
        val list = started.launch().addresses()
        assertEquals(listOf("Home", "Work", "Gym"), list.names())

        val saved = started.backend.accounts.users.values.single().places
        // Home's down button; once saved, Gym's delete button
        list.row(1).binding.secondActionButton.performClick()
        started.waitFor { saved.map { it.str("NAME") } == listOf("Work", "Home", "Gym") }
        list.row(3).binding.firstActionButton.performClick()
        started.waitFor { saved.size == 2 }

        assertEquals(listOf("Work", "Home"), started.launch().addresses().names())
    }

    /** Lines 1 and 7 and a stop of each at Central Square are the user's favourites (REST id-37): on the lines and stops
     * page, line 1 moved down and the line 1 stop deleted are saved (id-37 PUT), and a new start lists them so. */
    @Test
    fun reorderedAndDeletedLinesAndStopsSurviveAReload() {
        started.onboarded()
        started.signIn()
        val user = started.backend.accounts.users.values.single()
        user.favouriteLines = listOf("1", "7").map { JsonParser.parseString("""{"LINE_ID":"$it","DIRECTION":"TERMINAL_A"}""").asJsonObject }
        user.favouriteStops = listOf("1" to "1004", "7" to "2003").map { (line, direction) ->
            JsonParser.parseString("""{"LINE_ID":"$line","DIRECTION":"$direction","REFERENCE":"1001"}""").asJsonObject }
        fun MainActivity.lineStops(): RecyclerView {
            open(R.id.favoritesFragment, bundleOf("displayAddressesTab" to false))
            val list = findViewById<RecyclerView>(R.id.favorites_recycler_view)
            started.waitFor { (list.adapter as FavoriteLineStopAdapter).run { lines.size + stops.size } > 2 }
            return list.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        }
        fun RecyclerView.shown() = (adapter as FavoriteLineStopAdapter).run { lines.map { it.id } to stops.map { it.line!!.id } }
        val list = started.launch().lineStops()
        assertEquals(listOf("1", "7") to listOf("1", "7"), list.shown())

        // Line 1's down button; once saved, the delete button of the first stop (row 5: header, 2 lines, button, header)
        (list.findViewHolderForAdapterPosition(1) as FavoriteLineStopAdapter.LineViewHolder).binding.favoriteButton.performClick()
        started.waitFor { user.favouriteLines.map { it.str("LINE_ID") } == listOf("7", "1") }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000) // the rows are laid out again within the window
        (list.findViewHolderForAdapterPosition(5) as FavoriteLineStopAdapter.StopViewHolder).binding.deleteButton.performClick()
        started.waitFor { user.favouriteStops.size == 1 }

        assertEquals(listOf("7", "1") to listOf("7"), started.launch().lineStops().shown())
        // AppDatabase.INSTANCE outlives the test in this JVM: the next tests start with no favourite
        val repository = ((started.app as InjectingApplication).component() as AppComponentImpl).favoritesProvider.get()
        runBlocking(Dispatchers.IO) { repository.clearFavorites() }
    }
}
