/*
 * Singleton LoadResult case with a fixed toString name, usable in exhaustive when branches.
 */
package searchplace.state

data object Loading : LoadResult() {
    override fun toString(): String {
        return "Loading"
    }
}
