/*
 * Gives AllDeparturesFragment the stop repository and the stop read from the saved state.
 */
package be.evletor.mivb.mobile.stop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.stop.StopRepository
import be.evletor.mivb.mobile.stop.domain.model.Stop

class AllDeparturesFragmentViewModel(
    application: Application,
    val stopRepository: StopRepository,
    savedStateHandle: SavedStateHandle
) :
    AndroidViewModel(application) {
    /**
     * Read from the saved state under the key "stop"; null when that key is absent.
     */
    val stop: Stop? = savedStateHandle["stop"]
}
