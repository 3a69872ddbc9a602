package settings.domain

import api.settings.PasswordUpdateRequest
import kotlinx.coroutines.flow.Flow
import user.model.ItineraryEvent

/**
 * Account settings calls; the password change (REST id-21).
 */
interface SettingsRepository {
    fun updatePasword(passwordUpdateRequest: PasswordUpdateRequest): Flow<ItineraryEvent<Any>>
}
