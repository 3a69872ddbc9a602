/*
 * Exercises the three home-screen widgets end to end under Robolectric. place asks a shadow
 * AppWidgetManager to create a widget, which runs the provider's update. load binds the widget's
 * RemoteViewsService, reads its rows off the main thread, and lays them out in the real list view.
 * tap clicks a view and waits for the activity start it causes. open builds MainActivity with that
 * intent and returns the nav back-stack entry it shows. Data reaches the widgets either through
 * the app's Room database, written off the main thread, or through the test backend, with user
 * tokens stored in the app's preferences.
 */
package be.evletor.mivb.mobile.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import app.favorite.stop.StopDatabase
import app.favorite.stop.StopItem
import app.stop.StopLineItemBinder
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.AppDatabase
import be.evletor.mivb.mobile.core.TokenCipher
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.search.FilteredSearchFragment
import be.evletor.mivb.mobile.line.domain.Line as DomainLine
import be.evletor.mivb.mobile.stop.domain.model.Stop as DomainStop
import be.evletor.mivb.mobile.widget.provider.FavoritesAddressesWidgetProvider
import be.evletor.mivb.mobile.widget.provider.FavoritesLinesWidgetProvider
import be.evletor.mivb.mobile.widget.provider.FavoritesStopsWidgetProvider
import be.evletor.mivb.mobile.widget.service.FavoritesAddressesWidgetService
import be.evletor.mivb.mobile.widget.service.FavoritesLinesWidgetService
import be.evletor.mivb.mobile.widget.service.FavoritesStopsWidgetService
import com.android.internal.widget.IRemoteViewsFactory
import com.google.gson.JsonParser
import favorites.FavoriteLine
import favorites.FavoriteStopEntity
import java.util.Date
import java.util.concurrent.CompletableFuture
import line.entity.LineEntity
import be.evletor.mivb.mobile.shutdownAfterTheAppsCalls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.Backend

