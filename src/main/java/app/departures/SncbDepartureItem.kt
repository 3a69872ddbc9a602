package app.departures

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui2.DepartureItemBinding
import be.evletor.mivb.mobile.R
import ns.a_2

/**
 * position is the entry's index in the real-time list and also serves as its id.
 */
class SncbDepartureItem(private val sncbDepartureItemViewModel: StopLineViewModel, private val position: Int) : a_2<DepartureItemBinding>() {
    override fun h(binding: DepartureItemBinding, payloads: List<Any>) {
        binding.setItem(sncbDepartureItemViewModel)
    }

    override fun i(inflater: LayoutInflater, parent: ViewGroup): DepartureItemBinding {
        return DepartureItemBinding.inflate(inflater, parent, false)
    }

    override fun e(): Int {
        return R.id.tv_sncb_id
    }

    /**
     * Items built with the same index return the same value here.
     */
    override fun d(): Long {
        return position.toLong()
    }

    // The id always comes from the position, so a new one is ignored.
    override fun f(id: Long) {}
}
