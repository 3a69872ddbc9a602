/*
 * Keeps the stop ID from saved state and turns the occupancy groups into a count and a raw
 * resource for the selected group.
 */
package be.evletor.mivb.mobile.stop.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import preference.PreferenceSyncer
import app.stop.StopRepository

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.occupancy.OccupancyViews

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import occupancy.OccupancyGroups

@HiltViewModel
class StopInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val stopRepository: StopRepository,
    val preferencesRepositoryOld: PreferenceSyncer
) : ViewModel() {
    val occupancyResult = MutableLiveData<Int>()
    val occupancyCount = MutableLiveData<Int>()

    val stopId: String? = savedStateHandle.get<String>(StopInfoFragment.ARG_STOP_ID)
    var occupancy: OccupancyGroups? = null
    var selected = 1
    fun updateOccupancy() {
        // The let is not null-safe, so it always runs: a group whose index equals selected with
        // count 12 posts 12, while null occupancy, no match or a null count posts 0.
        occupancy?.groups?.firstOrNull { it.index == selected }?.count.let {
            occupancyCount.setValue(
                it ?: 0
            )
        }

                // Without occupancy the no-data raw resource is posted; setValue must be called on
                // the main thread.
                occupancy?.let {
                    occupancyResult.setValue(OccupancyViews.getOccupancyRaw(it, selected))
                }
                    ?: occupancyResult.setValue(R.raw.no_data_occupancy)

    }
}
