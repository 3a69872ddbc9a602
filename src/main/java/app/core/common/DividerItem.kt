package app.core.common

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import bindingsupport.BindingInflater
import databinding.ItemDividerBinding
import itembinding.LayoutBinding
import recycler.BindableListItem

/**
 * Static divider row with no data, so binding only sets its colour.
 */
class DividerItem: BindableListItem() {
    override val viewId: Int
        get() = R.id.divider_layout

    /**
     * The colour is resolved at bind time from the view's own context.
     */
    override fun bindItem(binding: LayoutBinding, payloads: MutableList<Any>) {
        (binding as ItemDividerBinding).divider.setBackgroundColor(binding.divider.context.getColor(R.color.Grey50))
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LayoutBinding =
        BindingInflater.inflate(inflater, R.layout.item_divider, parent, false) as ItemDividerBinding
}
