/*
 * Immutable screen state holding three independent load results, all starting Idle; update it via
 * copy.
 */
package searchplace.state

data class SearchPlaceState(
    val favoriteResult: LoadResult = Idle,
    val searchResult: LoadResult = Idle,
    val recentSearchResult: LoadResult = Idle
)
