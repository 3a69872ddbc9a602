/*
 * Exposes the given PreferencesRepository as a property and declares no methods.
 */
package app.map.filter

import access.AccessHolder
import be.evletor.mivb.mobile.setting.PreferencesRepository

class MapFilterPreferencesStore(
    val preferencesRepository: PreferencesRepository,
    mapFilterPreferencesMapper: AccessHolder
) {
}
