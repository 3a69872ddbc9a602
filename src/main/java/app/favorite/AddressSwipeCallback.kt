/*
 * Handles drag reordering of the saved-address list. Drag directions are 3 (up and down) and swipe
 * directions are 0, so rows can only be dragged. onMove swaps two rows of the same view type in
 * the adapter's list and pushes the new order to the view model. clearView, called when a drag
 * ends, asks the view model for the combined favorites.
 */
package app.favorite

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.core.common.AnalyticsEvents

import be.evletor.mivb.mobile.favorite.FavoritesAddressesFragment
import be.evletor.mivb.mobile.favorite.presentation.FavoritesAddressesAdapter

import java.util.Collections

class AddressSwipeCallback(
    private val fragment: FavoritesAddressesFragment,
) : ItemTouchHelper.SimpleCallback(3, 0) {
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        fragment.viewModel.getCombinedFavorites()
        super.clearView(recyclerView, viewHolder)
    }
    
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Only items of the same view type can be swapped
        if (viewHolder.f == target.f) {
            val adapter = recyclerView.adapter as FavoritesAddressesAdapter
            val from = viewHolder.c()
            val to = target.c()
            // List indices are adapter positions minus one. For example, dragging from position 2
            // to position 3 swaps addresses[1] and addresses[2].
            Collections.swap(adapter.addresses, from - 1, to - 1)
            adapter.h(from, to)
            fragment.viewModel.mutableAddresses.m(adapter.addresses)
            AnalyticsEvents.logReorderFavourite(recyclerView.context, "Fav_Adresses", "Address")
            return true
        }
        // Returning false rejects moves between rows of different types, so nothing is swapped.
        return false
    }
    
    override fun h(viewHolder: RecyclerView.ViewHolder) = Unit
}
