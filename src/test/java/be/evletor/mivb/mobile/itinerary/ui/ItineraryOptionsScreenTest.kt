package be.evletor.mivb.mobile.itinerary.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsTracker
import api.preference.PreferenceApi
import app.account.user.ItineraryApi
import app.search.SearchApi
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepositoryImpl
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsViewModel
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchViewModel
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchState
import be.evletor.mivb.mobile.itinerary.usecases.GetItinerariesUseCase
import be.evletor.mivb.mobile.setting.PreferencesRepository
import itinerary.ItineraryService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import preference.AppPreferencesStore
import sb.PlaceService
import stubs.backend.Backend
import stubs.backend.retrofit
import usecase.GetItineraryOptions
import usecase.ItineraryOptionsStateMachine
import usecase.SaveItineraryPreferences
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The options screen: a mode switched off there and saved with the back arrow is left out of the next search. */
@Config(qualifiers = "w480dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class ItineraryOptionsScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val backend = Backend().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AppPreferencesStore(context, context.getSharedPreferences("options-test", 0))
    /**
     * Only a device token is issued here, without a user account.
     */
    private val retrofit = backend.retrofit(backend.accounts.issueDeviceToken())

    /**
     * This is 9:00 today in Brussels time, the departure time of the search.
     */
    private val nine = Date.from(LocalDate.now().atTime(9, 0).atZone(ZoneId.of("Europe/Brussels")).toInstant())

    @After
    fun stop() = backend.shutdown()

    @Test
    fun tramSwitchedOffOnTheScreenIsLeftOutOfTheNextSearch() {
        val options = ItineraryRepositoryImpl(retrofit.create(ItineraryApi::class.java), store)
        val viewModel = ItineraryOptionsViewModel(SaveItineraryPreferences(options), GetItineraryOptions(options),
            ItineraryOptionsStateMachine(), object : AnalyticsTracker { override fun track(event: app.account.user.AnalyticsEvent) {} })
        // The content receives the UI state read at composition time and sends events straight to
        // the view model. The NavController is built from the context and has no graph set.
        rule.setContent { ItineraryOptionsContent(viewModel.getUiState(), viewModel::onEvent, NavController(context)) }
        // the chips keep only their state in the semantics tree (OperatorSemantics): tapped as a user would
        rule.onNodeWithText(context.getString(R.string.mode_tram), useUnmergedTree = true).performClick()
        // the toolbar's back arrow (the one clickable without text) saves the options
        rule.onNode(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }).performSemanticsAction(SemanticsActions.OnClick)
        // This waits for composition and main-thread work to finish before the search reads the
        // store.
        rule.waitForIdle()

        // The search is built on the same store as the options repository, so the saved tram flag
        // reaches it.
        val search = ItineraryRepository(retrofit.create(SearchApi::class.java), retrofit.create(ItineraryService::class.java),
            retrofit.create(PlaceService::class.java), store)
        val preferences = PreferencesRepository(retrofit.create(PreferenceApi::class.java), store)
        val next = ItinerarySearchViewModel(GetItinerariesUseCase(preferences, search), preferences)
        next.onEvent(SearchEvent.OnDateSelected(nine, TimeType.SPECIFIED_DEPARTURE_TIME))
        next.onEvent(SearchEvent.SearchItinerary(Place("North Station", "MIVB_STOP_AREA", "2001"), Place("Airport Road", "MIVB_STOP_AREA", "1004")))
        var tries = 0
        // The loop polls the main looper up to 1000 times, 20 ms apart. If no success arrives, the
        // cast below fails.
        while (next.state.value.searchResult !is SearchState.Success && tries++ < 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val result = next.state.value.searchResult
        val found = (result as SearchState.Success).itineraries
        // This collects the line id of every step that has a line, across the preferred and the
        // other itineraries. The preferred itinerary is read with !!.
        val lines = (listOf(found.preferredItinerary!!) + found.otherItineraries).flatMap { it.instructions.mapNotNull { i -> i.step.line?.id } }
        // A non-empty list keeps the next check from passing on an empty result.
        assertEquals(false, lines.isEmpty())
        assertEquals(emptyList<String>(), lines.filter { it == "7" })
    }
}
