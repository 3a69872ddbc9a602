package app.favorites

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.addresses.AddressRepository
import app.callbacks.ActionCallback
import app.callbacks.CardActions
import app.ui.viewholders.ActionViewHolder
import app.ui.viewholders.TextViewHolder
import app.ui2.ActionTextBindingBase
import app.ui2.ItemActionsBindingBase
import app.ui2.SingleButtonBinding2
import be.evletor.mivb.mobile.R

/**
 * Flat list of one header row, one row per address, then one add-address button row.
 */
class FavoriteAddressAdapter(
    val onAddressClicked: CardActions,
    val onDeleteClicked: CardActions,
    val onAddAddressesClicked: ActionCallback,
    val onReorder: ActionCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Switches address rows between the delete button and the reorder controls; rows already on
     * screen change only when they are bound again.
     */
    var reorderEnabled = false

    /**
     * Set in onCreateViewHolder, so getContext throws until the first view holder has been
     * created.
     */
    private lateinit var context: Context

    var addresses = ArrayList<AddressRepository>()

    fun getContext() = context

    override fun getItemCount(): Int {
        // Header plus button: 3 addresses give 5 rows (header 0, addresses 1–3, button 4). An
        // empty list still shows the header and the button.
        return addresses.size + 2
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        // Returns the position itself, which is 0 here, so this is correct only while HEADER_TYPE
        // stays 0.
        HEADER_TYPE -> position
        in 1..addresses.size -> ADDRESS_TYPE
        else -> BUTTON_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when {
            holder is ActionViewHolder -> {
                holder.bind(context.getString(R.string.favorites_section_adresses_title))
            }
            holder is AddressViewHolder -> {
                // Shift by one to skip the header: position 1 is addresses[0].
                val address: AddressRepository = addresses[pos - 1]
                holder.binding.apply {
                    // getDrawable can return null; the tint is applied only to a non-null
                    // drawable.
                    val icon: Drawable? = context.getDrawable(address.iconRes()).apply {
                        this?.setTint(context.getColor(R.color.Primary500))
                    }
                    this.icon.setImageDrawable(icon)
                    titleText.text = address.name
                    subtitleText.text = address.place?.name
                    deleteButton.visibility = if (reorderEnabled) View.GONE else View.VISIBLE
                    reorderLayout.visibility = if (reorderEnabled) View.VISIBLE else View.GONE
                    // Listeners are set on every bind so a recycled holder never acts on the
                    // address it showed before.
                    root.setOnClickListener {
                        onAddressClicked.invoke(address)
                    }
                    deleteButton.setOnClickListener {
                        onDeleteClicked.invoke(address)
                    }
                    upButton.setOnClickListener(MoveItemClickListener(holder, this@FavoriteAddressAdapter, 0))
                    downButton.setOnClickListener(MoveItemClickListener(holder, this@FavoriteAddressAdapter, 1))
                }
            }
            holder is TextViewHolder -> {
                holder.bind(context.getString(R.string.favorite_address_empty_button), onAddAddressesClicked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        when (viewType) {
            HEADER_TYPE -> {
                val binding: ActionTextBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_header,
                    parent,
                    false
                )
                return ActionViewHolder(binding)
            }
            ADDRESS_TYPE -> {
                val binding: ItemActionsBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_favorite_address,
                    parent,
                    false
                )
                return AddressViewHolder(binding)
            }
            else -> {
                val binding: SingleButtonBinding2 = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_button,
                    parent,
                    false
                )
                return TextViewHolder(binding)
            }
        }
    }

    companion object {
        const val HEADER_TYPE = 0
        const val ADDRESS_TYPE = 1
        const val BUTTON_TYPE = 2
    }

    inner class AddressViewHolder(val binding: ItemActionsBindingBase) : RecyclerView.ViewHolder(binding.root)
}
