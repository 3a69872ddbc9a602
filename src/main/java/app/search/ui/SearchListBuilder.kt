package app.search.ui

import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyListScope
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.search.RecentSearches
import be.evletor.mivb.mobile.search.SearchPlaces
import keys.ItemKey

class SearchListBuilder(
    val results: Parcelable,
    val onPlaceSelected: (Place) -> Unit,
    val locationEnabled: Boolean,
    val onClick: () -> Unit,
    val onPlaceClick: (Place) -> Unit,
    val mode: Int
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Mode 0 lists search results, any other mode the recent searches
        when (mode) {
            0 -> {
                // Mode 0 must come with SearchPlaces, or this cast throws.
                val searchPlaces = results as SearchPlaces
                val header = SearchSectionItem(onPlaceSelected, locationEnabled, onClick)
                scope.item { header(this) }
                // A null list becomes an empty section instead of failing.
                val recentPlaces: List<Place> = searchPlaces.recentPlaces ?: ArrayList()
                val recentKey = ItemKey(11)
                val recentRow = RecentPlaceRow(recentPlaces, onPlaceClick)
                // Each item is keyed by its place, so rows keep their state when the list
                // reorders. Duplicate places in one section would produce duplicate keys.
                scope.items(recentPlaces.size, key = { index -> recentKey(recentPlaces[index]) }) { index ->
                    recentRow(this, index)
                }
                val foundPlaces: List<Place> = searchPlaces.foundPlaces ?: ArrayList()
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
                scope.item(content = SearchListSingletons.recentSearchesHeader)
                val searches = recent.recentSearches
                val searchRow = RecentSearchRow(searches, onPlaceClick)
                // These items have no key, so they are tracked by position only.
                scope.items(searches.size) { index ->
                    searchRow(this, index)
                }
            }
        }
    }
}
