package be.evletor.mivb.mobile.search

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class FilteredSearchScreenTest {
    @get:Rule
    val started = StartedApp()

    /** The stop search screen: a text that matches lists the stops; one that matches none empties the list, with no error shown. */
    @Test
    fun textMatchingNoStopEmptiesTheList() {
        started.onboarded()
        val host = started.launch().supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        host.navController.navigate(R.id.filteredSearchFragment, bundleOf("searchMode" to "SEARCH_STOP"))
        started.waitFor { true }
        val screen = host.childFragmentManager.primaryNavigationFragment as FilteredSearchFragment
        val results = screen.viewModel.bottomSheet

        screen.binding.searchView.setQuery("ar", true)
        // Museum Park, Central Square, Market Hall and the dividers between them
        started.waitFor { results.itemCount == 5 }
        screen.binding.searchView.setQuery("zzz", true)

        started.waitFor { results.itemCount == 0 }
        assertEquals(View.GONE, screen.binding.errorView.visibility)
    }
}
