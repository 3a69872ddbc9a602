/*
 * Holds a user's profile and app flags; only names, birth date and email lack defaults.
 */
package be.evletor.mivb.mobile.core.data.model

import java.time.LocalDate

data class User (
    val firstName: String?,
    val lastName: String?,
    val birthDate: LocalDate?,
    val email: String?,
    val gender: Gender? = null,
    val isConfirmed: Boolean = false,
    var accounts: List<Account> = listOf(),
    val language: Language? = null,
    val tosAccepted: Boolean = false,
    val hasSeenOnboarding: Boolean = false,
    val appVersion: String = "1.0.0",
    var usedSocialAccount: Boolean = false,
)
