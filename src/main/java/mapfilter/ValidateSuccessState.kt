/*
 * Singleton result sent after the save branch writes every preference; any two instances compare
 * equal, hash alike and print as ValidateSuccess.
 */
package mapfilter

class ValidateSuccessState private constructor() : MapFilterResult() {
    companion object {
        val DEFAULT = ValidateSuccessState()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateSuccessState) return false
        return true
    }

    override fun hashCode(): Int = -649874462

    override fun toString(): String = "ValidateSuccess"

}
