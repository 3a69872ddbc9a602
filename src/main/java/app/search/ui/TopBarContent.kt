package app.search.ui

import androidx.compose.runtime.Composable
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent

/**
 * What the place search shows above the lists while no recent searches are loaded: the
 * current-position button on its own.
 */
@Composable
fun TopBarContent(onPlaceSelected: (PlaceSelectionEvent) -> Unit, isDestination: Boolean, onClick: () -> Unit) =
    CurrentPositionPicker.CurrentPositionButton(onPlaceSelected, isDestination, onClick)
