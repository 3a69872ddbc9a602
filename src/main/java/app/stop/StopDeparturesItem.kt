/*
 * FastAdapter item that shows a stop's upcoming departures. bindView binds the view model to the
 * layout. It then rebuilds a tags container with one DepartureView for each entry in the stop's
 * nextDepartures, turning each raw time into display text.
 */
package app.stop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.LineTagBinding
import be.evletor.mivb.mobile.R
import androidx.viewbinding.ViewBinding as RootBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class StopDeparturesItem(private val stopDeparturesItemViewModel: StopViewModel2): AbstractBindingItem<RootBinding>() {
    val viewModel get() = stopDeparturesItemViewModel

    /**
     * The resource id serves as this item's view type, so FastAdapter recycles views only between
     * items of this class.
     */
    override val type: Int
        get() = R.id.stop_departures_id

    override fun bindView(binding: RootBinding, payloads: List<Any>) {
        binding as LineTagBinding
        binding.setViewModel(stopDeparturesItemViewModel)

        // Clearing first stops departures from a previous bind piling up in a recycled view.
        binding.tagsLayout.removeAllViews()

        stopDeparturesItemViewModel.stop?.let {
            for (i in 0 until it.nextDepartures.size) {
                val nextDeparture = it.nextDepartures[i]
                val arrivalTime = nextDeparture.time
                binding.tagsLayout.addView(DepartureView(binding.root.context).apply {
                        // A null time stays null, "0" becomes the general_now text, and any other
                        // value, such as "5", is formatted into stop_area_first_time_departure.
                        this.arrivalTime =
                            if (arrivalTime == null) null
                            else if ("0" == arrivalTime) context.getString(R.string.general_now)
                            else context.getString(R.string.stop_area_first_time_departure, arrivalTime)

                    this.message = nextDeparture.message
                    this.direction = nextDeparture.direction

                    visibility = View.VISIBLE
                })
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootBinding {
        return DataBindingUtil.inflate<LineTagBinding>(inflater, R.layout.item_stop_departures_old, container, false)
    }
}
