/*
 * Singleton LoadResult case, and the default for every SearchPlaceState field.
 */
package searchplace.state

data object Idle : LoadResult() {
    override fun toString(): String {
        return "Idle"
    }
}
