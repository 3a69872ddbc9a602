package app.search.ui

import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyListScope
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.search.RecentSearches
import be.evletor.mivb.mobile.search.SearchPlaces
import keys.ItemKey

class SearchListBuilder(
    val results: Parcelable?,
    val onPlaceSelected: (PlaceSelectionEvent) -> Unit,
    val locationEnabled: Boolean,
    val onClick: () -> Unit,
    val onPlaceClick: (Place) -> Unit,
    val mode: Int
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Mode 0 lists search results, any other mode the recent searches
        when (mode) {
            0 -> {
                // Mode 0 must come with SearchPlaces (or none), or this cast throws.
                val searchPlaces = results as SearchPlaces?
                val header = SearchSectionItem(onPlaceSelected, locationEnabled, onClick)
                scope.item { header(this) }
                // A null list becomes an empty section instead of failing. The stops come first, then the
                // addresses and points of interest.
                val recentPlaces: List<Place> = (searchPlaces?.primaryPlaces ?: ArrayList<Place>()).filterIsInstance<Place>()
                val recentKey = ItemKey(11)
                val recentRow = RecentPlaceRow(recentPlaces, onPlaceClick)
                // Each item is keyed by its place, so rows keep their state when the list
                // reorders. Duplicate places in one section would produce duplicate keys.
                scope.items(recentPlaces.size, key = { index -> recentKey(recentPlaces[index]) }) { index ->
                    recentRow(this, index)
                }
                val foundPlaces: List<Place> = listOfNotNull(searchPlaces?.secondaryPlaces, searchPlaces?.tertiaryPlaces).flatten().filterIsInstance<Place>()
                val foundKey = ItemKey(12)
                val foundRow = SearchPlaceRow(foundPlaces, onPlaceClick)
                scope.items(foundPlaces.size, key = { index -> foundKey(foundPlaces[index]) }) { index ->
                    foundRow(this, index)
                }
            }
            else -> {
                // Any non-zero mode must come with RecentSearches, or this cast throws.
                val recent = results as RecentSearches
                val header = SearchSectionItem(onPlaceSelected, locationEnabled, onClick)
                scope.item { header(this) }
                val searches: List<Place> = recent.placeSearches.orEmpty().filterIsInstance<Place>()
                // Without recent searches, the empty recent-search text stands in their place.
                if (searches.isEmpty()) scope.item { RecentSearchEmptyItem(this) }
                val searchRow = RecentPlaceRow(searches, onPlaceClick)
                // These items have no key, so they are tracked by position only.
                scope.items(searches.size) { index ->
                    searchRow(this, index)
                }
            }
        }
    }
}
