/*
 * Binds a list of purchases, plus an optional trailing button row, to a RecyclerView. The row
 * count and each row's view type both follow from the size of items and the showLoadMore flag, so
 * a caller that changes either must then call refresh. Taps are not handled here: they become
 * events sent to the fragment's view model.
 */
package be.evletor.mivb.mobile.galvinor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.payment.events.LoadMoreClicked
import app.payment.events.TicketListEvent
import app.ui2.CardBindingBase
import app.ui2.SingleButtonBinding2
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistory
import be.evletor.mivb.mobile.galvinor.ui.PurchaseHistoryFragment
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The purchase history list: one card a purchase (date, tickets bought, total, proof download),
 * then a "see more" row while more pages may follow. Clicks go to the fragment's view model.
 */
class PurchaseHistoryAdapter(
    val items: ArrayList<PurchaseHistory?>,
    var showLoadMore: Boolean,
    private val fragment: PurchaseHistoryFragment,
) : RecyclerView.Adapter<PurchaseHistoryAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Redraws every row, because the adapter sends no finer change notifications.
     */
    fun refresh() = notifyDataSetChanged()

    /**
     * With 5 purchases and showLoadMore true, the count is 6, and position 5 is the button row.
     */
    override fun getItemCount() = items.size + if (showLoadMore) 1 else 0

    override fun getItemViewType(position: Int) = if (position < items.size) PURCHASE else LOAD_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == PURCHASE) R.layout.item_galvinor_payment_history else R.layout.item_button
        return Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    /**
     * The branch is chosen by the binding's class, not by the view type, so each layout must
     * inflate to the matching binding class; any other binding is left unbound.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val binding = holder.binding) {
            is CardBindingBase -> {
                val purchase = items[position]
                binding.dateTextView.text = purchase?.date?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
                binding.titleTextView.text = purchase?.names?.joinToString("\n")
                binding.totalPaidValueTextView.text = purchase?.totalAmount
                // The purchase is captured when the row is bound; a null entry or a null id makes
                // the tap do nothing.
                binding.downloadButton.setOnClickListener {
                    purchase?.id?.let { fragment.viewModel.handleEvent(TicketListEvent.DownloadClicked(it)) }
                }
            }
            is SingleButtonBinding2 -> {
                binding.button.setText(R.string.general_see_more_button)
                binding.button.setOnClickListener { fragment.viewModel.handleEvent(LoadMoreClicked) }
            }
        }
    }

    private companion object {
        const val PURCHASE = 0
        const val LOAD_MORE = 1
    }
}
