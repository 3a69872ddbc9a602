package be.evletor.mivb.mobile.line

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.favorite.FavoriteStopsPayload
import app.favorite2.FavoritesRepository
import app.route.RoutePlannerApi
import linedata.LineRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.retrofit

// The screen's jobs (stops, direction switch, favourite toggle) are in LineDetailScreenTest.
@RunWith(RobolectricTestRunner::class)
class LineDetailViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /** A repository the path under test never touches (built without its constructor). */
    private inline fun <reified T> untouched(): T {
        // Reads the JVM's Unsafe singleton by reflection; allocateInstance then makes a T without
        // running any constructor, leaving every field at its default, so a call that uses those
        // fields fails.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    @Test
    fun lineDetailTowardsTerminalBNamesItsEndsAndRefreshesThatLine() {
        val token = backend.accounts.issueDeviceToken()
        val api = backend.retrofit(token).create(RoutePlannerApi::class.java)
        // execute() runs the call synchronously; body() is null on a failed reply.
        val response = api.planRouteByDirection("1", "TERMINAL_B", FavoriteStopsPayload(emptyList())).execute().body()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val model = LineDetailViewModel(app, untouched<LineRepository>(), untouched<FavoritesRepository>())

        model.setLineDetail(LineStatus(response))

        // Metro 1 runs Central Square (terminal A) - Museum Park - River Gate - Airport Road (terminal B).
        assertEquals("Central Square", model.getOriginName2())
        assertEquals("Airport Road", model.getDestinationName2())
        model.onRefreshClick(View(app))
        assertEquals("1", model.getRefreshData().value)
    }
}
