/*
 * Shows ticket cards for purchase, with an optional compose header row in front and one footer row
 * after the tickets. The caller sets items and hasHeader and then refreshes the adapter; the
 * header offset derived from hasHeader is applied in both getItemViewType and onBindViewHolder to
 * turn list positions into item indexes. Each ticket row binds its name, price, quantity and
 * button states from a PurchaseItemState and reports plus, minus and info taps to the onEvent
 * callback as CardActions.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.card.CardActions
import app.payment.events.PurchaseItemState
import app.ui2.AbstractTicketCardBinding
import app.ui2.ComposeBindingBase
import app.ui2.EmptyBaseBinding
import app.util2.PriceFormatter
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

/**
 * onEvent receives every button tap from the ticket rows; the adapter keeps no quantity state of
 * its own and only displays what items holds.
 */
class GalvinorListAdapter(private val onEvent: (CardActions) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting items or hasHeader does not refresh the list by itself; the caller has to notify the
     * adapter after changing them.
     */
    var items: List<PurchaseItemState> = emptyList()
    var hasHeader = false
    /**
     * One extra row is always reserved for the footer and one more for the header when enabled,
     * e.g. 3 items with a header give 5 rows: header at 0, tickets at 1 to 3, footer at 4.
     */
    override fun getItemCount(): Int {
        return if (hasHeader) {
            items.size + 2
        } else items.size + 1
    }

    // View types: 0 = compose header, 1 = ticket card, 2 = "only Galvinor available" footer
    override fun getItemViewType(position: Int): Int {
        val header = if (hasHeader) 1 else 0
        return when {
            // With no items every row is a footer, so when hasHeader is set both of the two rows
            // show the footer and no header is drawn.
            items.isEmpty() -> 2
            position == 0 -> if (hasHeader) 0 else 1
            // The first position after the last ticket is the footer, e.g. position 4 for 3 items
            // with a header, or position 3 without one.
            position == items.size + header -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TicketViewHolder) {
            val header = if (hasHeader) 1 else 0
            // Positions count the header row, so the header offset is subtracted to index items;
            // with a header, position 1 reads items[0].
            val item = items[position - header]
            val plusEnabled = item.isPlusEnabled
            holder.binding.apply {
                val ticketCard: Ticket = item.ticket

                val backgroundColorRes = item.backgroundColorRes
                extendedAreaTextView.isVisible = item.showExtendedArea
                ticketImageView.setBackgroundColor(root.context.getColor(backgroundColorRes))
                val backgroundImageRes = item.backgroundDrawableRes
                ticketImageView.setImageDrawable(
                    root.context.getDrawable(backgroundImageRes)
                )

                val nameValue = ticketCard.name
                val ticketQuantity = ticketCard.quantity
                itemNameTextView.text = nameValue
                cardPriceTextView.text = ticketCard.price?.let { PriceFormatter.format(it) }
                quantityTextView.text = ticketQuantity.toString()
                // Listeners are set again on every bind so they capture the ticket of the row this
                // recycled holder currently shows.
                plusButton.setOnClickListener { onEvent.invoke(CardActions.IncreaseTicketClicked(ticketCard)) }
                minusButton.setOnClickListener { onEvent.invoke(CardActions.DecreaseTicketClicked(ticketCard)) }
                infoButton.setOnClickListener { onEvent.invoke(CardActions.OnInfoClicked) }
                plusButton.isEnabled = plusEnabled
                // Minus is enabled only for a known quantity above zero, and the warning text
                // shows exactly when plus is disabled.
                minusButton.isEnabled = ticketQuantity != null && ticketQuantity > 0
                warningTextView.visibility = if (plusEnabled) View.GONE else View.VISIBLE

                quantityTextView.contentDescription = root.context.getString(
                    R.string.accessibility_counter_total,
                    ticketQuantity.toString()
                )

                // Accessibility services read the row as one description built from texts already
                // set above; the warning is included only while visible, and validityTextView is
                // not set in this method.
                rootConstraintLayout.contentDescription =
                    "${itemNameTextView.text}" + ", ${cardPriceTextView.text}" + ", ${validityTextView.text}, ${quantityTextView.text}, ${if (warningTextView.isVisible) warningTextView.text else ""}"
            }
        }
        // The header content is set again on each bind of a compose holder.
        if (holder is ComposeViewHolder) holder.binding.composeView.setContent { GalvinorPurchaseHeader() }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any unknown view type falls back to a ticket card, the same as type 1.
        return when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<AbstractTicketCardBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_galvinor_purchase,
                    parent,
                    false
                )
                TicketViewHolder(binding)
            }

            0 -> {
                val binding = DataBindingUtil.inflate<ComposeBindingBase>(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_compose_view,
                    parent,
                    false
                )
                ComposeViewHolder(binding)
            }

            2 -> {
                val binding = DataBindingUtil.inflate<EmptyBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_only_galvinor_available,
                    parent,
                    false
                )
                OnlyGalvinorViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<AbstractTicketCardBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_galvinor_purchase,
                    parent,
                    false
                )
                TicketViewHolder(binding)
            }
        }
    }

    /**
     * The binding is kept internal so onBindViewHolder can reach the card's views.
     */
    class TicketViewHolder(internal val binding: AbstractTicketCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ComposeViewHolder(internal val binding: ComposeBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The footer has no data to bind, so its binding is not stored.
     */
    class OnlyGalvinorViewHolder(binding: EmptyBaseBinding) :
        RecyclerView.ViewHolder(binding.root)
}
