/*
 * Holds the stop and line id handed to the detail screen, plus the disruptions holder the fragment
 * passes to its disruption lookup.
 */
package be.evletor.mivb.mobile.stop

import androidx.lifecycle.ViewModel
import be.evletor.mivb.mobile.stop.domain.model.Stop
import app.disruptions.DisruptionsHolder

class StopDetailViewModel(
    val disruptionsRepositoryOld: DisruptionsHolder
) : ViewModel() {

    var stop: Stop? = null
    var lineId: String? = null
}
