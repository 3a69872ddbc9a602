/*
 * Exposes the map filter preferences as a flow, passing each value the repository emits through
 * the preferences store before emitting it.
 */
package be.evletor.mivb.mobile.dashboard.mapfilter.usecases

import access.AccessHolder
import be.evletor.mivb.mobile.setting.PreferencesRepository
import kotlinx.coroutines.flow.flow
import preference.AppPreferencesStore

class GetMapFilterPreferencesUseCase(
    private val preferencesRepository: PreferencesRepository,
    mapFilterPreferencesMapper: AccessHolder,
    private val sharedPreferencesUtil: AppPreferencesStore
) {
    /**
     * The flow is cold, so each collector starts its own repository collection.
     */
    operator fun invoke() = flow {
        preferencesRepository.getMapFilterPreferences().collect { preferences ->
            emit(sharedPreferencesUtil.applyMapFilterPreferences(preferences))
        }
    }
}
