/*
 * A singleton effect with type-based equality and a fixed hash; its toString also returns
 * "Success".
 */
package be.evletor.mivb.mobile.core.presentation

object UserSuccessState : UserViewModel.Effect() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is UserSuccessState
    }

    override fun hashCode(): Int = 349893871

    override fun toString(): String = "Success"
}
