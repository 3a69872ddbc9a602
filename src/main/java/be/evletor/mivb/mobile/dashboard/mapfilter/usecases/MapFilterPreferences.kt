package be.evletor.mivb.mobile.dashboard.mapfilter.usecases

import be.evletor.mivb.mobile.setting.Preference
import preference.AppPreferencesStore
import user.model.DataState
import user.model.Success

/** Stored preference ids and the filter keys the map filter reads them back under. */
private val FILTER_KEYS = mapOf(
    "Map_Filter_DE-LIJN" to "DE-LIJN", "Map_Filter_SNCB-NMBS" to "SNCB-NMBS", "Map_Filter_TEC" to "TEC",
    "Map_Filter_Cambio" to "CAMBIO", "Map_Filter_Collecto" to "COLLECTO", "Map_Filter_Villo" to "VILLO",
    "Map_Filter_Exits" to "INPUT_OUTPUT", "ZOOM_ON_MAP" to "ZOOM_ON_MAP",
)

/**
 * The backend's map filter preferences laid over the ones kept on the device: the backend's values
 * are stored first, then every filter is answered under its filter key (DE-LIJN, VILLO ...). Loading
 * and error states pass through unchanged.
 */
fun AppPreferencesStore.applyMapFilterPreferences(event: DataState<List<Preference>>): DataState<List<Preference>> {
    if (event !is Success) return event
    val stored = event.data.filter { it.key in FILTER_KEYS }
    if (stored.isNotEmpty()) savePreferences(ArrayList(stored.map { Preference(it.key, it.value, 0) }))
    return Success(getMapFilters().map { (key, shown) -> Preference(key, shown.toString(), 0) })
}
