package be.evletor.mivb.mobile.itinerary.ui.itinerarysearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchViewModel
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import app.itinerary.ui.ItinerarySearchEffectHandler
import kotlinx.coroutines.flow.Flow
import app.constants.SelectedPlaces

@Composable
fun ItinerarySearchScreenRoot(
    placeSelectionViewModel: PlaceSelectionViewModel,
    navController: NavController,
    viewModel: ItinerarySearchViewModel = hiltViewModel(),
) {
    val selectedPlaces = placeSelectionViewModel.state.collectAsState()
    // Keyed on the selection value, so the effect restarts and may request a new search each time
    // either place changes.
    LaunchedEffect(selectedPlaces.value) {
        observeSelectedPlaces(viewModel, selectedPlaces)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so recomposition does not restart collection; only a new owner
    // does.
    LaunchedEffect(lifecycleOwner) {
        collectEffects(lifecycleOwner, viewModel.effectFlow, navController)
    }
    ItinerarySearchScreen(
        onEvent = SearchEventCallback(receiver = viewModel),
        onPlaceSelectEvent = PlaceSelectionEventCallback(receiver = placeSelectionViewModel),
    )
}

// Starts an itinerary search once both the origin and the destination are selected.
fun observeSelectedPlaces(
    viewModel: ItinerarySearchViewModel,
    selected: State<SelectedPlaces>,
) {
    // Nothing is sent while either end is still null.
    if (selected.value.from != null && selected.value.to != null) {
        viewModel.onEvent(
            SearchEvent.SearchItinerary(
                from = selected.value.from!!,
                to = selected.value.to!!,
            ),
        )
    }
}

// Forwards the view model's effects to the navigation handler.
suspend fun collectEffects(
    lifecycleOwner: LifecycleOwner,
    effects: Flow<*>,
    controller: NavController,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
        // A new handler is built each time the block starts, bound to the given controller.
        effects.collect(ItinerarySearchEffectHandler(navController = controller))
    }
}
