/*
 * A singleton error result: equals accepts any ErrorState, and hashCode and toString are
 * constants, so every instance compares equal to DEFAULT.
 */
package mapfilter

class ErrorState private constructor() : MapFilterResult() {
    companion object {
        val DEFAULT = ErrorState()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        return true
    }

    override fun hashCode(): Int = 1970889245

    override fun toString(): String = "Error"

}
