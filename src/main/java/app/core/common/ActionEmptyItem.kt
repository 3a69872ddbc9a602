/*
 * A FastAdapter list item that inflates the item_action_empty layout through data binding and sets
 * its TextActionViewModel as the binding's model. The type id below keeps it apart from other item
 * kinds in the same adapter.
 */
package app.core.common

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import app.ui2.ActionButtonBinding
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding as RootBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ActionEmptyItem(private val viewModel: TextActionViewModel) : AbstractBindingItem<RootBinding>() {
    override val type: Int
        get() = R.id.empty_action_item_id

    override fun bindView(binding: RootBinding, payloads: List<Any>) {
        (binding as ActionButtonBinding).model = viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootBinding {
        // The cast only holds if the layout's generated binding class is ActionButtonBinding.
        return DataBindingUtil.inflate(inflater, R.layout.item_action_empty, container, false) as ActionButtonBinding
    }
}
