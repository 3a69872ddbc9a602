package app.stop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.StopLinesBinding
import be.evletor.mivb.mobile.R
import k0.ActionCallback
import ns.BaseItem
import ui.binding.RootBinding

internal class StopLineItemBinder(
    private val viewModel: PlaceLinesViewModel
) : BaseItem() {

    lateinit var binding: StopLinesBinding
    /**
     * The same listener instance must be given in bind and in unbind, so it is kept as a field and
     * not built per call.
     */
    private val linesChangeListener = ActionCallback(this, 4)

    override fun getViewId(): Int {
        return R.id.stop_line_id
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RootBinding {
        return DataBindingUtil.inflate<StopLinesBinding>(inflater,R.layout.item_stop_line_old,parent,false)!!
    }

    override fun bind(binding: RootBinding, payloads: List<Any>) {
        // Reading binding before the first bind throws, because it is lateinit.
        this.binding = binding as StopLinesBinding
        this.binding.viewModel = viewModel
        viewModel.linesByMode.g(linesChangeListener)
    }

    override fun unbind(binding: RootBinding) {
        viewModel.linesByMode.k(linesChangeListener)
    }
}
