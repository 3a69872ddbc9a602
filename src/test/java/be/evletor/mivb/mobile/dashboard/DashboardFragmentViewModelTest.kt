/*
 * Drives the dashboard view model without a screen. A stop chosen on the map sets the shown label
 * and the search query. The item adapter's rows then go from a single loading row to a single
 * error row.
 */
package be.evletor.mivb.mobile.dashboard

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.core.common.ErrorMessageItem
import app.loading.LoadingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stop.UserProfile

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentViewModelTest {

    @Test
    fun tappingAStopOnTheMapShowsItsLabelAndSearchesItsId() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val model = DashboardFragmentViewModel(app, SavedStateHandle())

        model.userProfile = UserProfile("1002", "Museum Park", null, null, "STIB", "Museum Park", null, emptyList())
        // onResult is given the id of the profile set just above; the label and the query checked
        // below come from that stop.
        model.onResult(model.userProfile.id())
        // Leaves exactly one LoadingItem in the adapter.
        model.addFullscreenTop()

        assertEquals("Museum Park", model.currentLabel)
        assertEquals("1002", model.searchQuery.value)
        assertTrue(model.itemAdapter.items.adapterItems.single() is LoadingItem)

        // A failed load replaces the loading row with one error row.
        model.addSearchItem("No connection")
        assertTrue(model.itemAdapter.items.adapterItems.single() is ErrorMessageItem)
    }
}
