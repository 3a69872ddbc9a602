/*
 * Zero-argument actions for the saved-addresses screen, chosen by index. Index 0 builds the
 * ItemTouchHelper around AddressSwipeCallback, and 1 opens filtered search in SEARCH_PLACE mode
 * and logs an add-favourite event. Any other index pushes the adapter's current order to the view
 * model, logs a reorder and requests the combined favorites.
 */
package app.favorite

import androidx.recyclerview.widget.ItemTouchHelper

import app.core.common.AnalyticsEvents
import app.core.ui.HiltContextWrapper

import be.evletor.mivb.mobile.favorite.FavoritesAddressesFragment
import be.evletor.mivb.mobile.favorite.presentation.FavoritesAddressesAdapter

class FavoritesAddressesLambda(
    private val fragment: FavoritesAddressesFragment,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ItemTouchHelper(AddressSwipeCallback(fragment))
        1 -> {
            androidx.navigation.fragment.a_2.a(fragment).q(ActionFavoritesToFilteredSearch("SEARCH_PLACE"))
            fragment.t()?.let { AnalyticsEvents.logAddFavourite(it as HiltContextWrapper, "Fav_Adresses", "Address") }
            Unit
        }
        else -> {
            val model = fragment.viewModel
            (fragment.binding.recyclerView.adapter as FavoritesAddressesAdapter).let {
                // The adapter's list already holds the dragged order, so it is sent as the new
                // addresses.
                model.mutableAddresses.m(it.addresses)
            }
            fragment.t()?.let { AnalyticsEvents.logReorderFavourite(it, "Fav_Adresses", "Address") }
            fragment.viewModel.getCombinedFavorites()
            Unit
        }
    }
}
