package adapters

import android.app.Application
import app.departures.OtherOperatorLineDetailItem
import app.departures.OtherOperatorStopInfo
import app.departures.PagerItemViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem

/**
 * The stops of another operator's journey (OtherOperatorsLineDetailFragment): one row per stop,
 * each given the whole list and its own index.
 */
class LineStopsAdapter : FastAdapter<GenericItem>() {
    private val rows = ItemSection()

    init {
        addAdapter(0, rows)
    }

    fun setStops(application: Application, journey: OtherOperatorStopInfo) {
        rows.set(journey.departureInfos.indices.map { OtherOperatorLineDetailItem(PagerItemViewModel(application, journey.line, journey.departureInfos, it)) })
    }
}
