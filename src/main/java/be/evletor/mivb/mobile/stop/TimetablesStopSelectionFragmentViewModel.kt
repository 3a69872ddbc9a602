package be.evletor.mivb.mobile.stop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LiveData
import app.core.common.StatusResult
import be.evletor.mivb.mobile.stop.domain.model.Stop
import app.stop.ServiceCallTask
import app.stop.StopRepository

class TimetablesStopSelectionFragmentViewModel(
    application: Application,
    stopRepository: StopRepository,
    savedStateHandle: SavedStateHandle
) :
    AndroidViewModel(application) {

    /**
     * This is null when the saved state has no "stop" or the stop has no stop area id (a stop
     * found by the search has only that). It is built once, when the view model is created.
     */
    val stops: LiveData<StatusResult>? = savedStateHandle.get<Stop>("stop")?.let { stop ->
        stop.stopAreaId?.let { id ->
            ServiceCallTask(0, stopRepository, id, stop.id).asLiveData
        }
    }
}
