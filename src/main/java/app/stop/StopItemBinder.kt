/*
 * An adapter item that inflates item_stop through data binding. On each bind it sets the
 * StopViewModel it was built with onto that binding.
 */
package app.stop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core.common.StopViewModel
import app.ui2.LineBoxBinding
import be.evletor.mivb.mobile.R
import ns.BaseItem
import androidx.viewbinding.ViewBinding as RootBinding

class StopItemBinder(val viewModel: StopViewModel) : BaseItem() {

    override fun getViewId(): Int {
        return R.id.stop_direction_text_view
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RootBinding {
        return DataBindingUtil.inflate<LineBoxBinding>(inflater, R.layout.item_stop, parent, false)!!
    }

    /**
     * Payloads are ignored, so every bind replaces the whole view model.
     */
    override fun bind(binding: RootBinding, payloads: List<Any>) {
        (binding as LineBoxBinding).viewModel = viewModel
    }
}
