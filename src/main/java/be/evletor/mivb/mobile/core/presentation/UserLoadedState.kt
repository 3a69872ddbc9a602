/*
 * A singleton event that signals a loaded user; equality goes by type, and toString returns
 * "Success".
 */
package be.evletor.mivb.mobile.core.presentation

object UserLoadedState: UserViewModel.Event() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is UserLoadedState
    }

    override fun hashCode(): Int = -585298386

    override fun toString(): String = "Success"
}
