/*
 * Singleton LoadResult case; toString returns the same name a data object prints by default.
 */
package searchplace.state

data object Empty : LoadResult() {
    override fun toString(): String {
        return "Empty"
    }
}