/** The three home-screen widgets, from the provider's update to the screen MainActivity opens for a tap. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * The backend serves the app's own calls, and its account clock follows the real time, so
     * tokens it issues are dated now.
     */
    private val backend = Backend().start().useForApp().apply { accounts.clock = { Date().time } }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the app's own AppDatabase from its injected component, so the rows the tests insert
     * are the ones the widget services read.
     */
    private val database: AppDatabase = ((app as InjectingApplication).component() as AppComponentImpl).getAppDatabase()
    /**
     * Metro 1 is shared by the lines and the stops tests, and a favourite stop row refers to it by
     * id "1".
     */
    private val metro1 = LineEntity("1", "METRO", "Central Square", "Airport Road", "#FFFFFF", "#C4008F", null, "FULL", "STIB")

    init {
        // The preferences are committed synchronously in the constructor, before any widget or
        // activity reads them, so the app skips onboarding and terms and calls the backend with
        // this device token.
        app.getSharedPreferences("prefs", 0).edit().putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true)
            .putString("APP_VERSION", "2.12.2").putString("KEY_DEVICE_TOKEN", backend.accounts.issueDeviceToken()).commit()
    }

    @After
    fun stop() {
        // AppDatabase.INSTANCE outlives the test in this JVM
        offMain { database.clearAllTables() }
        // The backend is shut down only after the app's pending calls, so a late request does not
        // fail against a closed server.
        backend.shutdownAfterTheAppsCalls(app)
    }

    /** Room refuses the main thread; the widget host calls factories off it too. */
    private fun <T> offMain(work: () -> T): T = CompletableFuture.supplyAsync(work).get()

    /** Places the widget: the provider's onUpdate gives the host its views. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int): View {
        // The shadow manager creates the widget with the given provider and layout, and getViewFor
        // returns the views the provider's onUpdate pushed.
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        return manager.getViewFor(manager.createWidget(provider, layout))
    }

    /**
     * The launcher's side of the widget's list after a data change: it reads the rows through the service's binder,
     * off the main thread, as Android's RemoteViewsAdapter does, and lays them out in the list.
     */
    private fun load(list: AbsListView, service: Class<out RemoteViewsService>): AbsListView {
        // The service's binder is turned back into the factory interface, the same one a launcher
        // talks to.
        val factory = IRemoteViewsFactory.Stub.asInterface(Robolectric.setupService(service).onBind(Intent(app, service)))
        // The factory loads its rows here, before count or getViewAt is read; it runs off the main
        // thread because the rows come from Room.
        offMain { factory.onDataSetChanged() }
        list.adapter = object : BaseAdapter() {
            override fun getCount() = factory.count
            override fun getItem(position: Int) = position
            override fun getItemId(position: Int) = position.toLong()
            // Each row is the factory's RemoteViews inflated into the list, so row clicks carry
            // the fill-in intents the factory set.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = factory.getViewAt(position).apply(app, parent)
        }
        // Measure and layout at a fixed 1080 × 1920 make the AbsListView create its child views;
        // without them childCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** Taps [view]: its PendingIntent (a row's: the list's template, filled in by the row) goes out; returns the MainActivity intent that results. */
    private fun tap(view: View): Intent {
        // The click fires the view's PendingIntent, which may first be a broadcast to the provider
        // before an activity is started.
        view.performClick()
        // a broadcast reaches the widget's provider as Android delivers it
        shadowOf(Looper.getMainLooper()).idle()
        // Polls up to 1000 × 20 ms, about 20 s, and returns the first activity start recorded on
        // the application.
        repeat(1000) { shadowOf(app).nextStartedActivity?.let { return it }; Thread.sleep(20) }
        throw AssertionError("no activity started")
    }

    /** MainActivity started with [intent]: the screen it shows. */
    private fun open(intent: Intent): NavBackStackEntry {
        // frames run only as the test's clock moves: the screens' Compose animations would keep idle() busy for ever
        ShadowChoreographer.setPaused(true)
        // setup() runs create, start and resume, so the intent is handled before the looper is
        // idled.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The current entry is the destination MainActivity navigated to for the intent.
        return (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController.currentBackStackEntry!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun linesWidgetListsTheFavouriteLinesAndARowOpensThatLine() {
        offMain {
            database.linesDaoOld().insertAll(arrayListOf(metro1, LineEntity("7", "TRAM", "North Gate", "South Park", "#000000", "#FFCC00", null, "FULL", "STIB")))
            database.favoriteLinesDaoOld().insertAll(listOf(FavoriteLine("1", "TERMINAL_B", 0), FavoriteLine("7", "TERMINAL_A", 1)))
        }
        val list = load(place(FavoritesLinesWidgetProvider::class.java, R.layout.widget_favorite_lines)
            .findViewById(R.id.favorites_lines_list_view), FavoritesLinesWidgetService::class.java)

        assertEquals(2, list.childCount)
        assertEquals("7", list.getChildAt(1).text(R.id.line_number_text_view))
        val screen = open(tap(list.getChildAt(1).findViewById(R.id.line_layout)))
        assertEquals(R.id.lineDetailFragment, screen.destination.id)
        assertEquals("7", (screen.arguments!!.get("line") as DomainLine).id)
    }

    @Test
    fun emptyLinesWidgetOpensTheLineSearch() {
        // Nothing is inserted, so the widget shows its empty state with the add button.
        val view = place(FavoritesLinesWidgetProvider::class.java, R.layout.widget_favorite_lines)

        val screen = open(tap(view.findViewById(R.id.empty_add_button)))
        assertEquals(R.id.filteredSearchFragment, screen.destination.id)
        assertEquals("SEARCH_LINE", screen.arguments!!.getString("searchMode"))
    }

    /** The empty stops widget's add button opens the stop search whose found stops offer the favourites (underlined). */
    @Test
    fun emptyStopsWidgetOpensTheStopSearchOfferingTheFavourites() {
        val view = place(FavoritesStopsWidgetProvider::class.java, R.layout.widget_favorite_stops)
        // Unlike open, this leaves the choreographer running, because the search's results have to
        // be laid out.
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap(view.findViewById(R.id.empty_add_button))).setup().get()
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FilteredSearchFragment
        // Submitting the query as well as setting it starts the search.
        screen.binding.searchView.setQuery("Museum", true)
        // Waits up to 200 × 100 ms, about 20 s, until the bottom sheet's first item is a stop row
        // rather than some other kind of row.
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idle(); if (screen.viewModel.bottomSheet.let { it.itemCount > 0 && it.getItem(0) is StopLineItemBinder }) break; Thread.sleep(100) }
        // measure(0, 0) uses UNSPECIFIED specs; the layout then binds the visible rows, so the
        // first binder's views hold text.
        screen.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        shadowOf(Looper.getMainLooper()).idle()

        val subtitle = (screen.viewModel.bottomSheet.getItem(0) as StopLineItemBinder).binding.mSubtitleTextView.text
        assertEquals(app.getString(R.string.stopareasearch_cell_label_see_favorites), subtitle.toString())
        // Exactly one underline span must cover part of the subtitle.
        assertEquals(1, (subtitle as Spanned).getSpans(0, subtitle.length, UnderlineSpan::class.java).size)
    }

    @Test
    fun addressesWidgetListsTheSavedAddressesAndOneStartsAnItinerarySearch() {
        // The user holds one saved HOME place on the backend, with the coordinates checked at the
        // end.
        val user = backend.accounts.createUser("rider@example.org", "secret")
        user.places.add(JsonParser.parseString("""{"ID":"1","NAME":"Home","TYPE":"HOME","ORDER_ID":"0",
            "PLACE":{"NAME":"Museum Park 4","REFERENCE":"addr-1","TYPE":"ADDRESS","LATLNG":{"LAT":50.85,"LNG":4.35}}}""").asJsonObject)
        // The user token is stored encrypted with the app's TokenCipher, together with the
        // has-account flag, so the widget service can call the backend as this user.
        app.getSharedPreferences("prefs", 0).edit().putBoolean("HAS_ACCOUND", true)
            .putString("TOKEN", TokenCipher(app).encrypt(backend.accounts.issueUserTokens(user)["TOKEN"] as String)).commit()
        val grid = load(place(FavoritesAddressesWidgetProvider::class.java, R.layout.widget_favorites_addresses)
            .findViewById(R.id.favorites_addresses_grid_view), FavoritesAddressesWidgetService::class.java)

        assertEquals(1, grid.childCount)
        val home = grid.getChildAt(0).findViewById<TextView>(R.id.address_name_text_view)
        assertEquals("Home", home.text.toString())
        val screen = open(tap(home))
        assertEquals(R.id.itinerarySearchFragment, screen.destination.id)
        // The destination argument carries the saved place's LAT, 50.85, within 1e-9.
        assertEquals(50.85, (screen.arguments!!.get("destination") as Place).location.latitude, 1e-9)
    }

    @Test
    fun stopsWidgetListsTheFavouriteStopsAndARowOpensThatStop() {
        offMain {
            database.linesDaoOld().insert(metro1)
            (database.stopsDaoOld() as StopDatabase).insertStops(listOf(StopItem("1001", null, "Central Square", null, "FULL", "1001")))
            // The favourite joins line "1" to stop "1001", which is why the row shows Central
            // Square.
            database.favoriteStopsDaoOld().save(FavoriteStopEntity("1", "1001", "TERMINAL_B", 0))
        }
        val list = load(place(FavoritesStopsWidgetProvider::class.java, R.layout.widget_favorite_stops)
            .findViewById(R.id.favorites_stops_list_view), FavoritesStopsWidgetService::class.java)

        assertEquals(1, list.childCount)
        assertEquals("Central Square", list.getChildAt(0).text(R.id.stop_name_text_view))
        // The tap goes to the row's stop_layout, whose fill-in intent names stop 1001.
        val screen = open(tap(list.getChildAt(0).findViewById(R.id.stop_layout)))
        assertEquals(R.id.stopDetailFragment, screen.destination.id)
        assertEquals("1001", (screen.arguments!!.get("stop") as DomainStop).id)
    }

    /** The favourite stops the user holds on the server, stored at a start (REST id-37), are listed. */
    @Test
    fun stopsWidgetListsTheFavouriteStopsHeldOnTheServer() {
        val user = backend.accounts.createUser("rider@example.org", "secret")
        // This time the favourite stop exists only on the server; nothing is written to Room
        // directly.
        user.favouriteStops = listOf(JsonParser.parseString("""{"LINE_ID":"1","DIRECTION":"1004","REFERENCE":"1001"}""").asJsonObject)
        app.getSharedPreferences("prefs", 0).edit().putBoolean("HAS_ACCOUND", true)
            .putString("TOKEN", TokenCipher(app).encrypt(backend.accounts.issueUserTokens(user)["TOKEN"] as String)).commit()
        // The app is started through its launcher intent, and the user's server favourites reach
        // Room during that start.
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Polls the favourite-stops table off the main thread until it holds one row, for up
            // to 200 × 100 ms.
            if (offMain { database.favoriteStopsDaoOld().getAll().size } == 1) break
            Thread.sleep(100)
        }
        val list = load(place(FavoritesStopsWidgetProvider::class.java, R.layout.widget_favorite_stops)
            .findViewById(R.id.favorites_stops_list_view), FavoritesStopsWidgetService::class.java)

        assertEquals(1, list.childCount)
        assertEquals("Central Square", list.getChildAt(0).text(R.id.stop_name_text_view))
    }
}
