/*
 * Lays out the itinerary search screen: the search form on top, then one panel chosen from the
 * current search result. The form's time action and the results' change-time action both open the
 * picker by writing TimePickerSheet into the shared sheet state that the bottom sheet reads. Retry
 * callbacks take a Boolean: false from the error panel, true from the refresh on results. Both
 * not-found panels navigate up the nav stack.
 */
package app.itinerary.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchState
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchMessageType
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchFields
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchForm
import app.itinerary.state.ItinerarySearchState
import app.itinerary.state.IdleState
import app.itinerary.state.LoadingState
import app.core.common.trackScreenView

class ItinerarySearchContent(
    val navController: NavController,
    val origin: Place?,
    val destination: Place?,
    val searchState: ItinerarySearchState,
    val onTimeClick: (Boolean) -> Unit,
    val onRetry: (Boolean) -> Unit,
    val context: Context,
    val sheetVisible: MutableState<SheetContent?>
) {

    @Composable
    fun Content(paddingValues: PaddingValues) {
        // Top padding comes from the scaffold's padding values, while the bottom is kept clear of
        // the navigation bar.
        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(top = paddingValues.calculateTopPadding())
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val timeType = searchState.time
                val searchResult = searchState.searchResult
                val date = searchState.date
                // Keyed on onTimeClick so that a new callback rebuilds the lambda; the switch
                // always passes true.
                val onSwitch = remember(onTimeClick) { { onTimeClick(true) } }
                val onOpenTimePicker = remember { { sheetVisible.value = TimePickerSheet } }
                ItinerarySearchForm(navController, origin, destination, timeType, date, onSwitch, onOpenTimePicker)
                when (searchResult) {
                    is SearchState.EmptyState -> {
                        // displayPmrView selects the NOT_FOUND_PMR message instead of plain
                        // NOT_FOUND; both panels offer the same back action.
                        if (searchResult.displayPmrView) {
                            val onBack: () -> Unit = remember(navController) { { navController.navigateUp() } }
                            EmptyState(ItinerarySearchMessageType.NOT_FOUND_PMR, onBack)
                        } else {
                            val onBack: () -> Unit = remember(navController) { { navController.navigateUp() } }
                            EmptyState(ItinerarySearchMessageType.NOT_FOUND, onBack)
                        }
                    }
                    is SearchState.ErrorState -> {
                        // The error panel retries with false, unlike the refresh on results, which
                        // passes true.
                        val onRetryClick = remember(onRetry) { { onRetry(false) } }
                        EmptyState(ItinerarySearchMessageType.ERROR, onRetryClick)
                    }
                    // With no search yet, the panel asks for the missing origin first, then the
                    // destination; when both are set, nothing is shown below the form.
                    IdleState -> {
                        if (origin == null) {
                            EmptyState(ItinerarySearchMessageType.FROM)
                        } else if (destination == null) {
                            EmptyState(ItinerarySearchMessageType.TO)
                        }
                    }
                    LoadingState -> {
                        SearchLoadingIndicator(null)
                    }
                    is SearchState.SuccessState -> {
                        // Runs on every composition of the success branch, so the same results can
                        // be tracked as a screen view more than once.
                        trackScreenView(context, "Iti_ItineraryResults", null)
                        val onRefresh = remember(onRetry) { { onRetry(true) } }
                        val onChangeTime = remember { { sheetVisible.value = TimePickerSheet } }
                        // Receives both the raw onRetry and the refresh lambda that fixes its flag
                        // to true.
                        ItinerarySearchFields(onRetry, searchResult, onRefresh, onChangeTime)
                    }
                }
            }
        }
    }
}
