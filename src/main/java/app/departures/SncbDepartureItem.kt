package app.departures

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui2.DepartureItemBinding2
import be.evletor.mivb.mobile.R
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * position is the entry's index in the real-time list and also serves as its id.
 */
class SncbDepartureItem(private val sncbDepartureItemViewModel: StopLineViewModel, private val position: Int) : AbstractBindingItem<DepartureItemBinding2>() {
    override fun bindView(binding: DepartureItemBinding2, payloads: List<Any>) {
        binding.setItem(sncbDepartureItemViewModel)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DepartureItemBinding2 {
        return DepartureItemBinding2.inflate(inflater, parent, false)
    }

    override val type: Int
        get() = R.id.tv_sncb_id

    /**
     * Items built with the same index return the same value here.
     */
    // The id always comes from the position, so a new one is ignored.
    override var identifier: Long
        get() = position.toLong()
        set(id) {}
}
