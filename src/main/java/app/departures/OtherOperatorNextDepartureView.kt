/*
 * Custom FrameLayout that inflates a next-departure layout into itself and keeps the binding's
 * next-departure variable equal to the current view model.
 */
package app.departures

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui2.NextDepartureBindingBase
import be.evletor.mivb.mobile.R

class OtherOperatorNextDepartureView(context: Context, departureItemViewModel: NextDepartureViewModel) : FrameLayout(context) {
    var binding: NextDepartureBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()), R.layout.view_other_operator_next_departure, this, true)

    /**
     * This runs after binding is inflated because initializers execute in declaration order, and
     * the setter below does not fire for the initial value.
     */
    init {
        binding.setNextDeparture(departureItemViewModel)
    }

    var itemViewModel: NextDepartureViewModel = departureItemViewModel
        set(value) {
            field = value
            binding.setNextDeparture(value)
        }
}
