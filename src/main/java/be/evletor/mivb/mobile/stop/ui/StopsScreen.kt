/*
 * Renders the stops home screen: favourite stops on top and nearby stops below, in one scrolling
 * column under a pinned top bar. StopsScreenRoot connects the view model: lifecycle resume and
 * pause go to it, location permission state is read, and its uiState and onEvent feed
 * StopsScaffold. The scaffold owns only the disruption dialog flag and hands the two lists to
 * StopsList and NearbyStopsSection. Row taps first send a StopsEvent and then navigate to the stop
 * details destination with the Stop in a bundle under "stop", while loading and empty cases show
 * shimmer placeholders, a favourites button, a location prompt or a message.
 */
package be.evletor.mivb.mobile.stop.ui

import android.Manifest
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.ui.EnableLocation
import be.evletor.mivb.mobile.stop.domain.model.Stop
import be.evletor.mivb.mobile.stop.presentation.StopsEvent
import be.evletor.mivb.mobile.stop.presentation.StopsViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import androidx.core.os.bundleOf
import app.stop.ui.StopRow
import app.stop.ui.StopsToFilteredSearchAction
import app.stop.ui.StopWithDisruptions
import app.stopinfo.StopsState
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import lifecycle.LifecycleEvents
import theme.AppTypography
import theme.DividerColor

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun StopsScreenRoot(viewModel: StopsViewModel = hiltViewModel(), navController: NavController?) {
    // Resume goes through onEvent as OnResumeEvent, while pause calls the view model's onPause
    // directly, so the two reach it by different paths.
    LifecycleEvents(
        onResume = { viewModel.onEvent(StopsEvent.OnResumeEvent) },
        onPause = { viewModel.onPause() },
    )

    // Both coarse and fine location are requested; allPermissionsGranted below is true only when
    // both are granted, so coarse-only access still shows the enable-location prompt.
    val localPermissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    )

    // navController may be null; every navigation call below uses ?. and then does nothing.
    StopsScaffold(
        state = viewModel.uiState,
        locationGranted = localPermissionsState.allPermissionsGranted,
        onEvent = viewModel::onEvent,
        navController = navController,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StopsScaffold(
    state: StopsState,
    locationGranted: Boolean,
    onEvent: (StopsEvent) -> Unit,
    navController: NavController?,
) {
    // Pinned behaviour keeps the top bar in place, and wiring its nestedScrollConnection into the
    // Scaffold lets the bar see the column's scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // Whether the disruption information dialog is shown
    val showDisruptionInfo = remember { mutableStateOf(false) }

    // The content applies the Scaffold's inner padding before the vertical scroll, so both
    // sections start below the top bar and scroll together as one column rather than each
    // scrolling alone.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.stops_toolbar_title))
                },
                actions = {
                    // The stop search (FilteredSearchFragment in SEARCH_STOP mode), as the stops bar's search field opened it.
                    IconButton(onClick = { navController?.navigate(StopsToFilteredSearchAction()) }) {
                        Icon(painter = painterResource(R.drawable.ico_search), contentDescription = stringResource(R.string.stops_search_placeholder))
                    }
                    IconButton(onClick = { navController?.navigate(R.id.settingsFragment) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_settings),
                            contentDescription = null,
                        )
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .verticalScroll(rememberScrollState())
            ) {
                // A null favoriteStops becomes an empty list here, so null and empty both show the
                // manage-favourites button once loading is false.
                StopsList(
                    loading = state.favoriteStopsLoading,
                    stops = state.favoriteStops.orEmpty(),
                    onEvent = onEvent,
                    onDisruptionClick = { showDisruptionInfo.value = true },
                    navController = navController,
                )

                Spacer(modifier = Modifier.height(12.dp))

                // hasFavoriteStops is false for both null and empty favourites; if nearby stops
                // are also empty, the nearby header hides its action button.
                NearbyStopsSection(
                    loading = state.nearbyStopsLoading,
                    stops = state.nearbyStops.orEmpty(),
                    hasLocationPermission = locationGranted,
                    hasFavoriteStops = !state.favoriteStops.isNullOrEmpty(),
                    limitedList = state.limitedNearby,
                    onEvent = onEvent,
                    navController = navController,
                )
            }

            if (showDisruptionInfo.value) {
                // The dialog text is generic. The stop's disruptions reach the view model separately
                // through DisruptionMessageClicked.
                AlertDialog(
                    onDismissRequest = { showDisruptionInfo.value = false },
                    confirmButton = {
                        TextButton(onClick = { showDisruptionInfo.value = false }) {
                            // The OK button and dismissing outside the dialog both clear the same
                            // flag; because the flag is held with remember, it resets to hidden
                            // whenever this composition is recreated.
                            Text(text = stringResource(android.R.string.ok))
                        }
                    },
                    text = { Text(text = stringResource(R.string.stops_disruption_info)) },
                )
            }
        },
    )
}

