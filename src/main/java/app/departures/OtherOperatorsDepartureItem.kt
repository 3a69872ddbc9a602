package app.departures

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.LineDetailItemBinding
import be.evletor.mivb.mobile.R
import items.BaseItem
import ui.binding.RootBinding

/**
 * Binding only hands the view model to the layout, so a rebind does no other work.
 */
class OtherOperatorsDepartureItem(private val itemViewModel: StopDepartureViewModel, private val itemId: Int) : BaseItem() {

    override fun getId(): Long {
        return itemId.toLong()
    }

    override fun getViewId(): Int {
        return R.id.direction_text_view
    }

    /**
     * The id always comes from itemId.
     */
    override fun setId(l: Long) {
        // itemId is final
    }

    override fun bind(viewBinding: RootBinding, payloads: List<Any>) {
        (viewBinding as LineDetailItemBinding).lineDetail = itemViewModel
    }

    /**
     * A null inflater throws here. The list attaches the view, not this call.
     */
    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?): RootBinding {
        return DataBindingUtil.inflate<LineDetailItemBinding>(
            inflater!!,
            R.layout.item_other_operators_departure,
            group,
            false
        )
    }
}
