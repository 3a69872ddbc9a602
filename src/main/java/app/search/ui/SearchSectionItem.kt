/*
 * Wraps the current-position button as a lazy-list item, holding its two callbacks and the
 * location flag so a list header can be composed from one object.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent

class SearchSectionItem(val onPlaceSelected: (PlaceSelectionEvent) -> Unit, val locationEnabled: Boolean, val onClick: () -> Unit) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        CurrentPositionPicker.CurrentPositionButton(onPlaceSelected, locationEnabled, onClick)
    }
}
