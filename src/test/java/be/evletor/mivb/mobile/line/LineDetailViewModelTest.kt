package be.evletor.mivb.mobile.line

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.core.TokenCipher
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.favorite.FavoriteStopsPayload
import app.favorite2.FavoritesRepository
import app.ui2.LineDetailBinding2
import app.route.RoutePlannerApi
import linedata.LineRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.retrofit

// The last test starts the app as StartTest does.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class LineDetailViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /** A repository the path under test never touches (built without its constructor). */
    private inline fun <reified T> untouched(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    @Test
    fun lineDetailTowardsTerminalBListsItsStopsAndRefreshesThatLine() {
        val token = backend.accounts.issueDeviceToken()
        val api = backend.retrofit(token).create(RoutePlannerApi::class.java)
        val response = api.planRouteByDirection("1", "TERMINAL_B", FavoriteStopsPayload(emptyList())).execute().body()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val model = LineDetailViewModel(app, untouched<LineRepository>(), untouched<FavoritesRepository>())

        model.setLineDetail(LineStatus(response))

        // Metro 1 runs Central Square (terminal A) - Museum Park - River Gate - Airport Road (terminal B).
        assertEquals("Central Square", model.getOriginName2())
        assertEquals("Airport Road", model.getDestinationName2())
        assertEquals(listOf("Central Square", "Museum Park", "River Gate", "Airport Road"),
            model.getLine2().stops.map { (it as be.evletor.mivb.mobile.stop.Stop).name })
        model.onRefreshClick(View(app))
        assertEquals("1", model.getRefreshData().value)
    }

    @Test
    fun switchDirectionButtonTurnsTheLineAroundAndReloadsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val model = LineDetailViewModel(app, untouched<LineRepository>(), untouched<FavoritesRepository>())
        // Seeded as the screen seeds it from its navigation argument.
        model.lineDetail.realTimeLine = RealTimeLine("1", "1", Terminal("TERMINAL_A", "Central Square"),
            Terminal("TERMINAL_B", "Airport Road"), "#FFFFFF", "#C4008F", "METRO", null, null, "TERMINAL_B", null, false)
        model.direction = "TERMINAL_B"

        LineDetailBinding2.SwitchDirectionClickListener().apply { value = model }.onClick(View(app))

        assertEquals("Airport Road", model.getOriginName2())
        assertEquals("Central Square", model.getDestinationName2())
        assertEquals(true, model.refreshLineDetails.value)
    }

    @Test
    fun favouriteToggleReachesTheSignedInUsersFavourites() {
        backend.useForApp()
        val user = backend.accounts.createUser("rider@example.org", "secret")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = app.getSharedPreferences("prefs", 0)
        prefs.edit().putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2")
            .putString("KEY_DEVICE_TOKEN", backend.accounts.issueDeviceToken()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Signed in once started: the requests carry the user's token from here on.
        prefs.edit().putBoolean("HAS_ACCOUND", true).putString("TOKEN", TokenCipher(app).encrypt(backend.accounts.issueUserTokens(user)["TOKEN"] as String)).commit()
        // The line detail's model as the screen gets it, from the app's component.
        val model = ViewModelProvider(activity)[LineDetailViewModel::class.java]
        model.lineDetail.realTimeLine = RealTimeLine("1", "1", Terminal("TERMINAL_A", "Central Square"),
            Terminal("TERMINAL_B", "Airport Road"), "#FFFFFF", "#C4008F", "METRO", null, null, "TERMINAL_B", be.evletor.mivb.mobile.common.PMR.FULL, false)

        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        model.toggleFavorite()
        waitFor { user.favouriteLines.isNotEmpty() }
        assertEquals(listOf("1"), user.favouriteLines.map { it.get("LINE_ID").asString })
        assertEquals(true, model.favorite.value)
        // the app keeps the line once the server's answer is in; the next toggle reads that local copy
        val local = ((app as app.di2.InjectingApplication).component() as app.di2.AppComponentImpl).favoritesRepository()
        waitFor { java.util.concurrent.CompletableFuture.supplyAsync { local.findLineFavorite(model.lineDetail.realTimeLine) }.get() != null }

        model.toggleFavorite()
        waitFor { user.favouriteLines.isEmpty() }
        assertEquals(0, user.favouriteLines.size)
    }
}
