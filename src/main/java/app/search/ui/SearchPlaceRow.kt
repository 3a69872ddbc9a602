/*
 * Composes one row of found places: the place at the given index becomes a PlaceItem, and its
 * click hands that place to the callback.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.ui.searchplace.PlaceItem

class SearchPlaceRow(val places: List<Place>, val onPlaceSelected: (Place) -> Unit) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // An index outside 0 until places.size throws here.
        val place = places[index]
        // The remembered handler is replaced only when the callback or the place changes.
        PlaceItem(
            place,
            onClick = remember(onPlaceSelected,place) {
                PlaceSelectAction(
                    onPlaceSelected,
                    place
                )
            }
        )
    }
}
