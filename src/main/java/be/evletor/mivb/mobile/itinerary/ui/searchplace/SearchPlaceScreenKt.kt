/*
 * Compose UI for the screen where the user searches for a place in the itinerary flow.
 * SearchPlaceScreenRoot gets search state and a one-shot event flow from SearchPlaceViewModel,
 * gets selection events from PlaceSelectionViewModel, and reads whether the origin or destination
 * is being picked. SearchPlaceScreen focuses the query field and shows the keyboard after the
 * first frame. It closes the screen whenever the event flow emits and hands the layout to
 * ItinerarySearchContent. The other composables render the horizontal place chips, result and
 * recent-search lists, and the empty or error message.
 */
package be.evletor.mivb.mobile.itinerary.ui.searchplace

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceEvent
import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel
import be.evletor.mivb.mobile.search.RecentSearches
import be.evletor.mivb.mobile.search.SearchPlaces
import app.search.ui.ActionButton
import app.search.ui.ItinerarySearchContent
import app.search.ui.SearchListBuilder
import kotlinx.coroutines.flow.Flow
import lifecycleeffects.LifecycleEffectCallback
import searchplace.state.OnResume
import app.theme.AppColors as Colors
import app.theme.Typography
import searchplace.state.SearchPlaceState

@Composable
fun PlacesList(
    places : List<Place>,
    onManageAddressesClick: () -> Unit,
    onPlaceClick: (Place) -> Unit
) {
    // The manage-addresses button is added after the places, so it is always the last chip and
    // still appears when places is empty.
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // isSelected is not passed, so it stays false and every chip gets its icon from the place
        // type.
        items(places) { item ->
            PlaceItem(
                place = item,
                onClick = {
                    onPlaceClick(item)
                }
            )
        }
        item {
            ActionButton(
                drawable = R.drawable.ico_place,
                text = stringResource(R.string.Wal_Addresses_ManagePersonalAddresses_CTA),
                onClick = onManageAddressesClick,
            )
        }
    }
}

@Composable
fun EmptyState(
    isError : Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(R.drawable.not_found), contentDescription = null)
        // isError switches the title and the body text below together: an error pair or a
        // no-suggestion pair.
        val text = if(isError) R.string.Wal_MobileTickets_Error_Title else R.string.Iti_Search_Empty_Suggestion_Title
        Text(
            text = stringResource(text),
            style = Typography().displaySm,
            fontWeight = FontWeight.Bold,
            color = Colors.titleText
        )
        val extraText = if(isError) R.string.Iti_Search_Empty_Error_TextLater else R.string.Iti_Search_Empty_Suggestion_Text
        Text(
            text = stringResource(extraText), fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = Typography().textMd
        )
    }
}

@Composable
fun SearchPlacesContent(
    isLocationEnabled: Boolean,
    placeSelectionEvent: (PlaceSelectionEvent) -> Unit,
    places : SearchPlaces?,
    onCurrentLocationClick: () -> Unit,
    onPlaceClick: (Place) -> Unit
) {
    // The same call appears in RecentSearchesContent except for the list type and the last
    // argument, which is 0 here and 1 there; places may be null here.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = SearchListBuilder(places, placeSelectionEvent, isLocationEnabled, onCurrentLocationClick, onPlaceClick, 0),
    )
}

@Composable
fun PlaceItem(
    place: Place,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {
    // The type match is exact and case-sensitive, so any other value, including an unknown type,
    // gets the generic place icon.
    ActionButton(
        // Selected entries show a clock, the others an icon for their place type
        drawable = if (isSelected) R.drawable.ico_clock else when (place.type) {
            "GOOGLE_PLACE" -> R.drawable.ico_geoloc
            "MIVB_STOP_AREA" -> R.drawable.ico_train_subway
            else -> R.drawable.ico_place
        },
        text = place.name,
        onClick = onClick,
    )
}

/**
 * Recent searches
 */
@Composable
fun RecentSearchesContent(
    isLocationEnabled: Boolean,
    placeSelectionEvent: (PlaceSelectionEvent) -> Unit,
    places: RecentSearches,
    onCurrentLocationClick: () -> Unit,
    onPlaceClick: (Place) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = SearchListBuilder(places, placeSelectionEvent, isLocationEnabled, onCurrentLocationClick, onPlaceClick, 1),
    )
}

@Composable
fun SearchPlaceScreen(
    controller: NavController,
    isDestination: Boolean,
    placeEvent: (SearchPlaceEvent) -> Unit,
    placeSelectionEvent: (PlaceSelectionEvent) -> Unit,
    uiState: SearchPlaceState,
    sendEvent: Flow<*>,
) {

    // remember keeps one FocusRequester across recompositions, so the effect keyed on it below
    // runs once and is not restarted.
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so collection starts once and lasts as long as the screen is composed. Each
    // emission pops the back stack, and its value is ignored.
    LaunchedEffect(Unit) {
        sendEvent.collect {
            controller.popBackStack()
        }
    }

    LaunchedEffect(focusRequester) {
        // Waiting one frame lets the field tied to focusRequester be composed and attached first.
        // Requesting focus before that would fail.
        withFrameNanos { }
        focusRequester.requestFocus()
        // If there is no keyboard controller, only focus is requested.
        keyboard?.show()
    }

    // ItinerarySearchContent returns a function of the padding, which is called right away with
    // the Scaffold's innerPadding. Query text changes are wrapped in OnQueryChange before they
    // reach the view model.
    Scaffold { innerPadding ->
        ItinerarySearchContent(
            isDestination, { placeEvent(SearchPlaceEvent.OnQueryChange(it)) }, focusRequester, controller,
            uiState, placeSelectionEvent
        )(innerPadding)
    }
}

@Composable
fun SearchPlaceScreenRoot(
    controller: NavController,
    model: PlaceSelectionViewModel,
    searchPlaceViewModel: SearchPlaceViewModel = hiltViewModel(),
) {
    // Each time the lifecycle resumes, OnResume is sent so the search view model can refresh its
    // state.
    LifecycleEffectCallback(onResume = { searchPlaceViewModel.onEvent(OnResume) })
    val uiState by searchPlaceViewModel.state.collectAsStateWithLifecycle()
    // If there is no back stack entry, no arguments or no isDestination key, this is false, so the
    // screen picks the origin.
    val isDestination = controller.currentBackStackEntry?.arguments?.getBoolean("isDestination") ?: false

    // Method references let the child composables send events without holding either view model.
    val placeEvent = searchPlaceViewModel::onEvent
    val placeSelectionEvent = model::onEvent
    SearchPlaceScreen(controller, isDestination, placeEvent, placeSelectionEvent, uiState, searchPlaceViewModel.eventFlow)
}
