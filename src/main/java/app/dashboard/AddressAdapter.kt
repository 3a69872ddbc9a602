/*
 * Shows saved places in a RecyclerView, followed by one fixed trailing row that opens favorites
 * management. The item count is the address list size plus one. getItemViewType sends every
 * position below the list size to the address layout and the last position to the manage layout,
 * so onCreateViewHolder and onBindViewHolder agree on which holder each position gets. The
 * addresses list is replaced from outside. Taps on address rows go to onAddressClickListener, and
 * taps on the trailing row go to onManageFavoritesClickListener.
 */
package app.dashboard

import be.evletor.mivb.mobile.favorite.FavoritePlaceOld
import app.favorites.iconRes
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import databinding.ItemAddressCardBinding
import databinding.ItemManageFavoritesBinding

class AddressAdapter(
    val onAddressClickListener: (FavoritePlaceOld) -> Unit,
    val onManageFavoritesClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner replaces this list as a whole, and assigning it does not refresh anything, so a
     * notify call must follow. An empty list still gives one row, the manage entry.
     */
    var addresses: List<FavoritePlaceOld> = emptyList()

    /**
     * For example, with 3 addresses, positions 0 to 2 get the address type and position 3 gets the
     * manage type.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < addresses.size) ADDRESS_VIEW_TYPE else MANAGE_FAVORITES_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ADDRESS_VIEW_TYPE) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address_card, parent, false)
            // The name view is searched among the root's direct children only
            var nameView: View? = null
            if (view is ViewGroup) {
                for (index in 0 until view.childCount) {
                    // findViewById on a child checks that child and its descendants. The loop
                    // stops at the first match.
                    nameView = view.getChildAt(index).findViewById<View>(R.id.address_name_text_view)
                    if (nameView != null) break
                }
            }
            // If the layout lacks the name view, this fails at creation and the message carries
            // the resource name, instead of failing later during bind.
            val addressNameTextView = nameView as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.address_name_text_view)
                )
            // The root is cast to FrameLayout, so a layout with another root type throws
            // ClassCastException here.
            AddressViewHolder(ItemAddressCardBinding(view as FrameLayout, addressNameTextView))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_favorites, parent, false)
                ?: throw NullPointerException("rootView")
            ManageFavoritesViewHolder(ItemManageFavoritesBinding(view as ConstraintLayout))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddressViewHolder -> {
                // The index is in range because only positions below addresses.size receive an
                // AddressViewHolder.
                val address = addresses[position]
                addressInserted(
                    item = address,
                    holder = holder,
                    onAddressClicked = { addressClicked -> onAddressClickListener(addressClicked) }
                )
            }

            is ManageFavoritesViewHolder -> {}
        }
    }

    override fun getItemCount(): Int = addresses.size + 1

    inner class AddressViewHolder(val binding: ItemAddressCardBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ManageFavoritesViewHolder(binding: ItemManageFavoritesBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once at creation because this row has no per-position data to
            // rebind.
            itemView.setOnClickListener { onManageFavoritesClickListener() }
        }
    }

    private fun addressInserted(
        item: FavoritePlaceOld,
        holder: AddressViewHolder,
        onAddressClicked: (FavoritePlaceOld) -> Unit
    ) {
        with(holder.binding) {
            val name = item.name
            val icon = root.context.getDrawable(item.iconRes())
            // setCompoundDrawables needs explicit bounds. The size is 16 scaled by the system
            // density, so density 2.625 gives a 42 px square.
            icon?.setBounds(
                0,
                0,
                (Resources.getSystem().displayMetrics.density * 16f).toInt(),
                (16f * Resources.getSystem().displayMetrics.density).toInt()
            )
            addressNameTextView.text = when {
                name == null -> name
                // A name over 12 characters is cut to 12 plus an ellipsis, so "Home of my parents"
                // becomes "Home of my p…". A null name leaves the text null.
                name.length > 12 -> "${name.take(12)}…"
                else -> name
            }
            addressNameTextView.setCompoundDrawables(
                /* left = */ icon,
                /* top = */ null,
                /* right = */ null,
                /* bottom = */ null,
            )
            // The listener is rebound on every bind so a recycled view reports the item it shows
            // now.
            root.setOnClickListener { onAddressClicked(item) }
        }
    }

    private companion object {
        const val ADDRESS_VIEW_TYPE = 0
        const val MANAGE_FAVORITES_VIEW_TYPE = 1
    }
}

