package profile

import api.settings.PasswordUpdateRequest
import settings.domain.SettingsRepository

/**
 * Replaces the signed-in user's password; the flow emits LoadingState, then Success or ErrorState.
 */
class ChangePasswordUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke(currentPassword: String, newPassword: String) =
        settingsRepository.updatePasword(PasswordUpdateRequest(currentPassword, newPassword))
}
