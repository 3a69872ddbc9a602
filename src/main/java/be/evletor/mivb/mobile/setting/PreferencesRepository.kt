/*
 * Loads and saves map filter preferences, wrapping each call in a cold flow that emits a loading
 * state and then exactly one success or error state. Reading maps the server's attribute list into
 * Preference objects. Saving writes to the local store first and only pushes to the server when
 * the store reports an account. SSL peer verification failures map to their own error; every other
 * exception and any unsuccessful response maps to UNKNOWN.
 */
package be.evletor.mivb.mobile.setting

import api.preference.PreferenceApi
import app.account.user.PreferenceEntry
import be.evletor.mivb.mobile.core.domain.DataError
import kotlinx.coroutines.flow.flow
import preference.AppPreferencesStore
import javax.net.ssl.SSLPeerUnverifiedException
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class PreferencesRepository(
    private val preferenceService: PreferenceApi,
    val store: AppPreferencesStore
) {
    fun getMapFilterPreferences() = flow<DataState<List<Preference>>> {
        emit(LoadingState())
        try {
            val response = preferenceService.getPreferences()
            if (response.isSuccessful) {
                // A null response body is not treated as an error: it yields Success with an empty
                // list.
                val preferences = response.body()?.map { attribute ->
                    // A parameter of TYPE "BOOLEAN" is a boolean preference (0), any other a text (1).
                    Preference(
                        attribute.definition?.name.orEmpty(), attribute.value.orEmpty(),
                        if (attribute.definition?.type == "BOOLEAN") 0 else 1
                    )
                } ?: listOf()
                emit(Success(preferences))
            } else {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } catch (e: SSLPeerUnverifiedException) {
            emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
        } catch (e: Exception) {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    fun saveMapFilterPreferences(preferences: ArrayList<Preference>) =
        flow<DataState<Any>> {
            emit(LoadingState())
            // The local save runs before the account check and the request, so the local copy is
            // updated even if the server call later fails.
            store.savePreferences(preferences)
            // Without an account the preferences are only kept locally
            if (!store.hasAccount())
                // return@flow ends the flow after this Success, so no network request is made.
                return@flow emit(Success(Unit))
            try {
                val response = preferenceService.setPreferences(
                    preferences.map { PreferenceEntry(it.key, it.value) }
                )
                if (response.isSuccessful) {
                    emit(Success(Unit))
                } else {
                    emit(ErrorState(DataError.Network.UNKNOWN))
                }
            } catch (e: SSLPeerUnverifiedException) {
                emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
            } catch (e: Exception) {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        }
}
