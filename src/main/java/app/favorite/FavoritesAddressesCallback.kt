/*
 * Dispatches on index for the saved-addresses screen. Index 0 loads a new list into the adapter,
 * and 1 switches edit mode and turns dragging on or off. Index 2 opens itinerary search towards an
 * address. Index 3 saves the adapter's order and observes the combined favorites. That observation
 * creates a new instance with index 4, which lands in the final branch and handles the status
 * results.
 */
package app.favorite

import app.address.AddressRepository

import app.core.common.AnalyticsEvents
import app.core.common.StatusResult

import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.favorite.FavoritesAddressesFragment
import be.evletor.mivb.mobile.favorite.presentation.FavoritesAddressesAdapter

import java.util.ArrayList
import java.util.HashMap

import widget.update.WidgetUpdater

class FavoritesAddressesCallback(
    private val fragment: FavoritesAddressesFragment,
    private val index: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (index) {
        0 -> {
            val adapter = fragment.binding.recyclerView.adapter as FavoritesAddressesAdapter
            @Suppress("UNCHECKED_CAST")
            adapter.addresses = ArrayList(value as List<AddressRepository>)
            adapter.g()
            Unit
        }
        1 -> {
            val itemTouchHelper = fragment.itemTouchHelper
            val editMode = value as Boolean?
            val adapter = fragment.binding.recyclerView.adapter as FavoritesAddressesAdapter
            adapter.editMode = editMode
            val size = adapter.addresses.size
            adapter.a.d(1, size, null)
            // Passing null detaches the helper, so rows can be dragged only in edit mode. A null
            // editMode throws at the !!.
            itemTouchHelper.attachToRecyclerView(
                if (editMode!!) {
                    fragment.binding.recyclerView
                } else {
                    null
                }
            )
            Unit
        }
        2 -> {
            val item = value as AddressRepository
            val directions = ActionFavoritesToItinerarySearch()
            // The address's place becomes the destination argument of the itinerary search.
            directions.argumentValues.put("destination", item.place)
            androidx.navigation.fragment.a_2.a(fragment).q(directions)
            Unit
        }
        3 -> {
            val model = fragment.viewModel
            val adapter = fragment.binding.recyclerView.adapter as FavoritesAddressesAdapter
            model.mutableAddresses.m(adapter.addresses)
            val liveData = fragment.viewModel.getCombinedFavorites()
            // Results go to a new callback with index 4, which falls through to the else branch
            // below.
            liveData.f(fragment.A(), androidx.lifecycle.j1_2(FavoritesAddressesCallback(fragment, 4), 5))
            Unit
        }
        else -> {
            (value as StatusResult<*, *>).let {
                it.status.also { status ->
                    if (status != Status.LOADING) {
                        fragment.t()?.let {
                            WidgetUpdater.updateStopsWidget(it)
                            val success = status == Status.SUCCESS
                            val map = HashMap<String, String>()
                            map.put("Success", success.toString())
                            AnalyticsEvents.sendEvent(it, "RemoveSavedAddress", map)
                        }
                    }
                }
            }
            Unit
        }
    }
}