/**
 * Shows the favourites header with an edit button, then exactly one of a shimmer, a
 * manage-favourites button or the stop rows.
 */
@Composable
internal fun StopsList(
    loading: Boolean,
    stops: List<Stop>,
    onEvent: (StopsEvent) -> Unit,
    onDisruptionClick: () -> Unit,
    navController: NavController?,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The header's edit action and the empty-state button both lead to favoritesFragment.
        SectionHeader(
            title = stringResource(R.string.Fav_MyFav_HeadTitle_FavStops),
            action = {
                IconButton(onClick = { navController?.navigate(R.id.favoritesFragment) }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                    )
                }
            },
        )

        // Branch order matters: loading is tested first, so placeholders show even when stops are
        // present, and the button appears only once loading ends with no stops.
        when {
            loading -> LoadingPlaceholders()
            stops.isEmpty() -> {
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    text = stringResource(R.string.Set_Settings_List_ManageFavorites),
                    onClick = { navController?.navigate(R.id.favoritesFragment) },
                )
            }
            else -> Column {
                // stops[index] is the same item as stop. The click event is sent before
                // navigating to the details screen, which gets the stop as its argument.
                stops.forEachIndexed { index, stop ->
                    StopWithDisruptions(
                        stop = stop,
                        onDisruptionClick = { disrupted ->
                            onEvent(StopsEvent.DisruptionMessageClicked(disrupted.disruptions))
                            onDisruptionClick()
                        },
                        onClick = {
                            onEvent(StopsEvent.FavoriteStopClicked(stops[index]))
                            navController?.navigate(R.id.stopDetailsFragment, bundleOf("stop" to stops[index]))
                        },
                    )

                    // Dividers go only between rows: with 3 stops, indices 0 and 1 get one and
                    // index 2, the lastIndex, does not; a single stop gets none.
                    if (index != stops.lastIndex) HorizontalDivider(thickness = 1.dp, color = DividerColor)
                }
            }
        }
    }
}

/**
 * Unlike favourites, permission is checked before loading, so without location access the prompt
 * replaces both the shimmer and the list. Nearby rows are drawn without dividers, and a tap sends
 * only the stop's id in the event, while favourites send the whole Stop.
 */
@Composable
internal fun NearbyStopsSection(
    loading: Boolean,
    stops: List<Stop>,
    hasLocationPermission: Boolean,
    hasFavoriteStops: Boolean,
    limitedList: Boolean,
    onEvent: (StopsEvent) -> Unit,
    navController: NavController?
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        SectionHeader(
            title = stringResource(R.string.nearby_stop_areas_header),
            action = {
                if (hasFavoriteStops || stops.isNotEmpty()) {
                    // Shown only when there are favourites or nearby stops; the current
                    // limitedList value travels with the event, so the handler knows which state
                    // the list was in when tapped.
                    IconButton(onClick = { onEvent(StopsEvent.SeeMoreOrLessClicked(limitedList)) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_refresh),
                            contentDescription = null,
                        )
                    }
                }
            },
        )

        when {
            !hasLocationPermission -> EnableLocation()
            loading -> NearbyStopsPlaceholder()
            // Reached only with permission granted and loading finished; an empty list then shows
            // a centred no-nearby-stops message.
            stops.isEmpty() -> {
                Text(
                    text = stringResource(R.string.no_nearby_stops),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypography().bodyMRegular,
                )
            }
            else ->
                stops.forEachIndexed { index, stop ->
                    StopRow(
                        stop = stop,
                        onClick = {
                            onEvent(StopsEvent.NearbyStopClicked(stops[index].id.orEmpty()))
                            navController?.navigate(R.id.stopDetailsFragment, bundleOf("stop" to stops[index]))
                        },
                    )
            }
        }
    }
}

/**
 * Two 72dp shimmer blocks stand in for favourite rows while loading, with a divider after the
 * first (it is 0) and none after the second (it is 1), matching StopsList's row spacing.
 */
@Composable
internal fun LoadingPlaceholders() {
    Column {
        repeat(2) {
            LoadingShimmer(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(72.dp))
            }

            if(it != 1) HorizontalDivider(thickness = 1.dp, color = DividerColor)
        }
    }
}

/**
 * A single 72dp shimmer block for the nearby list; unlike LoadingPlaceholders, it draws no
 * divider.
 */
@Composable
internal fun NearbyStopsPlaceholder() {
    LoadingShimmer(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(72.dp))
    }
}
