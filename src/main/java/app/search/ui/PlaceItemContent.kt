/*
 * Renders one row of a lazy list of places: for a row index it shows the place at that index as a
 * PlaceItem with a divider.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.ui.searchplace.PlaceItem

class PlaceItemContent(
    val places: List<Place>,
    val onPlaceClick: (Place) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within places, or the list lookup throws.
        val place = places[index]

        // The click passes this row's own place back to onPlaceClick.
        PlaceItem(
            place = place,
            showDivider = true,
            onClick = { onPlaceClick(place) }
        )
    }

}
