/*
 * User profile whose optional fields have defaults; the first entry of the ordered accounts list
 * supplies the first contract.
 */
package user.model

import be.evletor.mivb.mobile.core.data.model.Gender
import be.evletor.mivb.mobile.core.data.model.Language
import java.time.LocalDate

data class User(
    val firstName: String?,
    val lastName: String?,
    val birthDate: LocalDate? = null,
    val email: String? = null,
    val gender: Gender? = null,
    val isConfirmed: Boolean = false,
    val accounts: List<Account> = emptyList(),
    val language: Language? = null,
    val tosAccepted: Boolean = false,
    val hasSeenOnboarding: Boolean = false,
    val appVersion: String = "1.0.0",
    val accessToken: String? = null,
    val socialId: String? = null,
    var usedSocialAccount: Boolean = false
) {
    /**
     * Returns null when there are no accounts or the first account has no contracts; later
     * accounts are never checked.
     */
    fun firstContract(): String? = accounts.getOrNull(0)?.contracts?.getOrNull(0)
}
