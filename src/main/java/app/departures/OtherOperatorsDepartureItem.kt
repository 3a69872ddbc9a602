/*
 * FastAdapter row that binds a StopDepartureViewModel into item_other_operators_departure through
 * data binding. Its identifier comes from the constructor's itemId, so the adapter can match the
 * row across updates, and its view type is a layout id.
 */
package app.departures

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.LineDetailItemBinding
import be.evletor.mivb.mobile.R
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import androidx.viewbinding.ViewBinding as RootBinding

class OtherOperatorsDepartureItem(private val itemViewModel: StopDepartureViewModel, private val itemId: Int) : AbstractBindingItem<RootBinding>() {

    override var identifier: Long
        get() = itemId.toLong()
        set(l) {
            // itemId is final
        }

    /**
     * This type id differs from the ids of the other departure items, so their views are never
     * recycled into each other.
     */
    override val type: Int
        get() = R.id.direction_text_view

    override fun bindView(viewBinding: RootBinding, payloads: List<Any>) {
        (viewBinding as LineDetailItemBinding).setLineDetail(itemViewModel)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RootBinding {
        return DataBindingUtil.inflate<LineDetailItemBinding>(
            inflater,
            R.layout.item_other_operators_departure,
            group,
            false
        )
    }
}
