/*
 * A header row for a FastAdapter list that inflates item_header_old with data binding and hands
 * its ListItemViewModel to the binding.
 */
package app.core.common

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import app.ui2.ActionItemBinding
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding as RootBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class HeaderItem(private val viewModel: ListItemViewModel) : AbstractBindingItem<RootBinding>() {

    private var itemId: Int = 0

    /**
     * Assignments are ignored, so the identifier always reads itemId as a Long, and nothing here
     * changes itemId from 0.
     */
    override var identifier: Long
        get() = itemId.toLong()
        set(id) {

        }

    override val type: Int
        get() = R.id.header_Layout

    override fun bindView(binding: RootBinding, payloads: List<Any>) {
        (binding as ActionItemBinding).setViewModel(viewModel)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootBinding {
        // bindView casts to ActionItemBinding, so this layout must generate that binding class.
        return DataBindingUtil.inflate(inflater, R.layout.item_header_old, container, false) as ActionItemBinding
    }
}
