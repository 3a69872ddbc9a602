/*
 * Builds the place-search screen for one itinerary field: a search text field, a favorites row and
 * a result area that follows the search state. The class captures callbacks, a focus requester,
 * the navigation controller and one SearchPlaceState, and is called with scaffold padding to draw
 * itself, so showing a newer state needs a new instance. Typed text is kept locally and forwarded
 * through onQueryChange, while choosing a place sends a PlaceSelectionEvent and pops the back
 * stack.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.IconTextButton
import be.evletor.mivb.mobile.core.designsystem.component.MivbLoader
import be.evletor.mivb.mobile.core.designsystem.component.SearchTextField
import be.evletor.mivb.mobile.core.designsystem.component.Size
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.search.RecentSearches
import be.evletor.mivb.mobile.search.Search
import be.evletor.mivb.mobile.itinerary.ui.searchplace.BackNavigationIcon
import be.evletor.mivb.mobile.itinerary.ui.searchplace.EmptyState
import be.evletor.mivb.mobile.itinerary.ui.searchplace.FavoritesList
import be.evletor.mivb.mobile.itinerary.ui.searchplace.RecentSearchesContent
import be.evletor.mivb.mobile.itinerary.ui.searchplace.SearchPlacesContent
import app.core.common.AnalyticsEvents
import searchplace.state.Empty as EmptyResult
import searchplace.state.Idle as IdleResult
import searchplace.state.Loading as LoadingResult
import searchplace.state.LoadResult
import searchplace.state.SearchPlaceState

/**
 * isSearch chooses between the two placeholder titles, is passed to the result lists and is
 * carried in every SelectPlace event.
 */
class ItinerarySearchContent(
    private val isSearch: Boolean,
    private val onQueryChange: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val navController: NavController,
    private val uiState: SearchPlaceState,
    private val onPlaceSelected: (PlaceSelectionEvent) -> Unit,
) {
    /**
     * Only the top inset of paddingValues is applied, and imePadding keeps the content above the
     * soft keyboard.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .background(Color.White, RectangleShape)
                .fillMaxSize()
                .imePadding()
                .padding(top = paddingValues.calculateTopPadding()),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
            ) {
                // The field's text lives in this remembered state, not in uiState; it survives
                // recomposition, but as plain remember it starts again from an empty string if
                // this part leaves the composition and returns.
                val searchQuery = remember { mutableStateOf("") }
                val textFieldValue = searchQuery.value
                val tiltleRes =
                    if (isSearch) R.string.Iti_Search_SearchBar_Title else R.string.Iti_ItineraryResults_Label_From
                // Each edit updates the local state first and then reports the same text upward,
                // e.g. typing "ga" shows "ga" at once and calls onQueryChange("ga").
                SearchTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    value = textFieldValue,
                    placeholder = stringResource(tiltleRes),
                    onValueChange = { query ->
                        searchQuery.value = query
                        onQueryChange(query)
                    },
                    leadingIcon = { BackNavigationIcon(navController) },
                    focusRequester = focusRequester,
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                ) {
                    val favoriteResult = uiState.favoriteResult
                    // Favorites appear only once they have loaded successfully; while loading or
                    // after a failure the same space holds a small add-favorite button.
                    if (favoriteResult is LoadResult.Success) {
                        FavoritesList(
                            favoriteResult.data,
                            { onQueryChange("") },
                            ::selectPlace,
                        )
                    } else {
                        // Its click sends an empty query through onQueryChange, the same action
                        // the favorites list gets as its second argument.
                        IconTextButton(
                            modifier = Modifier.padding(start = 24.dp),
                            text = stringResource(R.string.Iti_Itinerary_Favourites_Button_AddFavorite),
                            icon = R.drawable.ico_plus,
                            size = Size.SMALL,
                            onClick = { onQueryChange("") },
                        )
                    }
                }

                // Result area: recent searches while idle, otherwise the state of the running search
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
                ) {
                    // Idle, Empty and Loading are single values matched by equality, while Error
                    // and Success are matched by type; any other state draws nothing in this box.
                    when (val searchResult = uiState.searchResult) {
                        IdleResult -> {
                            val recentResult = uiState.recentSearchResult
                            // With no search running, successfully loaded recent searches are
                            // listed, and their data must be RecentSearches or the cast throws;
                            // otherwise TopBarContent takes their place.
                            if (recentResult is LoadResult.Success) {
                                RecentSearchesContent(
                                    isSearch,
                                    onPlaceSelected,
                                    recentResult.data as RecentSearches,
                                    { navController.popBackStack() },
                                    ::selectPlace,
                                )
                            } else {
                                TopBarContent(
                                    onPlaceSelected,
                                    isSearch,
                                    { navController.popBackStack() },
                                )
                            }
                        }

                        EmptyResult -> {
                            EmptyState()
                        }

                        is LoadResult.Error -> {
                            // Errors reuse EmptyState with true as its argument, unlike the plain
                            // EmptyState used when a search finds nothing.
                            EmptyState(true)
                        }

                        LoadingResult -> {
                            // align comes from the enclosing Box scope and centers the loader in
                            // the result area.
                            MivbLoader(Modifier.align(Alignment.Center))
                        }

                        is LoadResult.Success -> {
                            val context = LocalContext.current
                            // The event is sent once for each new success result, not on every
                            // recomposition of this branch.
                            LaunchedEffect(searchResult) {
                                AnalyticsEvents.sendEvent(
                                    context,
                                    "SearchQuery",
                                    hashMapOf(Pair("QueryType", "Itinerary"))
                                )
                            }
                            // A successful result must carry a Search or the cast throws; its
                            // places feed the list, which also gets popBackStack and selectPlace
                            // as callbacks.
                            SearchPlacesContent(
                                isSearch,
                                onPlaceSelected,
                                (searchResult.data as Search).places,
                                { navController.popBackStack() },
                                ::selectPlace,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The selection event is sent before popping the back stack, so the callback runs while this
     * screen is still the current destination.
     */
    private fun selectPlace(place: Place) {
        onPlaceSelected(PlaceSelectionEvent.SelectPlace(place, isSearch))
        navController.popBackStack()
    }
}
