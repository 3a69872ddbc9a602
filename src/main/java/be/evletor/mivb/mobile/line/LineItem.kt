/*
 * Wraps a LineItemViewModel as a FastAdapter binding item. It inflates item_line with data
 * binding, hands the view model to that binding on every bind, and uses R.id.line_id as its item
 * type.
 */
package be.evletor.mivb.mobile.line

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import app.ui2.AbstractLineItemBinding
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class LineItem(val lineItemViewModel: LineItemViewModel) : AbstractBindingItem<ViewBinding>() {
    override val type: Int
        get() = R.id.line_id

    override fun bindView(binding: ViewBinding, payloads: List<Any>) {
        // The cast holds because createBinding below inflates item_line as an
        // AbstractLineItemBinding.
        val typedBinding = binding as AbstractLineItemBinding
        typedBinding.setViewModel(lineItemViewModel)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return androidx.databinding.DataBindingUtil.inflate<AbstractLineItemBinding>(
            inflater,
            R.layout.item_line,
            parent,
            false
        )
    }
}
