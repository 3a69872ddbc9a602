/*
 * Reads the chosen stop from saved state and, when it has a stop-area id, exposes the live result
 * of a ServiceCallTask for that area and stop.
 */
package be.evletor.mivb.mobile.favorite

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.stop.ServiceCallTask
import app.stop.StopRepository
import be.evletor.mivb.mobile.stop.domain.model.Stop

class AddStopFavoriteSelectionViewModel @ViewModelInject constructor(
    stopRepository: StopRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val stop: Stop? = savedStateHandle.get<Stop>("stop")
    /**
     * Null when the stop or its stopAreaId is missing; built once at creation.
     */
    val stopLiveData = stop?.stopAreaId?.let { stopAreaId ->
        ServiceCallTask(0, stopRepository, stopAreaId, stop.id).liveData
    }
}
