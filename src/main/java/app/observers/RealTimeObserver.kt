package app.observers

import androidx.lifecycle.Observer
import app.core.common.StatusResult
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.itinerary.TransportStepFragment
import be.evletor.mivb.mobile.line.LineStatus

/**
 * The transport step's first live answer. A line state shows the line (with the favourites
 * that were sent, for the repeated requests); an error shows the error view.
 */
class RealTimeObserver(
    private val kind: Int,
    private val fragment: TransportStepFragment,
    private val favorites: StatusResult,
) : Observer<StatusResult> {
    override fun onChanged(value: StatusResult) {
        when (value.status) {
            Status.SUCCESS -> (value.data as LineStatus?)?.let { fragment.loadRealTimeData(it, favorites.data as List<*>?) }
            Status.ERROR -> fragment.showError()
            else -> {}
        }
    }
}
