package app.account

import androidx.lifecycle.k0_2
import user.model.User

/**
 * Each construction with defaults creates a new k0_2; copy() keeps the existing one.
 */
data class UserState(
    val isLoading: Boolean = false,
    val walletId: String? = null,
    val displayModal: k0_2 = k0_2(null),
    val isLoggedIn: Boolean = false,
    val user: User? = null
)
