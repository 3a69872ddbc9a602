/*
 * Renders one other-operator stop as a FastAdapter binding row, with a vertical list of departure
 * child views under it. bindView binds the stop view model, then reconciles the children already
 * in linearLayoutDeparture with the stop's current departures, so a recycled row reuses its views:
 * it adds views, trims from the end, or swaps view models in place. The helper methods use the
 * binding field that bindView sets, so they may only run after it.
 */
package app.departures

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import app.ui2.LineItemBinding2
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.multimodal.OtherOperatorNextDeparture
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import androidx.viewbinding.ViewBinding as RootBinding

class DeLijnDepartureItem(val itemViewModel : OtherOperatorStopItemViewModel, val itemId : Int) : AbstractBindingItem<RootBinding>() {

    private lateinit var binding: LineItemBinding2

    /**
     * The stable id comes from itemId; assignments are ignored, so FastAdapter cannot override it.
     */
    override var identifier: Long
        get() = itemId.toLong()
        set(l) {}

    /**
     * A layout id is reused as the view type, which keeps these rows in their own recycling pool.
     */
    override val type: Int
        get() = R.id.stop_name_text_view

    override fun bindView(viewBinding: RootBinding, payloads: List<Any>) {
        val lineItemBinding = viewBinding as LineItemBinding2
        lineItemBinding.setStop(itemViewModel)
        binding = lineItemBinding

        val deLijnDepartures = itemViewModel.stop.otherOperatorDepartures

        // On a fresh row each departure gets one child view; for example, 3 departures and 0
        // children add 3 views.
        if (binding.linearLayoutDeparture.childCount == 0) {
            deLijnDepartures.forEach {
                addDepartureView(it)
            }
        } else if (binding.linearLayoutDeparture.childCount > deLijnDepartures.size) {
            // Example: 5 children and 3 departures remove the last 2 children, then rebind the
            // first 3.
            val count = binding.linearLayoutDeparture.childCount - deLijnDepartures.size
            for (i in 0 until count) {
                binding.linearLayoutDeparture.removeViewAt(binding.linearLayoutDeparture.childCount - 1)
            }
            updateDepartureViews(deLijnDepartures)
        } else if (binding.linearLayoutDeparture.childCount < deLijnDepartures.size) {
            // Example: 2 children and 4 departures rebind the two existing children and append
            // views for departures 3 and 4.
            val updated = ArrayList<OtherOperatorNextDeparture>()
            // departures that already have a view are updated in place, the rest get new views
            deLijnDepartures.forEach {
                val index = deLijnDepartures.indexOf(it)
                if (index < binding.linearLayoutDeparture.childCount) {
                    updated.add(it)
                }
            }
            val newDepartures = ArrayList<OtherOperatorNextDeparture>()
            deLijnDepartures.forEach {
                val index = deLijnDepartures.indexOf(it)
                if (index >= binding.linearLayoutDeparture.childCount) {
                    newDepartures.add(it)
                }
            }
            updateDepartureViews(updated)
            newDepartures.forEach {
                addDepartureView(it)
            }
        } else if (binding.linearLayoutDeparture.childCount == deLijnDepartures.size) {
            updateDepartureViews(deLijnDepartures)
        }

    }

    /**
     * Builds a full-width, wrap-height departure view whose view model is flagged as first when
     * the departure equals the stop's first departure.
     */
    private fun addDepartureView(it: OtherOperatorNextDeparture) {
        val departureView = OtherOperatorNextDepartureView(
            itemViewModel.getApplication(),
            NextDepartureViewModel(itemViewModel.getApplication(), it,it == itemViewModel.stop.otherOperatorDepartures[0])
        )
        departureView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        binding.linearLayoutDeparture.addView(departureView)
    }

    /**
     * Replaces the view model of the child at each departure's list position; a child that is not
     * an OtherOperatorNextDepartureView is skipped by the safe cast.
     */
    private fun updateDepartureViews(deLijnDepartures: ArrayList<OtherOperatorNextDeparture>) {
        deLijnDepartures.forEach {
            (binding.linearLayoutDeparture[deLijnDepartures.indexOf(it)] as? OtherOperatorNextDepartureView)?.itemViewModel = (
                NextDepartureViewModel(
                    itemViewModel.getApplication(),
                    it,
                    it == itemViewModel.stop.otherOperatorDepartures[0]
                )
            )
        }
    }

    /**
     * Inflates item_de_lijn_departures through data binding without attaching it, so the
     * RecyclerView can attach it later.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RootBinding {
        return DataBindingUtil.inflate<LineItemBinding2>(
            inflater,
            R.layout.item_de_lijn_departures, group, false
        )
    }
}
