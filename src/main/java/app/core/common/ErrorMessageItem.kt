package app.core.common

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import bindingsupport.BindingInflater
import databinding.ItemErrorMessageBinding
import itembinding.LayoutBinding
import recycler.BindableListItem

/**
 * List row that shows the error message held by the view model given at construction.
 */
class ErrorMessageItem(val viewModel: ErrorMessageItemViewModel): BindableListItem() {
    override val viewId: Int
        get() = R.id.error_message_text_view

    /**
     * Payloads are ignored, so every update rebinds the whole view model.
     */
    override fun bindItem(binding: LayoutBinding, payloads: MutableList<Any>) {
        (binding as ItemErrorMessageBinding).setViewModel(viewModel)
    }

    /**
     * The cast fails if item_error_message does not inflate to an ItemErrorMessageBinding.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LayoutBinding =
        BindingInflater.inflate(inflater, R.layout.item_error_message, parent, false) as ItemErrorMessageBinding
}
