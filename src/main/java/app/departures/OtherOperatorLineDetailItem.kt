package app.departures

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.OtherOperatorLineDetailBinding
import be.evletor.mivb.mobile.R
import items.BaseItem
import ui.binding.RootBinding

/**
 * Binds one PagerItemViewModel to the other-operator line detail layout.
 */
class OtherOperatorLineDetailItem(private val viewModel: PagerItemViewModel) : BaseItem() {
    override fun getViewId(): Int {
        return R.id.stop_name
    }

    override fun bind(viewBinding: RootBinding, payLoad: List<Any>) {
        (viewBinding as OtherOperatorLineDetailBinding).item = viewModel
    }

    /**
     * A null inflater throws here. The view is not attached to the group, because the list
     * attaches it.
     */
    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?): RootBinding {
        return DataBindingUtil.inflate<OtherOperatorLineDetailBinding>(
            inflater!!,
            R.layout.item_other_operator_line_detail, group, false
        )
    }

}
