/*
 * Sends a password change request and reports the outcome as a flow of a loading state followed by
 * one result state. Unsuccessful responses are classified by scanning the raw error body text.
 */
package be.evletor.mivb.mobile.setting.data

import api.settings.PasswordUpdateRequest
import api.settings.SettingsApi
import be.evletor.mivb.mobile.core.domain.DataError
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import settings.domain.SettingsRepository
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class SettingsRepositoryImpl(
    private val settingsApi: SettingsApi,
) : SettingsRepository {

    override fun updatePasword(
        passwordUpdateRequest: PasswordUpdateRequest
    ): Flow<DataState<Any>> = flow {
        emit(LoadingState())
        try {
            val response = settingsApi.updatePassword(passwordUpdateRequest)
            if (response.isSuccessful) {
                emit(Success(Unit))
            } else {
                // A null error body makes the contains check false, so the result falls through to
                // UNKNOWN. Only a body whose text contains "user-32" maps to PROFILE_NOT_UPDATED.
                val data = response.errorBody()?.string()
                if (data?.contains("user-32") == true) {
                    emit(ErrorState(DataError.Network.PROFILE_NOT_UPDATED))
                } else {
                    emit(ErrorState(DataError.Network.UNKNOWN))
                }
            }
        } catch (e: SSLPeerUnverifiedException) {
            emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
        } catch (e: Exception) {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }
}
