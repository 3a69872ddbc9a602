/*
 * Tells the view model which traveller is selected, once on entry and again each time the index
 * changes; recomposition with the same index sends nothing.
 */
package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent

@Composable
internal fun TicketDetailScreenTravellerChange(
    selectedTravellerIndex: Int,
    onEvent: (ActivationEvent) -> Unit
) {
    LaunchedEffect(selectedTravellerIndex) {
        onEvent(ActivationEvent.TravellerChanged(selectedTravellerIndex))
    }
}
