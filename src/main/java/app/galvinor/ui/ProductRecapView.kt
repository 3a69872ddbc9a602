/*
 * Shows a ticket recap by inflating a data-bound layout into itself and, when built with a ticket,
 * binding a view model of that ticket at once.
 */
package app.galvinor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ticket.TicketViewModel
import app.ui2.DetailTextBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

/**
 * A [FrameLayout] showing the recap of a Galvinor ticket, rendered with DataBinding.
 */
class ProductRecapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs as a property initializer, before any constructor body, so it is ready when setupUI
     * runs; true attaches the layout as this view's child.
     */
    var binding: DetailTextBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.item_galvinor_product_recap, this, true
    )

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, ticket: Ticket) : this(
        context, attrs, defStyleAttr
    ) {
        setupUI(ticket)
    }

    private fun setupUI(ticket: Ticket) {
        binding.run {
            viewModel = TicketViewModel(ticket)
            // Applies the bindings now instead of on the next frame.
            executePendingBindings()
        }
    }
}
