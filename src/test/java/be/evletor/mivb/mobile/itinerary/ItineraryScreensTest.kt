/*
 * Launches MainActivity under Robolectric against the backend StartedApp runs and walks the
 * itinerary feature end to end. It covers the search opened by the dashboard's action and the
 * origin's place search, with a favourite, a recent search and the current position. It also
 * covers typed searches, the options that change the next search, the step overview with its
 * reminder and disruption message, and the walk and transport step pages with the occupancy
 * dialog. searchScreen opens the search, typedSearch fills both places through the UI, rows waits
 * for a new result to be drawn, and overview computes an itinerary through a separate repository
 * on the same backend before navigating straight to it. Results arrive asynchronously, hence
 * started.waitFor and main-looper idles.
 */
package be.evletor.mivb.mobile.itinerary

import android.Manifest
import android.app.Application
import android.location.Location
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchEvent
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchViewModel
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchState
import be.evletor.mivb.mobile.occupancy.OccupancyDialogFragment
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.JsonParser
import dashboard.actions.ActionDashboardToItinerarySearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.itinerary2.PlaceRequest
import app.search.SearchApi
import app.core.common.DateUtils
import app.ui2.overlaps
import app.ui2.shownWhole
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.last
import stubs.backend.retrofit

/**
 * Instrumenting these packages lets Robolectric apply the listed shadow to the ticketing library's
 * classes during app start.
 */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class ItineraryScreensTest {
    /**
     * Gives every helper the app, its backend, sign-in, launch and the polling waitFor.
     */
    @get:Rule
    val started = StartedApp()
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Taken from the rule when the test instance is built.
     */
    private val app = started.app
    // 9:00 in Brussels today: the stand-in's itineraries then are those ItinerarySearchViewModelTest shows
    private val nine = java.time.LocalDate.now().atTime(9, 0).atZone(java.time.ZoneId.of("Europe/Brussels")).toInstant().toEpochMilli()

    /**
     * Opens the search with the dashboard's generated action, then idles so the search fragment is
     * the current destination before returning.
     */
    private fun searchScreen(): MainActivity {
        // Sets the onboarding state before the activity starts.
        started.onboarded()
        val activity = started.launch()
        // the search opens as the dashboard opens it: its action, with the flow graph's args
        activity.nav().navigate(ActionDashboardToItinerarySearchFragment())
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The host in main_navigation_container. Its child manager's primaryNavigationFragment is the
     * screen shown, which the tests cast to reach view models and views.
     */
    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment

    private fun MainActivity.nav() = navHost().navController

    /**
     * The origin's content description is the From label, ", " and the field's value. Passing the
     * placeholder label finds the empty field; passing a place name finds the filled one.
     */
    private fun originField(value: String) =
        rule.onNodeWithContentDescription(app.getString(R.string.Iti_ItineraryResults_From) + ", " + value)

    @Test
    fun withNoOriginTheSearchAsksForTheDeparture() {
        searchScreen()
        // With neither place set, the search prompts for the departure first.
        rule.onNodeWithText(app.getString(R.string.Iti_Search_Empty_Departure_Title)).assertExists()
    }

    /** Opens the place search from the origin field, as a tap on it does. */
    private fun placeSearchForTheOrigin(): MainActivity {
        val activity = searchScreen()
        // An empty origin shows the placeholder label, so that is what this matches.
        originField(app.getString(R.string.Iti_ItineraryResults_Label_From)).performClick()
        assertEquals(R.id.searchPlaceFragment, activity.nav().currentDestination?.id)
        return activity
    }

    /**
     * Polls until some node's text is exactly this text, for lists the backend fills
     * asynchronously.
     */
    private fun waitForText(text: String) = started.waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aFavouriteAddressPickedInThePlaceSearchBecomesTheOrigin() {
        // Signing in first leaves exactly one account, which single() below requires.
        started.signIn()
        // A HOME favourite with its address and coordinates goes straight into that account's
        // stored places, before the place search loads them.
        started.backend.accounts.users.values.single().places.add(JsonParser.parseString("""{"ID":"1","NAME":"Home","TYPE":"HOME",
            "ORDER_ID":"0","PLACE":{"NAME":"Museum Park 4","REFERENCE":"addr-1","TYPE":"ADDRESS","LATLNG":{"LAT":50.85,"LNG":4.35}}}""").asJsonObject)
        val activity = placeSearchForTheOrigin()
        waitForText("Museum Park 4")
        // Picking the favourite should pop back to the search with it as origin.
        rule.onNodeWithText("Museum Park 4").performClick()
        assertEquals(R.id.itinerarySearchFragment, activity.nav().currentDestination?.id)
        originField("Museum Park 4").assertExists()
        // With the origin filled, the empty prompt moves on to the arrival.
        rule.onNodeWithText(app.getString(R.string.Iti_Search_Empty_Arrival_Title)).assertExists()
    }

    @Test
    fun aPlaceSearchedBeforeIsOfferedAmongTheRecentSearches() {
        // The token identifies the signed-in account, so the stop posted with it counts as that
        // account's earlier search.
        val token = started.signIn()
        // searched before on this account (REST id-13, as the stop search posts its places)
        started.backend.retrofit(token).create(SearchApi::class.java)
            .postStops(listOf(PlaceRequest(Place("Airport Road", "MIVB_STOP_AREA", "1004")))).execute()
        placeSearchForTheOrigin()
        waitForText("Airport Road")
        rule.onNodeWithText("Airport Road").performClick()
        // The recent search, once tapped, fills the origin like a favourite does.
        originField("Airport Road").assertExists()
    }

    @Test
    fun yourPositionBecomesTheOrigin() {
        // Without these grants the place search has no position to offer.
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = placeSearchForTheOrigin()
        // Sets the activity's last location directly, before the row is tapped, so the tap finds a
        // position.
        activity.navigationLiveData.value = Location("gps").apply { latitude = 50.85; longitude = 4.35 }
        rule.onNodeWithText(app.getString(R.string.Gen_YourPosition)).performClick()
        assertEquals(R.id.itinerarySearchFragment, activity.nav().currentDestination?.id)
        // The origin shows the current-location label, not coordinates.
        originField(app.getString(R.string.form_current_location)).assertExists()
    }

    /**
     * Builds an ItineraryRepository from a fresh device token and its own preferences file, so the
     * searched itinerary does not pass through the screen's view model. The Success cast fails the
     * test if the flow's last emission is anything else. pick defaults to the first itinerary.
     */
    private fun overview(at: Long, pick: (List<Itinerary>) -> Itinerary = { it.first() }): Pair<MainActivity, Itinerary> {
        val activity = searchScreen()
        val from = Place("North Station", "MIVB_STOP_AREA", "2001")
        val to = Place("Airport Road", "MIVB_STOP_AREA", "1004")
        // the first itinerary the stand-in computes, as the search hands it over (ItinerarySearchViewModelTest shows the effect)
        val retrofit = started.backend.retrofit(started.backend.accounts.issueDeviceToken())
        val repository = be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository(
            retrofit.create(SearchApi::class.java), retrofit.create(itinerary.ItineraryService::class.java),
            retrofit.create(sb.PlaceService::class.java), preference.AppPreferencesStore(app, app.getSharedPreferences("overview", 0)))
        // runBlocking waits on the test thread for the flow's last emission.
        val itinerary = kotlinx.coroutines.runBlocking {
            (repository.getItineraries(from, to, java.util.Date(at), TimeType.SPECIFIED_DEPARTURE_TIME, emptyMap())
                .last() as user.model.Success<Itineraries>).data.itineraries.let(pick)
        }
        // This action starts at itinerarySearchFragment, where searchScreen leaves the navigation.
        // The bundle keys are the ones the overview reads.
        activity.nav().navigate(R.id.action_itinerarySearchFragment_to_stepOverViewFragment,
            bundleOf("selectedItinerary" to itinerary, "origin" to from, "destination" to to, "itineraryDate" to at))
        shadowOf(Looper.getMainLooper()).idle()
        return activity to itinerary
    }

    /** The search at nine with the places typed in the place search (North Station to Airport Road); returns the view model. */
    private fun typedSearch(activity: MainActivity): ItinerarySearchViewModel {
        // The ViewModel instance scoped to the fragment the host shows now, the search.
        val search = ViewModelProvider(activity.navHost().childFragmentManager.primaryNavigationFragment!!)[ItinerarySearchViewModel::class.java]
        // Sets the date by event, skipping the picker dialog.
        search.onEvent(ItinerarySearchEvent.DateSelected(java.util.Date(nine), TimeType.SPECIFIED_DEPARTURE_TIME)) // the time picker's answer
        // Each triple holds a field to tap, the text to type into the place search and the
        // suggestion name to pick. The To field is matched like the origin field, by its label and
        // placeholder.
        for ((field, typed, name) in listOf(Triple(originField(app.getString(R.string.Iti_ItineraryResults_Label_From)), "North", "North Station"),
                Triple(rule.onNodeWithContentDescription(app.getString(R.string.Iti_ItineraryResults_To) + ", " + app.getString(R.string.Iti_ItineraryResults_Label_To)), "Airport", "Airport Road"))) {
            field.performClick()
            // onNode needs exactly one match, so the place search's input must be the only
            // editable node.
            rule.onNode(hasSetTextAction()).performTextInput(typed)
            // Advances the looper's clock by one second so the debounced query is sent.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the place search's debounce
            waitForText(name)
            // Tapping the suggestion returns to the search with that field filled.
            rule.onNodeWithText(name).performClick()
        }
        // Both places and the date are set, so the search can run on this view model.
        return search
    }

    /** An itinerary's row: its card, read out from its times. */
    private fun times(it: Itinerary) = DateUtils.timeFormat.let { time ->
        "${time.format(it.itinerarySummary.parsedDepartureTime)}, ${time.format(it.itinerarySummary.parsedArrivalTime)}, " }

    /**
     * A clickable node whose description contains the departure and arrival times followed by ",
     * ". Itineraries with equal times match the same rows.
     */
    private fun row(it: Itinerary) = hasClickAction() and hasContentDescription(times(it), substring = true)

    /** Taps the row of [it] (the last of the rows with its times). */
    private fun tap(it: Itinerary) = rule.onAllNodes(row(it)).let { rows -> rows[rows.fetchSemanticsNodes().size - 1].performClick() }

    /** The itineraries the search shows, once its rows are those of a result other than [before]. */
    private fun rows(search: ItinerarySearchViewModel, before: Any? = null): List<Itinerary> {
        // Waits for a Success whose itineraries object is not identical to before. Identity is
        // used, so a new result counts even if it equals the old one.
        started.waitFor { (search.state.value.searchResult as? SearchState.Success)?.itineraries.let { it != null && it !== before } }
        val found = (search.state.value.searchResult as SearchState.Success).itineraries
        // The preferred itinerary comes first when present, then the others.
        val shown = listOfNotNull(found.preferredItinerary) + found.otherItineraries
        // For each shown itinerary, the rows with its times must number as many as the itineraries
        // sharing those times. For example, two itineraries both leaving at 09:04 and arriving at
        // 09:40 need two such rows.
        started.waitFor { shown.all { rule.onAllNodes(row(it)).fetchSemanticsNodes().size == shown.count { o -> times(o) == times(it) } } }
        // No node's text may contain the Itinerary class's full name.
        rule.onAllNodes(hasText(Itinerary::class.java.name, substring = true)).assertCountEquals(0)
        return shown
    }

    /**
     * Collects line ids over all steps; steps with no line, like walks, add nothing.
     */
    private fun lines(itineraries: List<Itinerary>) = itineraries.flatMap { it.instructions.mapNotNull { i -> i.step.line?.id } }

    @Test
    fun typedPlacesListReadableItinerariesTheOptionsChangeTheNextSearchAndATappedOneOpensItsSteps() {
        val activity = searchScreen()
        val search = typedSearch(activity)
        val first = rows(search)
        // Kept for its identity, so rows can tell the next result from this one.
        val before = (search.state.value.searchResult as SearchState.Success).itineraries
        assertTrue("7" in lines(first))
        // the top bar's options icon opens the options; tram switched off there, the back arrow saves them
        rule.onNodeWithContentDescription(app.getString(R.string.general_options)).performClick()
        assertEquals(R.id.itineraryOptionsFragment, activity.nav().currentDestination?.id)
        // The tram label sits inside a merged node, hence the unmerged tree.
        rule.onNodeWithText(app.getString(R.string.mode_tram), useUnmergedTree = true).performClick()
        // onNode needs exactly one match: the single clickable node without a Text property,
        // clicked through its semantics action.
        rule.onNode(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }).performSemanticsAction(SemanticsActions.OnClick)
        // Returning to the search applies the changed options.
        started.waitFor { activity.nav().currentDestination?.id == R.id.itinerarySearchFragment }
        // the next search leaves the trams out
        val next = rows(search, before)
        assertTrue(lines(next).isNotEmpty() && "7" !in lines(next))

        // tap takes the last row with these times, so equal times pick the itinerary shown last.
        tap(next.last())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.stepOverViewFragment, activity.nav().currentDestination?.id)
        // The detail list holds one row per instruction plus two more.
        assertEquals(next.last().instructions.size + 2, activity.findViewById<RecyclerView>(R.id.list_itinerary_detail).adapter!!.itemCount)
    }

    @Test
    fun systemBackOnTheOptionsKeepsTheChangedOption() {
        val activity = searchScreen()
        val options = rule.onNodeWithContentDescription(app.getString(R.string.general_options))
        val tram = app.getString(R.string.mode_tram)
        options.performClick()
        rule.onNodeWithText(tram, useUnmergedTree = true).performClick()
        // Uses the system back dispatcher rather than the toolbar arrow.
        activity.onBackPressedDispatcher.onBackPressed()
        started.waitFor { activity.nav().currentDestination?.id == R.id.itinerarySearchFragment }
        // opened again, the options show the tram still switched off
        options.performClick()
        // The tram option's state description joins the mode name and the Disabled word with ", ".
        rule.onNode(hasStateDescription("$tram, ${app.getString(R.string.Gen_Disabled)}")).assertExists()
    }

    @Test
    fun theStepFreeNoticesMoreInfoOpensTheAccessibilityNotice() {
        // Set before launch, so the search starts with the step-free flag on.
        app.getSharedPreferences("prefs", 0).edit().putBoolean("CXM_StepFree", true).commit()
        val activity = searchScreen()
        val search = ViewModelProvider(activity.navHost().childFragmentManager.primaryNavigationFragment!!)[ItinerarySearchViewModel::class.java]
        search.onEvent(ItinerarySearchEvent.DateSelected(java.util.Date(nine), TimeType.SPECIFIED_DEPARTURE_TIME))
        // The places are set by event, North Station to River Gate, without typing.
        search.onEvent(ItinerarySearchEvent.PlacesChanged(Place("North Station", "MIVB_STOP_AREA", "2001"), Place("River Gate", "MIVB_STOP_AREA", "1003")))
        val moreInfo = app.getString(R.string.Com_PRM_CouTitre)
        waitForText(moreInfo)
        rule.onNodeWithText(moreInfo).performClick()
        waitForText(app.getString(R.string.Iti_ItineraryOptions_AccessibilityNotGuarantee_Title))
        // its button closes the sheet; the notice stays until its own close button
        rule.onNodeWithText(app.getString(R.string.Gen_Understood)).performClick()
        // Waits until the Understood button leaves the tree; the "more info" text must still be
        // there afterwards.
        started.waitFor { rule.onAllNodesWithText(app.getString(R.string.Gen_Understood)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText(moreInfo).assertExists()
    }

    @Test
    fun aDepartureMoreThanHalfAnHourAwayOffersAReminderTime() {
        // 24 × 3,600,000 ms is one day, so the departure is tomorrow at nine, more than half an
        // hour away.
        val (activity, _) = overview(at = nine + 24 * 3600_000) // tomorrow at nine: the lines run, whatever the hour now
        val overview = activity.navHost().childFragmentManager.primaryNavigationFragment as StepOverviewFragment
        val toolbar = overview.requireView().findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.findItem(R.id.reminder).isVisible)
        // Runs the reminder item as a tap on it would.
        toolbar.menu.performIdentifierAction(R.id.reminder, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The time picker must be the overview's only child fragment.
        assertTrue(overview.childFragmentManager.fragments.single() is MaterialTimePicker)
    }

    /** Opens step [index] as its row in the overview opens it; returns the step graph's host. */
    private fun openStep(activity: MainActivity, index: Int, itinerary: Itinerary): NavHostFragment {
        val overview = activity.navHost().childFragmentManager.primaryNavigationFragment as StepOverviewFragment
        // The false argument and the instruction are passed as the overview's row would pass them.
        overview.openStep(index, false, itinerary.instructions[index])
        shadowOf(Looper.getMainLooper()).idle()
        // The step page holds its own nested host in fragment_container.
        val step = activity.navHost().childFragmentManager.primaryNavigationFragment as StepFragment
        return step.childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    }

    @Test
    fun aWalkStepShowsWhereToWalkHowFarAndItsInstructions() {
        // the itinerary that starts on foot (walk to Market Hall, then the tram)
        val (activity, itinerary) = overview(nine) { all -> all.first { it.instructions[0].step.type == "WALK" } }
        val inner = openStep(activity, 0, itinerary)
        // The first instruction is a walk, so the inner graph opens on the walk page.
        assertEquals(R.id.walkStepFragment, inner.navController.currentDestination?.id)
        val walk = inner.childFragmentManager.primaryNavigationFragment as WalkStepFragment
        val step = itinerary.instructions[0].step
        assertEquals("Walk to Market Hall", walk.binding.footerValueSupport.text.toString())
        // The footer shows the step's distance with " m".
        assertEquals("${step.distance} m", walk.binding.footerLabel.text.toString())
        // One row per walking instruction of the step.
        assertEquals(step.instructions.size, walk.binding.listFreepassActions.adapter!!.itemCount)
        // its footer goes on to the next step (the bus), back returns to the walk
        walk.binding.footer!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.transportStepFragment, inner.navController.currentDestination?.id)
        // Back is handled inside the step graph, returning to the walk instead of leaving the step
        // page.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.walkStepFragment, inner.navController.currentDestination?.id)
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    fun aRideFromADisruptedStopOffersItsMessageInTheOverview() {
        // the walk to Market Hall, then bus 38 from there (the network's message m1 is about Market Hall), tapped in the results
        val activity = searchScreen()
        // Opens the walking itinerary from the result rows, not from overview, so the overview is
        // reached by a tap as a user would reach it.
        val ride = rows(typedSearch(activity)).first { it.instructions[0].step.type == "WALK" }
        tap(ride)
        shadowOf(Looper.getMainLooper()).idle()
        // the collapsed panel shows the ride's summary whole, and no view lies over another
        val summary = activity.findViewById<android.view.View>(R.id.itinerary_option)
        // Checks use the app.ui2 helpers: the summary must show whole, and the overlap list must
        // be empty.
        assertTrue(shownWhole(summary))
        assertEquals(emptyList<String>(), overlaps(activity.window.decorView as android.view.ViewGroup))
        val list = activity.findViewById<RecyclerView>(R.id.list_itinerary_detail)
        // the step list as the panel pulled up shows it
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 480)
        // the walk's row gives its minutes
        val shown = ArrayList<android.view.View>().also { list.findViewsWithText(it, " min", android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(listOf("${StepUtils.getDurationMinutes(ride.instructions[0].step)} min"), shown.map { (it as android.widget.TextView).text.toString() })
        // Position 1 must be a RouteViewHolder whose expand button is visible.
        val button = (list.findViewHolderForAdapterPosition(1) as app.util3.ItineraryAdapter.RouteViewHolder).binding.expandButton
        assertEquals(android.view.View.VISIBLE, button.visibility)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Expanding shows the disruption in a dialog, read as the latest dialog.
        assertEquals("Works at Market Hall: line 7 does not stop there.", org.robolectric.shadows.ShadowDialog.getLatestDialog()
            .findViewById<android.widget.TextView>(R.id.disruption_text_view).text.toString())
    }

    @Test
    fun aTransportStepShowsItsLineLiveAndItsCardOpensTheLinesOccupancy() {
        // the first ride of the first itinerary with one at 9:00 (tram 7)
        val (activity, itinerary) = overview(nine) { all -> all.first { it.instructions.any { i -> i.step.type != "WALK" } } }
        // Opens that itinerary's first ride, skipping any leading walk.
        val inner = openStep(activity, itinerary.instructions.indexOfFirst { it.step.type != "WALK" }, itinerary)
        assertEquals(R.id.transportStepFragment, inner.navController.currentDestination?.id)
        // the line's stops come live from the backend (favourites, then REST id-52 and id-49)
        val stops = inner.requireView().findViewById<RecyclerView>(R.id.list_line_stops)
        // Waits until the stop list has rows and is visible, since the stops load after the page
        // opens.
        started.waitFor { (stops.adapter?.itemCount ?: 0) > 0 && stops.visibility == android.view.View.VISIBLE }
        // no view lies over another, and the line's last stop, scrolled to, shows whole on the screen
        assertEquals(emptyList<String>(), overlaps(activity.window.decorView as android.view.ViewGroup))
        // Scrolls to the last stop, then asks the screen to show all of its row.
        stops.scrollToPosition(stops.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val last = stops.findViewHolderForAdapterPosition(stops.adapter!!.itemCount - 1)!!.itemView
        last.requestRectangleOnScreen(android.graphics.Rect(0, 0, last.width, last.height), true)
        assertTrue(shownWhole(last))

        (inner.childFragmentManager.primaryNavigationFragment as TransportStepFragment).binding.cardView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The card tap navigates within the step graph to the occupancy dialog.
        assertEquals(R.id.occupancyDialogFragment, inner.navController.currentDestination?.id)
        val dialog = inner.childFragmentManager.fragments.filterIsInstance<OccupancyDialogFragment>().single()
        // the stand-in's figures for tram 7 (REST id-2): its weekday's level, a page for the morning and the afternoon
        assertEquals("7", dialog.viewModel.lineId)
        // Waits for the two period tabs, morning and afternoon-evening.
        started.waitFor { dialog.binding.mTabLayout.tabCount == 2 }
        assertEquals(listOf(R.string.attendance_period_morning, R.string.attendance_period_afternoon_evening).map { app.getString(it) },
            (0 until 2).map { dialog.binding.mTabLayout.getTabAt(it)!!.text.toString() })
        // The exact text, double spaces included, as the dialog builds it.
        assertEquals("Occupancy of line  Attendance medium ", dialog.binding.mSubtitleView.text.toString())
    }
}
