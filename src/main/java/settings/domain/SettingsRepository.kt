package settings.domain

import api.settings.PasswordUpdateRequest
import kotlinx.coroutines.flow.Flow
import user.model.DataState

/**
 * Account settings calls; the password change (REST id-21).
 */
interface SettingsRepository {
    fun updatePasword(passwordUpdateRequest: PasswordUpdateRequest): Flow<DataState<Any>>
}
