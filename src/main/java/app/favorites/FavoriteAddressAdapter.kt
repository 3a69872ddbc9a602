/*
 * Shows the saved addresses as a RecyclerView list: a header row, one row per address, then an add
 * button. getItemViewType maps each position to a companion type code, onCreateViewHolder inflates
 * the matching binding and records the parent's context, and onBindViewHolder picks its branch by
 * the holder's class. Taps on a row, its delete button and the add button go out through the
 * constructor callbacks. The two move buttons hand the holder and this adapter to
 * MoveItemClickListener.
 */
package app.favorites

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld
import be.evletor.mivb.mobile.favorite.FavoriteTypeDefinition
import app.callbacks.ActionCallback
import app.callbacks.CardActions
import app.ui.viewholders.ActionViewHolder
import app.ui.viewholders.TextViewHolder
import app.ui2.ActionTextBindingBase
import app.ui2.ItemActionsBindingBase
import app.ui2.SingleButtonBinding2
import be.evletor.mivb.mobile.R

class FavoriteAddressAdapter(
    val onAddressClicked: CardActions,
    val onDeleteClicked: CardActions,
    val onAddAddressesClicked: ActionCallback,
    @JvmField val onReorder: ActionCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only in onBindViewHolder, so a change shows on rows only once they are bound again;
     * true hides the delete button and shows the move controls.
     */
    var reorderEnabled = false

    /**
     * Set from the parent in each onCreateViewHolder; getContext called before any holder has been
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Index 0 of this list shows at adapter position 1, since the header takes position 0.
     */
    @JvmField var addresses = ArrayList<FavoritePlaceOld>()

    fun getContext() = context

    override fun getItemCount(): Int {
        // One header plus one button row, so 3 addresses give 5 rows and an empty list still gives
        // 2.
        return addresses.size + 2
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        // Position 0 returns itself, which equals HEADER_TYPE. With 3 addresses, positions 1..3
        // are addresses and 4 is the button; with none, 1..0 is empty and position 1 is the
        // button.
        HEADER_TYPE -> position
        in 1..addresses.size -> ADDRESS_TYPE
        else -> BUTTON_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when {
            holder is ActionViewHolder -> {
                ActionViewHolder.bind(holder, context.getString(R.string.favorites_section_adresses_title))
            }
            holder is AddressViewHolder -> {
                // Minus one skips the header row.
                val address: FavoritePlaceOld = addresses[pos - 1]
                holder.binding.apply {
                    // getDrawable can return null, so the tint goes through the safe call and a
                    // null icon is set as is.
                    val icon: Drawable? = context.getDrawable(address.iconRes()).apply {
                        this?.setTint(context.getColor(R.color.Primary500))
                    }
                    iconImageView.setImageDrawable(icon)
                    descriptionTextView.text = address.name
                    labelTextView.text = address.place?.name
                    firstActionButton.visibility = if (reorderEnabled) View.GONE else View.VISIBLE
                    actionsLayout.visibility = if (reorderEnabled) View.VISIBLE else View.GONE
                    // Listeners are set on every bind so a recycled holder acts on the address it
                    // now shows; the delete tap leaves the list unchanged and only passes the
                    // address on.
                    root.setOnClickListener {
                        onAddressClicked.invoke(address)
                    }
                    firstActionButton.setOnClickListener {
                        onDeleteClicked.invoke(address)
                    }
                    // Both move buttons pass the same holder and adapter and differ only in the
                    // last argument: 0 for the third button, 1 for the second.
                    thirdActionButton.setOnClickListener(MoveItemClickListener(holder, this@FavoriteAddressAdapter, 0))
                    secondActionButton.setOnClickListener(MoveItemClickListener(holder, this@FavoriteAddressAdapter, 1))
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

/** The address's icon by its type (as the addresses widget shows it: any other type gets the heart outline); the
 * dashboard's address list shows the same. */
internal fun FavoritePlaceOld.iconRes() = when (FavoriteTypeDefinition.typeByKey[type]) {
    FavoriteTypeDefinition.HOME -> R.drawable.ico_house
    FavoriteTypeDefinition.WORK -> R.drawable.ico_work
    FavoriteTypeDefinition.SPORT -> R.drawable.ico_sport
    FavoriteTypeDefinition.SCHOOL -> R.drawable.ico_school
    else -> R.drawable.ico_heart_outline
}
