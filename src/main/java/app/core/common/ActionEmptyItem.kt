package app.core.common

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import app.ui2.ActionButtonBinding
import ui.binding.RootBinding
import e6.h_2

class ActionEmptyItem(private val viewModel: TextActionViewModel) : BaseItem() {
    override fun getLayoutId(): Int {
        return R.id.empty_action_item_id
    }

    override fun bind(binding: RootBinding, payloads: List<Any>) {
        (binding as ActionButtonBinding).model = viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): RootBinding {
        // The cast must match the binding generated for item_action_empty, since bind casts to it.
        return h_2.b(inflater, R.layout.item_action_empty, container, false) as ActionButtonBinding
    }
}
