package app.core.common

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import app.ui2.ActionItemBinding
import ui.binding.RootBinding
import e6.h_2

class HeaderItem(private val viewModel: ListItemViewModel) : BaseItem() {

    /**
     * Stays 0 because onItemIdChanged ignores the id, so every HeaderItem reports id 0.
     */
    private var itemId: Int = 0

    override fun getItemId(): Long {
        return itemId.toLong()
    }

    override fun getLayoutId(): Int {
        return R.id.header_Layout
    }

    override fun onItemIdChanged(id: Long) {

    }

    override fun bind(binding: RootBinding, payloads: List<Any>) {
        (binding as ActionItemBinding).model = viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): RootBinding {
        // The cast must match ActionItemBinding, which bind relies on.
        return h_2.b(inflater, R.layout.item_header_old, container, false) as ActionItemBinding
    }
}
