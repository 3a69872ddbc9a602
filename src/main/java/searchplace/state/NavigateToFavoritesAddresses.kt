/*
 * Singleton navigation command of the sealed SearchPlaceNavigation type, named by toString.
 */
package searchplace.state

data object NavigateToFavoritesAddresses : SearchPlaceNavigation() {
    override fun toString(): String {
        return "NavigateToFavoritesAddresses"
    }
}
