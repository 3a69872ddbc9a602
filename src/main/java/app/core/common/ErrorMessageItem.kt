/*
 * Defines a FastAdapter list item that shows an error message, inflating a data-binding layout and
 * handing it the given MessageViewModel when bound.
 */
package app.core.common

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import androidx.databinding.DataBindingUtil as BindingInflater
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.ui2.StatusItemBinding as ItemErrorMessageBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ErrorMessageItem(val viewModel: MessageViewModel): AbstractBindingItem<LayoutBinding>() {
    override val type: Int
        get() = R.id.error_message_text_view

    override fun bindView(binding: LayoutBinding, payloads: List<Any>) {
        (binding as ItemErrorMessageBinding).setItem(viewModel)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LayoutBinding =
        BindingInflater.inflate(inflater, R.layout.item_error_message, parent, false) as ItemErrorMessageBinding
}
